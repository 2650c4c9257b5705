package com.jaldeza.woocommercegenericapp;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.NotificationHelper;

import java.util.Map;

/**
 * Push messages of the store: a new FCM token is stored here, as it may come before the home page's
 * RegistrationReceiver listens, and announced with the "registrationComplete" broadcast; a message is
 * shown as a notification that opens the product it names ("product_id") or the home page.
 */
public class PushMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        AppPreferences.setFcmId(this, token);
        Intent intent = new Intent("registrationComplete");
        intent.putExtra("token", token);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        Intent intent;
        if (data.get("product_id") != null) {
            intent = new Intent(this, ProductActivity.class);
            intent.putExtra(AppConstants.extraProductId, data.get("product_id"));
            intent.putExtra(AppConstants.pushNotificationKey, "Push_Notification");
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        new NotificationHelper(this).showNotification(data.get("title"), data.get("message"), intent, data.get("image"));
    }
}
