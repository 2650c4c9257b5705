/*
 * A POST string request whose headers and form body are built when Volley sends it. The headers
 * carry the model's own headers plus the correlation and device ids. The body combines language,
 * API version, currency and email defaults with the model's parameters. It is logged with the same
 * fields the response listeners use, so request and response lines can be matched by correlation
 * id.
 */
package com.jaldeza.woocommercegenericapp.network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.models.NetworkModel;

import java.util.HashMap;
import java.util.Map;

class ParamsStringRequest extends StringRequest {

    final NetworkManager owner;

    final NetworkModel model;

    final String url;

    final String deviceId;

    final String correlationId;

    ParamsStringRequest(NetworkManager owner, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, NetworkModel model, String URL, String deviceId, String correlationId) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.model = model;
        // The URL kept here is the separate URL argument, used only in log lines; the request
        // target is the one given to super.
        this.url = URL;
        this.deviceId = deviceId;
        this.correlationId = correlationId;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<String, String>();
        if (model.getHeaderParams() != null) {
            params.putAll(model.getHeaderParams());
        }


        // These are put after the model's headers, so these three keys override any the model
        // supplies with the same names.
        params.put("CorelationId", correlationId);
        params.put("DeviceId", deviceId);
        params.put("Content-Type", "application/x-www-form-urlencoded");
        return params;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        String language;
        // A null or empty stored language falls back to the default code, and currency below
        // follows the same rule.
        if (AppPreferences.getLanguageCode(NetworkManager.context) != null && !AppPreferences.getLanguageCode(NetworkManager.context).isEmpty())
            language = AppPreferences.getLanguageCode(NetworkManager.context);
        else
            language = AppPreferences.getDefaultLanguageCode(NetworkManager.context);
        params.put("iso_code", language);
        params.put("version", AppConstants.apiVersion);
        String currency;
        if (AppPreferences.getCurrencyId(NetworkManager.context) != null && !AppPreferences.getCurrencyId(NetworkManager.context).isEmpty())
            currency = AppPreferences.getCurrencyId(NetworkManager.context);
        else
            currency = AppPreferences.getDefaultCurrencyId(NetworkManager.context);
        params.put("id_currency", currency);

        if (!params.containsKey("email")) {
            params.put("email", CommonMethods.getCustomerEmail(NetworkManager.context));
        }
        // Model parameters go in last, so they replace the default language, version, currency or
        // email when they use the same keys.
        if (model.getParams() != null) {
            params.putAll(model.getParams());
        }

        try {
            if (AppPreferences.getIsLoggingEnabled(NetworkManager.context)) {
                //WRITE LOG
                CommonMethods.writeLog(model.getMessage() + "\t" + url + "\t" + deviceId + "\t" + correlationId + "\t" + "REQUEST" + " PARAM" + "\t" + params.toString(), NetworkManager.context);
            }
        } catch (Exception e) {
            CommonMethods.reportCrash(NetworkManager.context, e);
        }
        return params;
    }

}
