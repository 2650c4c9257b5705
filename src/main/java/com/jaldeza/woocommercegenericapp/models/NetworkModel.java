/*
 * Carries the settings for one network request: context, activity, URL, header and body maps, a
 * message, two flags and a VolleyCallback. Each setter returns this, so a caller can build the
 * whole request in one chained expression starting from the constructor. The object only stores
 * these values. Whatever consumes it reads them back through the getters.
 */
package com.jaldeza.woocommercegenericapp.models;

import android.app.Activity;
import android.content.Context;

import com.jaldeza.woocommercegenericapp.network.NetworkManager.VolleyCallback;

import java.util.HashMap;

public class NetworkModel {

    private Activity activity;
    private Context context;
    private String URL;
    private HashMap<String, String> headerParams;
    private HashMap<String, String> params;
    private String message;
    /**
     * Defaults to true, so network errors are shown unless a caller turns them off.
     */
    private Boolean showNetworkError = true;
    /**
     * Defaults to false until setCompleteURL is called. Its getter is hasCompleteURL, not a
     * get-prefixed name.
     */
    private Boolean hasCompleteURL = false;
    private VolleyCallback volleyCallback;

    /**
     * Sets only the context; activity, URL, the maps, the message and the callback stay null until
     * their setters run.
     */
    public NetworkModel(Context context) {
        this.context = context;
    }

    public Activity getActivity() {
        return activity;
    }


    public Context getContext() {
        return context;
    }


    public HashMap<String, String> getHeaderParams() {
        return headerParams;
    }


    public String getMessage() {
        return message;
    }


    public HashMap<String, String> getParams() {
        return params;
    }


    public String getURL() {
        return URL;
    }


    public VolleyCallback getVolleyCallback() {
        return volleyCallback;
    }


    /**
     * Returns the boxed field, so if setCompleteURL(null) was called, using the result in a
     * condition throws on unboxing.
     */
    public Boolean hasCompleteURL() {
        return hasCompleteURL;
    }


    public Boolean isShowNetworkError() {
        return showNetworkError;
    }


    public NetworkModel setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }


    public NetworkModel setCompleteURL(Boolean hasCompleteURL) {
        this.hasCompleteURL = hasCompleteURL;
        return this;
    }


    public NetworkModel setContext(Context context) {
        this.context = context;
        return this;
    }


    /**
     * Stores the caller's map by reference, so later changes to that map alter this model's
     * headers too. setParams behaves the same way.
     */
    public NetworkModel setHeaderParams(HashMap<String, String> headerParams) {
        this.headerParams = headerParams;
        return this;
    }


    public NetworkModel setMessage(String message) {
        this.message = message;
        return this;
    }


    public NetworkModel setParams(HashMap<String, String> params) {
        this.params = params;
        return this;
    }


    public NetworkModel setShowNetworkError(Boolean showNetworkError) {
        this.showNetworkError = showNetworkError;
        return this;
    }


    public NetworkModel setURL(String URL) {
        this.URL = URL;
        return this;
    }


    public NetworkModel setVolleyCallback(VolleyCallback volleyCallback) {
        this.volleyCallback = volleyCallback;
        return this;
    }
}
