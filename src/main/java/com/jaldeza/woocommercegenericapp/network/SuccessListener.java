/*
 * Receives a successful Volley response body. When logging is enabled it writes the body with the
 * request's message, URL, device id and correlation id, then passes the body unchanged to the
 * model's VolleyCallback.
 */
package com.jaldeza.woocommercegenericapp.network;

import com.android.volley.Response;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.models.NetworkModel;

class SuccessListener implements Response.Listener<String> {

    final NetworkManager owner;

    final NetworkModel model;

    final String url;

    final String deviceId;

    final String correlationId;

    SuccessListener(NetworkManager owner, NetworkModel model, String url, String deviceId, String correlationId) {
        this.owner = owner;
        this.model = model;
        this.url = url;
        this.deviceId = deviceId;
        this.correlationId = correlationId;
    }

    @Override
    public void onResponse(String success) {
        try {
            if (AppPreferences.getIsLoggingEnabled(NetworkManager.context)) {

                CommonMethods.writeLog(model.getMessage() + "\t" + url + "\t" + deviceId + "\t" + correlationId + "\t" + "RESPONSE" + " PARAM" + "\t" +

                        success, NetworkManager.context);
            }
        } catch (Exception e) {
            // A logging failure is reported but swallowed, so onSuccess below still runs.
            CommonMethods.reportCrash(NetworkManager.context, e);
        }
        model.getVolleyCallback().onSuccess(success);
    }
}
