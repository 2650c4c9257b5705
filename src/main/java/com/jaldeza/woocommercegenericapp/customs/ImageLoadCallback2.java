/*
 * Picasso callback for one image load: on success it removes the ImageView's background so only
 * the loaded image shows, and on error it leaves the view unchanged.
 */
package com.jaldeza.woocommercegenericapp.customs;

import android.widget.ImageView;

import com.squareup.picasso.Callback;

class ImageLoadCallback2 implements Callback {
    final ProductGridAdapter2 host;
    final ImageView imageView;

    ImageLoadCallback2(ProductGridAdapter2 host, ImageView imageView) {
        this.host = host;
        this.imageView = imageView;
    }

    public void onSuccess() {
        this.imageView.setBackground(null);
    }

    public void onError() {
    }
}
