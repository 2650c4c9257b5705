/*
 * Shows or hides the shopping bag's voucher entry panel and label, and swaps the chevron image to
 * match. The chevron's current image tells which state the panel is in.
 */
package com.jaldeza.woocommercegenericapp;

import android.view.View;

import com.vipspar.androidapp.R;

class ChevronToggleClickListener implements View.OnClickListener{
    final ShoppingBagActivity activity;
    ChevronToggleClickListener(ShoppingBagActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        // Comparing ConstantState tells whether the toggle currently shows the down chevron. A
        // down chevron means the panel is closed, so it is opened.
        if (activity.voucherViewToggle.getBackground().getConstantState() == activity.getResources().getDrawable(R.drawable.ic_chevron_down_grey600_24dp).getConstantState()) {
            activity.enterVoucherPanel.setVisibility(View.VISIBLE);
            activity.voucherLabelLayout.setVisibility(View.VISIBLE);
            activity.voucherViewToggle.setBackgroundResource(R.drawable.ic_chevron_up_grey600_24dp);
        } else {
            activity.enterVoucherPanel.setVisibility(View.GONE);
            activity.voucherLabelLayout.setVisibility(View.GONE);
            activity.voucherViewToggle.setBackgroundResource(R.drawable.ic_chevron_down_grey600_24dp);

        }
    }
}
