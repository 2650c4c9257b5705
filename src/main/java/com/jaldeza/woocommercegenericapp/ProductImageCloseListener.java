/*
 * Click listener that closes the image viewer by finishing its ProductImageViewerActivity.
 */
package com.jaldeza.woocommercegenericapp;

import android.view.View;

class ProductImageCloseListener implements View.OnClickListener
{
    final ProductImageViewerActivity activity;

    ProductImageCloseListener(ProductImageViewerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
