// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (the served release needs androidx): a plain
// Service; no push service exists here, so only the app's own code or a test calls onNewToken/onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
