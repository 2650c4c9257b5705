package com.jaldeza.woocommercegenericapp;

import static com.jaldeza.woocommercegenericapp.classes.CommonMethods.getLocalizedString;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;
import com.vipspar.androidapp.R;

class PaymentMethodsErrorListener implements NetworkManager.VolleyCallback {

    final PaymentMethodsActivity activity;

    PaymentMethodsErrorListener(PaymentMethodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoadingDialog();
        Toast.makeText(activity.getApplicationContext(), getLocalizedString(activity.context, R.string.app_text_payment_failed_contact_support), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(String result) {
        activity.dismissLoadingDialog();
        // Parsing and any follow-up step are left entirely to handlePaymentConfirmationResponse.
        activity.handlePaymentConfirmationResponse(result);
    }
}
