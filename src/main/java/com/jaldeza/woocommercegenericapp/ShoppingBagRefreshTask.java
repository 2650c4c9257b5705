/*
 * Runnable that turns on the shopping bag's swipe-refresh spinner and then reloads the cart
 * details through showShoppingCartDetails.
 */
package com.jaldeza.woocommercegenericapp;

class ShoppingBagRefreshTask implements Runnable {

    final ShoppingBagActivity activity;

    ShoppingBagRefreshTask(ShoppingBagActivity shoppingBagActivity) {
        this.activity = shoppingBagActivity;
    }

    @Override
    public void run() {
        this.activity.swipeRefreshLayout.setRefreshing(true);
        this.activity.showShoppingCartDetails();
    }
}
