/*
 * Picasso callback for a grid cell's product image. On success it clears the image view's
 * background; on error it leaves the view unchanged.
 */
package com.jaldeza.woocommercegenericapp.customs;

import com.squareup.picasso.Callback;
import com.jaldeza.woocommercegenericapp.customs.ProductGridAdapter.ProductGridViewHolder;

class ImageLoadCallback implements Callback {
    final ProductGridAdapter owner;
    final ProductGridViewHolder holder;

    ImageLoadCallback(ProductGridAdapter owner, ProductGridViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        holder.productImage.setBackground(null);
    }

    @Override
    public void onError() {
        // download failed
    }
}
