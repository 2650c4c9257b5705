package com.jaldeza.woocommercegenericapp.customs;

import android.view.View;

import com.jaldeza.woocommercegenericapp.models.home.Menu_Category_Item;
import com.vipspar.androidapp.R;

/**
 * Tap on a drawer row: a row with second-level entries opens or closes them (the chevron follows);
 * any other row is handed to the drawer by its position.
 */
class CategoryClickListener implements View.OnClickListener {

    final NavMenuAdapter adapter;
    final Menu_Category_Item item;
    final NavMenuAdapter.MenuCategoryViewHolder holder;

    CategoryClickListener(NavMenuAdapter adapter, Menu_Category_Item item, NavMenuAdapter.MenuCategoryViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (item.getmSecondLevelCategory() != null && item.getmSecondLevelCategory().size() != 0) {
            boolean open = holder.innerRecyclerView.getVisibility() == View.VISIBLE;
            holder.innerRecyclerView.setVisibility(open ? View.GONE : View.VISIBLE);
            holder.indicatorView.setImageResource(open ? R.drawable.ic_chevron_down_grey600_24dp : R.drawable.ic_chevron_up_grey600_24dp);
        } else if (adapter.listener != null) {
            adapter.listener.onIndexChanged(holder.getAdapterPosition());
        }
    }
}
