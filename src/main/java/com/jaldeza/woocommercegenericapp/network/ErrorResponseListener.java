/*
 * Handles a failed Volley request from one sendRequest call. When logging is enabled it writes the
 * failure with the same message, URL, device id and correlation id used on the request side. When
 * the model asks for it, it shows a no-internet screen or an error through CommonMethods, and it
 * then hands the error to the model's callback.
 */
package com.jaldeza.woocommercegenericapp.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.models.NetworkModel;

class ErrorResponseListener implements Response.ErrorListener {

    final NetworkManager owner;

    final NetworkModel model;

    final String url;

    final String deviceId;

    final String correlationId;

    ErrorResponseListener(NetworkManager owner, NetworkModel model, String url, String deviceId, String correlationId) {
        this.owner = owner;
        this.model = model;
        this.url = url;
        this.deviceId = deviceId;
        this.correlationId = correlationId;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        try {
            // A failure while logging is reported as a crash but caught, so the error display and
            // the callback below still run.
            if (AppPreferences.getIsLoggingEnabled(NetworkManager.context)) {
                CommonMethods.writeLog(model.getMessage() + "\t" + url + "\t" + deviceId + "\t" + correlationId + "\t" + "RESPONSE" + " FAILURE" + "\t" +

                        error.toString(), NetworkManager.context);
            }
        } catch (Exception e) {
            CommonMethods.reportCrash(NetworkManager.context, e);
        } if (model.isShowNetworkError()) {

        // Connection and timeout errors open the no-internet screen; every other error type,
        // including types not listed here, goes to handleException wrapped in a new Exception.
        if ((error instanceof NoConnectionError) || (error instanceof TimeoutError)) {

            CommonMethods.openNoInternet(model.getActivity());

        } else if (error instanceof ServerError) {

            CommonMethods.handleException(model.getActivity(), new Exception(error.fillInStackTrace()));

        } else if (error instanceof AuthFailureError) {

            CommonMethods.handleException(model.getActivity(), new Exception(error.fillInStackTrace()));

        } else if (error instanceof NetworkError) {

            CommonMethods.handleException(model.getActivity(), new Exception(error.fillInStackTrace()));

        } else if (error instanceof ParseError) {

            CommonMethods.handleException(model.getActivity(), new Exception(error.fillInStackTrace()));

        } else {

            CommonMethods.handleException(model.getActivity(), new Exception(error.fillInStackTrace()));
        }

    }
        // Outside the isShowNetworkError check, so the caller is notified even when showing the
        // error is turned off.
        model.getVolleyCallback().onError(error);

    }
}
