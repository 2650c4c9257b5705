/*
 * Toggles the coupon entry panel on the shopping bag screen, using the toggle view's background
 * drawable as the state: a down chevron means closed, so a click opens the panel and flips the
 * icon.
 */
package com.jaldeza.woocommercegenericapp;

import android.graphics.drawable.Drawable.ConstantState;
import android.view.View;

import com.vipspar.androidapp.R;

class ShoppingBagToggleClickListener implements View.OnClickListener {
    final ShoppingBagActivity activity;

    ShoppingBagToggleClickListener(ShoppingBagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConstantState drawableDown = this.activity.getResources().getDrawable(R.drawable.ic_chevron_down_grey600_24dp).getConstantState();
        // This compares ConstantState references, not images; any background whose state is not
        // that same shared state, including a missing one, is treated as open and the click
        // collapses the panel.
        if (this.activity.couponViewToggle.getBackground().getConstantState() == drawableDown) {
            this.activity.enterCouponPanel.setVisibility(View.VISIBLE);
            this.activity.couponViewToggle.setBackgroundResource(R.drawable.ic_chevron_up_grey600_24dp);
            return;
        }
        this.activity.enterCouponPanel.setVisibility(View.GONE);
        this.activity.couponViewToggle.setBackgroundResource(R.drawable.ic_chevron_down_grey600_24dp);
    }
}
