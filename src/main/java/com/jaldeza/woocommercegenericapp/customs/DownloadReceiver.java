package com.jaldeza.woocommercegenericapp.customs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Download-complete receiver of the attachment rows. The rows keep no download state (Open shows
 * the downloads list), so it only redraws them; the fragment's receiver tells the user.
 */
class DownloadReceiver extends BroadcastReceiver {
    final AttachmentAdapter adapter;

    DownloadReceiver(AttachmentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        adapter.notifyDataSetChanged();
    }
}
