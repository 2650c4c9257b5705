// Stand-in for the PayPal SDK's payment screen. It shows nothing and answers at once: unpaid (cancelled) by
// default; only test code may set testPaid, and then it returns an approved confirmation of the given payment.
// A start without a payment answers RESULT_EXTRAS_INVALID, as the real screen does.
package com.paypal.android.sdk.payments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {
    public static final String EXTRA_PAYPAL_CONFIGURATION = PayPalService.EXTRA_PAYPAL_CONFIGURATION;
    public static final String EXTRA_PAYMENT = "com.paypal.android.sdk.payment";
    public static final String EXTRA_RESULT_CONFIRMATION = "com.paypal.android.sdk.paymentConfirmation";
    public static final int RESULT_EXTRAS_INVALID = 2;

    /** Test hook: when true the payment is approved; false (the default) means the user cancels. */
    public static boolean testPaid;
    private static int transactions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayPalPayment payment = getIntent().getParcelableExtra(EXTRA_PAYMENT);
        if (payment == null) {
            setResult(RESULT_EXTRAS_INVALID);
        } else if (!testPaid) {
            setResult(RESULT_CANCELED);
        } else {
            PaymentConfirmation confirmation = new PaymentConfirmation(payment, "PAY-TEST-" + (++transactions), "approved");
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT_CONFIRMATION, confirmation));
        }
        finish();
    }
}
