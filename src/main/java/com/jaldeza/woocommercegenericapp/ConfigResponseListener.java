/*
 * Applies the server configuration response to MainActivity fields and to AppPreferences. A
 * non-empty install_module value is shown as an error dialog, and no settings are applied.
 * Otherwise the WhatsApp fields are set, then GDPR if present, then all other values are read
 * before any preference is written. A missing required key therefore throws JSONException before
 * the preference writes, after the WhatsApp fields have already changed. Chat is enabled through
 * WhatsApp first, then Zopim, and otherwise the chat button is hidden.
 */
package com.jaldeza.woocommercegenericapp;

import android.support.design.widget.FloatingActionButton;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.models.gdpr.GdprConfig;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;
import com.zopim.android.sdk.api.ZopimChat;

import org.json.JSONException;
import org.json.JSONObject;

class ConfigResponseListener implements NetworkManager.VolleyCallback {
    final MainActivity activity;

    ConfigResponseListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String installModule = jsonObject.getString("install_module");
            // The value is trimmed, so a whitespace-only install_module still counts as empty and
            // the configuration is applied.
            if (installModule.trim().isEmpty()) {
                JSONObject jsonObject1 = jsonObject.getJSONObject("whatsapp_configurations");
                activity.whatsAppChatEnabled = jsonObject1.getBoolean("is_enabled");
                activity.whatsAppNumber = jsonObject1.getString("chat_number");

                // GDPR settings are optional, unlike the other sections, whose getJSONObject calls
                // throw if the section is absent.
                if (jsonObject.has("gdpr_configurations")) {
                    Gson gson = new Gson();
                    GdprConfig gdprConfig = gson.fromJson(jsonObject.getJSONObject("gdpr_configurations").toString(), GdprConfig.class);
                    activity.globalApp.setGdprConfig(gdprConfig);
                }

                //APP LOGS
                JSONObject appLogJsonObject = jsonObject.getJSONObject("log_configurations");
                String logStatus = appLogJsonObject.getString("status");

                //ZOPIM CHAT
                JSONObject zopimChatJsonObject = jsonObject.getJSONObject("zopim_chat_configurations");
                String enabled = zopimChatJsonObject.getString("status");
                String zopimSdkID = zopimChatJsonObject.getString("chat_api_key");
                //FINGERPRINT AUTH
                JSONObject fingerprintJsonObject = jsonObject.getJSONObject("fingerprint_configurations");
                String isFingerPrintEnabled = fingerprintJsonObject.getString("is_enabled");

                //PHONE VERIFICATION
                JSONObject phoneVerificationJsonObject = jsonObject.getJSONObject("phone_number_registartion_configurations");
                String phoneVerificationEnabled = phoneVerificationJsonObject.getString("is_enabled");
                String phoneVerificationMandatory = phoneVerificationJsonObject.getString("is_mandatory");

                // Only the text "1" (case-insensitive) enables a flag; "0", "true" or any other
                // value is stored as disabled.
                if (isFingerPrintEnabled.equalsIgnoreCase("1")) {
                    AppPreferences.setFingerprintEnabledStatus(activity.appContext, true);
                } else {
                    AppPreferences.setFingerprintEnabledStatus(activity.appContext, false);
                }
                //phone verification settings
                if (phoneVerificationMandatory.equalsIgnoreCase("1")) {
                    AppPreferences.setPhoneNumberMandatory(activity.appContext, "1");
                } else {
                    AppPreferences.setPhoneNumberMandatory(activity.appContext, "0");
                }
                if (phoneVerificationEnabled.equalsIgnoreCase("1")) {
                    AppPreferences.setPhoneNumberRegistrationEnabled(activity.appContext, "1");
                } else {
                    AppPreferences.setPhoneNumberRegistrationEnabled(activity.appContext, "0");
                }
                if (logStatus.equalsIgnoreCase("1")) {
                    AppPreferences.setIsLoggingEnabled(activity.getApplicationContext(), true);
                } else {
                    AppPreferences.setIsLoggingEnabled(activity.getApplicationContext(), false);
                }
                // WhatsApp takes precedence. Example: with WhatsApp enabled and Zopim status "1",
                // ZopimChat.init is never called.
                if (activity.whatsAppChatEnabled) {
                    activity.chatEnabled = true;
                    activity.chatSupportFab.show();

                } else if (enabled.equalsIgnoreCase("1") && !zopimSdkID.isEmpty()) {
                    ZopimChat.init(zopimSdkID);
                    activity.chatEnabled = true;
                    activity.chatSupportFab.show();

                } else {
                    activity.chatEnabled = false;
                    activity.chatSupportFab.hide();
                }
            } else {
                // The trimmed install_module text is shown as the error message.
                CommonMethods.showErrorDialog(activity, installModule.trim());
            }

        } catch (JSONException e) {
            // A JSONException from any missing key or wrong type ends up here, leaving preferences
            // untouched if it came before the writes.
            CommonMethods.handleException(activity, e);
        }
    }

    @Override
    public void onError(VolleyError result) {
        // On a network error the loading dialog is hidden and no configuration is changed.
        activity.hideLoadingDialog();
    }
}
