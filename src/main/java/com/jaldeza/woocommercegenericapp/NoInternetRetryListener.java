/*
 * Handles the retry button on the no-internet screen. When a connection is present, it marks a
 * retry as pending in global state and closes the screen; otherwise it shows a short toast and the
 * screen stays open.
 */
package com.jaldeza.woocommercegenericapp;

import android.view.View;
import android.widget.Toast;

import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.vipspar.androidapp.R;

class NoInternetRetryListener implements View.OnClickListener {
    final NoInternetActivity activity;

    NoInternetRetryListener(NoInternetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(CommonMethods.isNetworkConnected(activity.getApplicationContext())) {
            if(activity.previousActivityClassName != "") {
                // The flag is set before finish, so it is already in global state when this screen
                // closes.
                activity.globalState.setRetryPending(true);
                activity.finish();
            }
        } else{
            Toast.makeText(activity.appContext, CommonMethods.getLocalizedString(activity.appContext,
                    R.string.app_text_msg_no_internet_found), Toast.LENGTH_SHORT).show();
        }
    }
}
