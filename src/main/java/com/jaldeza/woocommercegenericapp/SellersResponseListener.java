/*
 * Passes the sellers response to the activity's parseSellers. If parsing throws any exception, it
 * dismisses the progress dialog if it is showing and reports the error through handleException.
 */
package com.jaldeza.woocommercegenericapp;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

class SellersResponseListener implements NetworkManager.VolleyCallback {
    final SellersListActivity activity;

    SellersResponseListener(SellersListActivity sellersListActivity) {
        this.activity = sellersListActivity;
    }

    @Override
    public void onSuccess(String result) {
        try {
            activity.parseSellers(result);
        } catch (Exception ex) {
            // The null and isShowing checks keep dismiss from being called on a dialog that was
            // never created or is already gone.
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            CommonMethods.handleException(activity, ex);
        }
    }

    @Override
    public void onError(VolleyError result) {

    }
}
