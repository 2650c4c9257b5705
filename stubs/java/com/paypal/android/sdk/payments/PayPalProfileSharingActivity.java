// Stand-in for the PayPal SDK's profile-sharing screen: only its result key is used; nothing starts it.
package com.paypal.android.sdk.payments;

public final class PayPalProfileSharingActivity {
    public static final String EXTRA_RESULT_AUTHORIZATION = "com.paypal.android.sdk.authorization";

    private PayPalProfileSharingActivity() {
    }
}
