/*
 * Posts a system notification for a message, with a big picture when an image can be downloaded
 * and an expanded text view otherwise. showNotification is the entry point: it drops empty
 * messages, wraps the intent in a PendingIntent, loads the optional image through Picasso, and
 * hands one builder to one of two private methods. Both private methods register the same
 * notification channel and group on Android O and later and build with the same colour, sound and
 * icons. Each takes its notification id from a static counter in RequestCodes and advances that
 * counter.
 */
package com.jaldeza.woocommercegenericapp.classes;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;

import com.squareup.picasso.Picasso;
import com.vipspar.androidapp.R;

import java.io.IOException;

public class NotificationHelper {
    /**
     * Used for system services, resources, the package name and Picasso throughout the helper's
     * lifetime.
     */
    private Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    private void showBigPictureNotification(Bitmap bitmap, NotificationCompat.Builder builder, int icon, String title, String message, PendingIntent resultPendingIntent) {
        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        bigPictureStyle.setBigContentTitle(title);
        // The summary shows the message with HTML markup converted to plain text, while the
        // content text set below gets the raw message.
        bigPictureStyle.setSummaryText(Html.fromHtml(message).toString());
        bigPictureStyle.bigPicture(bitmap);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // Creating a channel whose id already exists does not change its importance, lights or
            // vibration, so these settings take effect only when the id is first registered.
            NotificationChannel mChannel = new NotificationChannel("CHANNEL_ID_MAB_PRESTASHOP", "CHANNEL_MAB_PRESTASHOP", importance);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(mChannel);
            NotificationChannelGroup channelCategory = new NotificationChannelGroup("CHANNEL_DEFAULT",
                    "EXPORT_COMPLETED");
            notificationManager.createNotificationChannelGroup(channelCategory);
        }
        // The channel id matches the one registered above, which Android O and later require for
        // the notification to appear; older versions ignore it.
        Notification notification = builder
                .setChannelId("CHANNEL_ID_MAB_PRESTASHOP")
                .setTicker(title)
                .setWhen(0)
                .setColor(ContextCompat.getColor(context, R.color.buttonBackgroundColor_Green))
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentIntent(resultPendingIntent)
                .setSound(alarmSound)
                .setWhen(System.currentTimeMillis())
                .setStyle(bigPictureStyle)
                .setSmallIcon(icon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), icon))
                .setContentText(message)
                .build();
        // The id is the counter value before the first increment, and each call advances the
        // counter by two, so each post through this method uses a new id.
        notificationManager.notify(RequestCodes.requestCodeSecond++, notification);
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        RequestCodes.requestCodeSecond++;
    }

    /**
     * Text path: the expanded view shows the whole message through BigTextStyle, and the timestamp
     * is the current time.
     */
    private void showInboxNotification(NotificationCompat.Builder builder, int icon, String title, String message, PendingIntent resultPendingIntent) {
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        inboxStyle.addLine(message);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel("CHANNEL_ID_MAB_PRESTASHOP", "CHANNEL_MAB_PRESTASHOP", importance);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(mChannel);
            NotificationChannelGroup channelCategory = new NotificationChannelGroup("CHANNEL_DEFAULT",
                    "EXPORT_COMPLETED");
            notificationManager.createNotificationChannelGroup(channelCategory);
        }
        Notification notification = builder
                .setChannelId("CHANNEL_ID_MAB_PRESTASHOP")
                .setTicker(title)
                .setWhen(System.currentTimeMillis())
                .setColor(ContextCompat.getColor(context, R.color.buttonBackgroundColor_Green))
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentIntent(resultPendingIntent)
                .setSound(alarmSound)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setSmallIcon(icon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), icon))
                .setContentText(message)
                .build();
        // Uses the same id scheme as the picture path, but with its own counter, requestCodeFirst.
        notificationManager.notify(RequestCodes.requestCodeFirst++, notification);
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        RequestCodes.requestCodeFirst++;
    }

    public Bitmap loadBitmap(String url) {
        Bitmap bitmap = null;
        try {
            // Picasso's get() downloads synchronously and refuses to run on the main thread, so
            // showNotification with an image URL must be called from a background thread.
            bitmap = Picasso.with(context).load(url).get();
        } catch (IOException e) {
            // A failed download leaves null, which makes showNotification fall back to the text
            // notification.
            e.printStackTrace();
        }
        return bitmap;
    }

    public void showNotification(String title, String message, Intent intent, String imageUrl) {
        // A null or empty message posts nothing; the title and image URL are not checked here.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // CLEAR_TOP with SINGLE_TOP brings an existing instance of the target activity to the
        // front and delivers the intent to it, instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // A request code taken from the current time keeps each notification's PendingIntent
        // distinct, and FLAG_CANCEL_CURRENT creates a new one carrying this intent's extras; from
        // API 31 the mutability flag is required.
        final PendingIntent resultPendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // One builder per notification; the chosen private method configures and builds it.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        Uri soundPath = Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + "notification");
        // A null or empty imageUrl skips the download entirely.
        if (!TextUtils.isEmpty(imageUrl)) {
            Bitmap bitmap = loadBitmap(imageUrl);
            if (bitmap != null) {
                showBigPictureNotification(bitmap, builder, R.mipmap.ic_launcher, title, message, resultPendingIntent);
            } else {
                showInboxNotification(builder, R.mipmap.ic_launcher, title, message, resultPendingIntent);
            }
        } else {
            showInboxNotification(builder, R.mipmap.ic_launcher, title, message, resultPendingIntent);
        }
    }
}
