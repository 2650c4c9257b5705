/*
 * Handles the reply to the request for a copy of the user's personal data. A success reply is
 * parsed with Gson into a file name and URL, which the order history screen then downloads. A
 * failure restores the request button's accent colour, label and enabled state, and shows a
 * generic error toast.
 */
package com.jaldeza.woocommercegenericapp;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.models.gdpr.GdprInformation;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;
import com.vipspar.androidapp.R;

class GdprRequestResponseListener implements NetworkManager.VolleyCallback{
    final OrderHistoryActivity activity;
    GdprRequestResponseListener(OrderHistoryActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void onSuccess(String results) {
        Gson gson = new Gson();
        // The reply body must be a JSON object whose fields match GdprInformation.
        GdprInformation gdprInformation = gson.fromJson(results, GdprInformation.class);
        activity.downloadGdprFile(gdprInformation.getFileName(), gdprInformation.getFileUrl());
    }

    @Override
    public void onError(VolleyError error) {
        // Restoring the button on failure lets the user try the request again.
        activity.getGdprDataButton.setBackgroundColor(CommonMethods.parseColorSafe(AppPreferences.getColorAccent(activity.context)));
        activity.getGdprDataButton.setText(CommonMethods.getLocalizedString(activity.context, R.string.app_text_gdpr_data));
        activity.getGdprDataButton.setClickable(true);
        activity.getGdprDataButton.setEnabled(true);
        Toast.makeText(activity.context, CommonMethods.getLocalizedString(activity.context, R.string.app_text_msg_went_wrong), Toast.LENGTH_SHORT).show();
    }
}
