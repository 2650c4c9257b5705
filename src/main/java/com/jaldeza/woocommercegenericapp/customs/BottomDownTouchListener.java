/*
 * On a touch of a product grid cell, hides the holder's animationView, re-enables the product
 * image and plays the bottom_down animation on the animationView.
 */
package com.jaldeza.woocommercegenericapp.customs;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.customs.ProductGridAdapter.ProductGridViewHolder;
import com.vipspar.androidapp.R;

class BottomDownTouchListener implements View.OnTouchListener {
    final ProductGridAdapter owner;
    final ProductGridViewHolder holder;

    BottomDownTouchListener(ProductGridAdapter owner, ProductGridViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        Animation animation = AnimationUtils.loadAnimation(owner.context, R.anim.bottom_down);
        holder.animationView.setVisibility(View.GONE);
        holder.productImage.setEnabled(true);
        holder.animationView.startAnimation(animation);
        // Sets the duration from imageSizeLarge, which is 500 milliseconds.
        animation.setDuration(AppConstants.imageSizeLarge);

        // Returning true consumes every touch event, down, move and up alike, so the view's own
        // touch handling such as clicks does not run for it.
        return true;
    }
}
