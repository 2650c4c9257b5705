/*
 * When clicked, starts MainActivity using the shopping bag screen's application context, so the
 * user goes back to the home screen.
 */
package com.jaldeza.woocommercegenericapp;

import android.content.Intent;
import android.view.View;

class HomeClickListener implements View.OnClickListener {
    final ShoppingBagActivity shoppingBagActivity;

    HomeClickListener(ShoppingBagActivity shoppingBagActivity) {
        this.shoppingBagActivity = shoppingBagActivity;
    }

    @Override
    public void onClick(View v) {
        Intent myIntent =
                new Intent(shoppingBagActivity.appContext, MainActivity.class);
        shoppingBagActivity.startActivity(myIntent);
    }
}
