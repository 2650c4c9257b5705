/*
 * Binds TopCategory entries to square RecyclerView rows whose side is itemSize. Each bind loads
 * the category image with Picasso, sets the image bounds mode and chooses a caption. It also
 * attaches a TopCategoryClickListener to the row, which uses this adapter's context to open
 * CategoryProductsActivity.
 */
package com.jaldeza.woocommercegenericapp.customs;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.jaldeza.woocommercegenericapp.models.home.TopCategory;
import com.vipspar.androidapp.R;

import java.util.ArrayList;

public class TopCategoryAdapter extends RecyclerView.Adapter<TopCategoryAdapter.TopCategoryViewHolder> {

    /**
     * Package-visible so TopCategoryClickListener can start the activity with it.
     */
    Context context;
    private ArrayList<TopCategory> categories;
    private int itemSize;

    public TopCategoryAdapter(Context context, ArrayList<TopCategory> categories, int itemSize) {
        this.context = context;
        this.categories = categories;
        this.itemSize = itemSize;
    }

    public class TopCategoryViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        FrameLayout frameLayout;
        TextView headingView;
        public TopCategoryViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView)itemView.findViewById(R.id.top_category_iv);
            frameLayout = (FrameLayout)itemView.findViewById(R.id.top_category_item_frame_layout);
            headingView = (TextView)itemView.findViewById(R.id.top_category_item_heading_tv);
        }
    }

    @Override
    public void onBindViewHolder(TopCategoryViewHolder holder, final int position) {
        final TopCategory category = this.categories.get(position);

        // A failed load shows the error drawable.
        Picasso.with(context).load(category.getImageSrc()).error(R.drawable.error).into(holder.imageView);

        // Width and height both take itemSize; requestLayout applies the edited params.
        holder.itemView.getLayoutParams().width = this.itemSize;
        holder.itemView.getLayoutParams().height = this.itemSize;
        holder.itemView.requestLayout();

        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Only adjustViewBounds follows the content mode; any other value leaves it unchanged, and
        // CENTER_CROP is always set.
        if (category.getImageContentMode().equalsIgnoreCase("scaleAspectFit"))
            holder.imageView.setAdjustViewBounds(true);
        else if (category.getImageContentMode().equalsIgnoreCase("scaleAspectFill"))
            holder.imageView.setAdjustViewBounds(false);

        // The listener holds the category bound here, so a tap opens that category.
        holder.itemView.setOnClickListener(new TopCategoryClickListener(this, category));

        // Caption priority: a non-blank title, then a non-blank image name, else the overlay is
        // hidden. Example: title null and image name "Shoes" shows "Shoes".
        if (category.getTitle() != null && !category.getTitle().trim().isEmpty()) {
            holder.frameLayout.setVisibility(View.VISIBLE);
            holder.headingView.setText(category.getTitle());
        } else if (category.getImageName() != null && !category.getImageName().trim().isEmpty()){
            holder.frameLayout.setVisibility(View.VISIBLE);
            holder.headingView.setText(category.getImageName());
        } else {
            holder.frameLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    @Override
    public TopCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching so the row gets the parent's layout params, which each bind
        // resizes.
        View itemView = LayoutInflater.from(context).inflate(R.layout.top_category_single_item_layout,parent,false);
        return new TopCategoryViewHolder(itemView);
    }
}
