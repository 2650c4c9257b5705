/*
 * When clicked, calls hideUpdatePanel on the shopping bag screen, closing its update panel.
 */
package com.jaldeza.woocommercegenericapp;

import android.view.View;

class ShoppingBagRefreshListener implements android.view.View.OnClickListener{
    final ShoppingBagActivity shoppingBagActivity;

    ShoppingBagRefreshListener(ShoppingBagActivity shoppingBagActivity) {
        this.shoppingBagActivity = shoppingBagActivity;
    }
    @Override
    public void onClick(View v) {
        shoppingBagActivity.hideUpdatePanel();
    }
}
