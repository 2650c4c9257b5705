package com.jaldeza.woocommercegenericapp;

import static com.jaldeza.woocommercegenericapp.classes.CommonMethods.getLocalizedString;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;
import com.vipspar.androidapp.R;

class PaypalPaymentResponseListener implements NetworkManager.VolleyCallback {

    final PaypalPaymentActivity activity;

    PaypalPaymentResponseListener(PaypalPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
        // The toast uses the application context, so it still shows after the activity finishes on
        // the next line.
        Toast.makeText(activity.getApplicationContext(), getLocalizedString(activity.getApplicationContext(), R.string.app_text_payment_failed_contact_support), Toast.LENGTH_LONG).show();

        activity.finish();
    }

    @Override
    public void onSuccess(String result) {
        activity.dismissLoading();
        PaypalPaymentActivity.deliverServerResponse(activity, result);
    }
}
