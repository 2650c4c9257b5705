/*
 * Listens for finished downloads on the order history screen. When the finished download is the
 * GDPR data export, it restores the GDPR button and tells the user the download completed. It
 * matches the broadcast's download id against activity.gdprDownloadId.
 */
package com.jaldeza.woocommercegenericapp;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.vipspar.androidapp.R;

class DownloadCompleteReceiver extends BroadcastReceiver {
    final OrderHistoryActivity activity;

    DownloadCompleteReceiver(OrderHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other downloads of the app (e.g. product attachments) finish here too.
        if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != activity.gdprDownloadId) {
            return;
        }
        // A missing id extra reads as -1 and returns early above. Otherwise the button gets the
        // accent color and its normal text back and is made clickable and enabled again.
        activity.getGdprDataButton.setBackgroundColor(CommonMethods.parseColorSafe(AppPreferences.getColorAccent(activity.context)));
        activity.getGdprDataButton.setText(CommonMethods.getLocalizedString(activity.context, R.string.app_text_gdpr_data));
        activity.getGdprDataButton.setClickable(true);
        activity.getGdprDataButton.setEnabled(true);

        Toast.makeText(activity.getApplicationContext(), CommonMethods.getLocalizedString(activity.context, R.string.app_text_gdpr_download_completed), Toast.LENGTH_LONG).show();
    }

}
