/*
 * Validates the store URL and, if it is valid, returns it together with the phone number to the
 * caller as the activity result.
 */
package com.jaldeza.woocommercegenericapp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ViewYourStoreSubmitListener implements View.OnClickListener {
    final ViewYourStoreActivity activity;

    ViewYourStoreSubmitListener(ViewYourStoreActivity storeActivity) {
        activity = storeActivity;
    }

    public void onClick(View view) {
        // Only the store URL is validated here; the mobile field is taken as typed, just trimmed.
        if (activity.validateRequiredField(activity.storeUrlEditText) && activity.validateStoreUrl()) {
            // Example: code "+1" and input " 5550100 " give "+1-5550100".
            String mobileNumber = activity.countryCodePicker.getSelectedCountryCodeWithPlus() + "-" + activity.mobileNumberEditText.getText().toString().trim();
            Intent intent = new Intent();
            intent.putExtra("capture_user_data_store_url_key", activity.storeUrlEditText.getText().toString().trim());
            intent.putExtra("capture_user_data_mobile_number_key", mobileNumber);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

}
