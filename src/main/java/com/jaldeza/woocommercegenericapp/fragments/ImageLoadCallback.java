package com.jaldeza.woocommercegenericapp.fragments;

import com.squareup.picasso.Callback;

import pl.droidsonroids.gif.GifImageView;

/**
 * Picasso callback for a home product tile: a loaded image replaces the placeholder background; a
 * failed one leaves the tile as it is.
 */
class ImageLoadCallback implements Callback {

    final HorizontalProductsFragment fragment;
    final GifImageView imageView;

    ImageLoadCallback(HorizontalProductsFragment fragment, GifImageView imageView) {
        this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public void onSuccess() {
        imageView.setBackground(null);
    }

    @Override
    public void onError() {
        // download failed
    }
}
