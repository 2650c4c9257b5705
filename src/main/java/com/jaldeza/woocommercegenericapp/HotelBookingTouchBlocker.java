/*
 * Returning true consumes every touch on the view this is attached to, so the view's own click and
 * scroll handling never sees it.
 */
package com.jaldeza.woocommercegenericapp;

import android.view.MotionEvent;
import android.view.View;

class HotelBookingTouchBlocker implements View.OnTouchListener {

    final HotelBookingActivity activity;

    HotelBookingTouchBlocker(HotelBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
