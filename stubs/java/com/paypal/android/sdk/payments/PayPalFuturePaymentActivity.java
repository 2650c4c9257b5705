// Stand-in for the PayPal SDK's future-payment screen: only its result key is used; nothing starts it.
package com.paypal.android.sdk.payments;

public final class PayPalFuturePaymentActivity {
    public static final String EXTRA_RESULT_AUTHORIZATION = "com.paypal.android.sdk.authorization";

    private PayPalFuturePaymentActivity() {
    }
}
