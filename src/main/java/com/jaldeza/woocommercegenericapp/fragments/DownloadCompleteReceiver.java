/*
 * Shows a long toast with the localized "download completed" text each time it receives a
 * broadcast. It ignores the intent's contents, so every broadcast it is registered for produces
 * the same message.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.vipspar.androidapp.R;

/**
 * Tells the user that an attachment download has finished.
 */
class DownloadCompleteReceiver extends BroadcastReceiver {
    final DownloadAttachmentFragment fragment;

    DownloadCompleteReceiver(DownloadAttachmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context, CommonMethods.getLocalizedString(context, R.string.app_text_download_completed), Toast.LENGTH_LONG).show();
    }
}
