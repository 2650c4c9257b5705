/*
 * A single shared object sends every POST request. sendRequest builds the URL from a NetworkModel,
 * tags the call with a fresh correlation id and the device id, and queues a ParamsStringRequest
 * whose success and error listeners report back to the model's VolleyCallback. The listener
 * classes read the static context set here, so getInstance must run before any request.
 */
package com.jaldeza.woocommercegenericapp.network;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.models.NetworkModel;

public class NetworkManager {

    private static NetworkManager instance;

    static Context context;

    private RequestQueue requestQueue;

    /**
     * Only the first getInstance call reaches this constructor, so that call's context is the one
     * kept.
     */
    private NetworkManager(Context context) {
        NetworkManager.context = context;
        requestQueue = getRequestQueue();
    }

    public static synchronized NetworkManager getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkManager(context);
        }
        return instance;
    }

    public static String normalizeUrl(String url) {
        String normalizedUrl = url;
        if (!url.endsWith("/")) {
            normalizedUrl = normalizedUrl + "/";
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            normalizedUrl = "https://" + normalizedUrl;
        }
        return normalizedUrl;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // A one-minute timeout, long enough for a slow checkout, with -1 retries means Volley
        // never retries; caching is off so every call hits the network.
        req.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, -1, 1.0F));
        req.setShouldCache(false);
        getRequestQueue().add(req);
    }


    public void sendRequest(NetworkModel NetworkModel) {
        String url;
        if (NetworkModel.hasCompleteURL()) {
            url = NetworkModel.getURL();
        } else {
            // A relative path is expanded and given a query string with fixed language and
            // currency, the customer's email and the cart session data; a complete URL is sent
            // unchanged.
            url = CommonMethods.getFullUrl(context, NetworkModel.getURL()) + "?" + "iso_code=en&id_currency=USD&store_id=" + "&email=" + CommonMethods.getCustomerEmail(context) + "&session_data=" + AppPreferences.getCartSessionData(context);
        }
        String correlationId = CommonMethods.generateRandomString();
        String deviceId = CommonMethods.getAndroidId(context);
        NetworkModel.getMessage();
        // url is passed twice, once as the request target and once to be kept for log lines.
        addToRequestQueue(new ParamsStringRequest(this, Request.Method.POST, url, new SuccessListener(this, NetworkModel, url, deviceId, correlationId),
                new ErrorResponseListener(this, NetworkModel, url, deviceId, correlationId), NetworkModel, url, deviceId, correlationId));
    }


    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    public interface VolleyCallback {
        void onSuccess(String result);

        void onError(VolleyError error);
    }
}
