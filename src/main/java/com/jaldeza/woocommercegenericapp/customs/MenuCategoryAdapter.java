/*
 * A RecyclerView adapter for navigation-drawer entries. Each row gets the entry name at a fixed
 * text size, and a selector image is shown on the currency row whose id matches the stored
 * currency id, or on the language row whose id matches the stored language code. A tap on a row's
 * sub-item layout goes to MenuCategoryClickListener, which reads this adapter's package-visible
 * context and activity. Rows are looked up by the holder's adapter position.
 */
package com.jaldeza.woocommercegenericapp.customs;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.GlobalClass;
import com.jaldeza.woocommercegenericapp.models.home.Menu_Category_Item;
import com.vipspar.androidapp.R;

import java.util.ArrayList;

public class MenuCategoryAdapter extends RecyclerView.Adapter<MenuCategoryAdapter.ViewHolder> {
    private ArrayList<Menu_Category_Item> items;
    Context context;
    /**
     * The listener uses this activity to start activities and casts it to MainActivity.
     */
    Activity activity;
    private GlobalClass app;

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView labelView;
        ImageView selectorView;
        LinearLayout subItemLayout;

        public ViewHolder(View v){
            super(v);
            labelView = (TextView)v.findViewById(R.id.lblListItem);
            selectorView = (ImageView)v.findViewById(R.id.imageViewLanguageSelector);
            subItemLayout = (LinearLayout)v.findViewById(R.id.linearLayoutSubItem);
        }
    }

    public MenuCategoryAdapter(ArrayList<Menu_Category_Item> items, Activity activity) {
        this.items = items;
        this.activity = activity;
        // The application context is used for preference lookups and resources, not for starting
        // activities.
        context = this.activity.getApplicationContext();
        // The cast throws ClassCastException unless the application class is GlobalClass.
        app = (GlobalClass) this.activity.getApplicationContext();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The item is read at the holder's adapter position, while the listener is given the
        // position argument.
        int adapterPosition = holder.getAdapterPosition();
        Menu_Category_Item item = items.get(adapterPosition);

        // For a null item, nothing is bound, so the row keeps whatever the recycled holder last
        // showed.
        if (item != null) {
            String entryType = item.getType();
            String entryId = item.getId();

            // The selector is hidden by default and shown only for the selected currency or
            // language row.
            holder.selectorView.setVisibility(View.GONE);
            if (entryType != null && entryType.equalsIgnoreCase("currency")) {
                // The match ignores case, so "USD" matches a stored "usd".
                if (entryId.equalsIgnoreCase(AppPreferences.getCurrencyId(context))) {
                    holder.selectorView.setVisibility(View.VISIBLE);
                } else {
                    holder.selectorView.setVisibility(View.GONE);
                }
            }
            if (entryType != null && entryType.equalsIgnoreCase("lang")) {
                if (entryId.equalsIgnoreCase(AppPreferences.getLanguageCode(context))) {
                    holder.selectorView.setVisibility(View.VISIBLE);
                } else {
                    holder.selectorView.setVisibility(View.GONE);
                }
            }

            holder.labelView.setText(item.getName());
            // getDimension already returns pixels, so the text size is set in pixel units to avoid
            // scaling it a second time.
            holder.labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen._10sdp));

            // The listener goes on the sub-item layout, not the whole item view, and a new one is
            // set on every bind.
            holder.subItemLayout.setOnClickListener(new MenuCategoryClickListener(this, item, position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public MenuCategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.expandable_list_item, parent, false);
        MenuCategoryAdapter.ViewHolder vh = new MenuCategoryAdapter.ViewHolder(v);
        return vh;
    }
}
