/*
 * Listens for the "registrationComplete" broadcast and saves its "token" extra as the FCM id in
 * preferences. It then subscribes this device to the "ANDROID_USERS" topic, but only when Firebase
 * is initialized. Broadcasts with other actions are ignored.
 */
package com.jaldeza.woocommercegenericapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessaging;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;

class RegistrationReceiver extends BroadcastReceiver {
    final MainActivity mainActivity;

    RegistrationReceiver(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action=intent.getAction();
        if(action.equals("registrationComplete")) {
            String message=intent.getExtras().getString("token");
            AppPreferences.setFcmId(mainActivity.getApplicationContext(), message);
            if(CommonMethods.isFirebaseInitialized()) {
                FirebaseMessaging.getInstance().subscribeToTopic("ANDROID_USERS");
            }
        }
    }
}
