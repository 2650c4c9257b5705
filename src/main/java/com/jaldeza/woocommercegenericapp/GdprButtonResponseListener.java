/*
 * Handles the reply to a request to delete personal data on the order history screen. On both
 * success and failure the button gets back its red colour, its label and its enabled state, so it
 * can be pressed again. A toast then reports the outcome. A "success" status shows the server's
 * message, and anything else shows a generic error.
 */
package com.jaldeza.woocommercegenericapp;

import android.widget.Button;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;
import com.vipspar.androidapp.R;

import org.json.JSONException;
import org.json.JSONObject;

class GdprButtonResponseListener implements NetworkManager.VolleyCallback{
    final OrderHistoryActivity activity;
    final Button button;
    GdprButtonResponseListener(OrderHistoryActivity activity, Button button)
    {
        this.activity=activity;
        this.button=button;
    }
    @Override
    public void onSuccess(String results) {
        // The button is restored before parsing, so it is re-enabled even when the reply is not
        // valid JSON.
        button.setBackgroundColor(CommonMethods.parseColorSafe(activity.getString(R.color.bpDarker_red)));
        button.setText(CommonMethods.getLocalizedString(activity.context, R.string.app_text_delete_gdpr_data));
        button.setClickable(true);
        button.setEnabled(true);
        try {
            JSONObject jsonObject = new JSONObject(results);
            // Only a status of "success", in any letter case, counts. getString throws
            // JSONException when "status" or "message" is missing, and the catch then shows the
            // generic error.
            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                Toast.makeText(activity.context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, CommonMethods.getLocalizedString(activity.context, R.string.app_text_msg_went_wrong), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Toast.makeText(activity, CommonMethods.getLocalizedString(activity.context, R.string.app_text_msg_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(VolleyError error) {
        button.setBackgroundColor(CommonMethods.parseColorSafe(activity.getString(R.color.bpDarker_red)));
        button.setText(CommonMethods.getLocalizedString(activity.context, R.string.app_text_delete_gdpr_data));
        button.setClickable(true);
        button.setEnabled(true);
        Toast.makeText(activity.context, CommonMethods.getLocalizedString(activity.context, R.string.app_text_msg_went_wrong), Toast.LENGTH_SHORT).show();
    }
}
