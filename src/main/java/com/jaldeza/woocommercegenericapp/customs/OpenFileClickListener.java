package com.jaldeza.woocommercegenericapp.customs;

import android.app.DownloadManager;
import android.content.Intent;
import android.view.View;

/**
 * Open button of an attachment row: shows the system's downloads, where the fetched files are.
 */
class OpenFileClickListener implements View.OnClickListener {
    final AttachmentAdapter adapter;

    OpenFileClickListener(AttachmentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.getContext().startActivity(intent);
    }
}
