/*
 * Click listener on the shopping bag screen that opens MainActivity; it neither finishes the
 * shopping bag screen nor sets any intent flags.
 */
package com.jaldeza.woocommercegenericapp;

import android.content.Intent;
import android.view.View;

class ShoppingBagHomeClickListener implements View.OnClickListener {
    final ShoppingBagActivity activity;

    ShoppingBagHomeClickListener(ShoppingBagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity.appContext, MainActivity.class);
        activity.startActivity(i);
    }
}
