package com.jaldeza.woocommercegenericapp.customs;

import android.view.View;

/**
 * Download button of an attachment row: hands the row's position to the adapter's callback, which
 * queues the file with the download manager.
 */
class DownloadClickListener implements View.OnClickListener {
    final AttachmentAdapter adapter;
    final int position;

    DownloadClickListener(AttachmentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.callback.onItemChanged(position);
    }
}
