/*
 * A RecyclerView adapter for the home-screen grid of image banners. Each item is sized to a square
 * of itemSize by itemSize, and its image is loaded with Picasso, with an error drawable if loading
 * fails. An optional overlay shows the banner heading, or the title if there is no heading. A tap
 * goes to GridBannerClickListener, which navigates using the adapter's context and the banner
 * bound at that time.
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
import com.jaldeza.woocommercegenericapp.models.home.GridBanner;
import com.vipspar.androidapp.R;

import java.util.ArrayList;

/**
 * In GRID of Images Home Screen
 */

public class GridBannerAdapter extends RecyclerView.Adapter<GridBannerAdapter.ViewHolder> {
    /**
     * Package-visible so that GridBannerClickListener can pass it to navigateByType.
     */
    Context context;
    /**
     * Used as both the width and the height of every item, in the units of the layout params,
     * which are pixels.
     */
    private int itemSize;
    private ArrayList<GridBanner> banners;

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        FrameLayout frameLayout;
        TextView headingView;

        public ViewHolder(View v) {
            super(v);
            imageView = v.findViewById(R.id.grid_banner_iv);
            frameLayout = v.findViewById(R.id.grid_banner_item_frame_layout);
            headingView = v.findViewById(R.id.grid_banner_item_heading_tv);
        }
    }

    public GridBannerAdapter(Context context, ArrayList<GridBanner> banners, int itemSize) {
        this.context = context;
        this.banners = banners;
        this.itemSize = itemSize;
    }

    @Override
    public void onBindViewHolder(GridBannerAdapter.ViewHolder holder, int position) {
        GridBanner banner = this.banners.get(position);

        Picasso.with(context).load(banner.getSrc()).error(R.drawable.error).into(holder.imageView);
        // The size is written into the existing layout params on each bind, and requestLayout
        // makes the new size take effect.
        holder.itemView.getLayoutParams().width = itemSize;
        holder.itemView.getLayoutParams().height = itemSize;
        holder.itemView.requestLayout();
        // Center crop is always set; the content mode only turns adjustViewBounds on or off, and
        // any other mode leaves it as it was.
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (banner.getImageContentMode().equalsIgnoreCase("scaleAspectFit")) {
            holder.imageView.setAdjustViewBounds(true);
        } else if (banner.getImageContentMode().equalsIgnoreCase("scaleAspectFill")) {
            holder.imageView.setAdjustViewBounds(false);
        }

        //  what will happen on clicking this banner
        holder.itemView.setOnClickListener(new GridBannerClickListener(this, banner));

        //  if Banner heading to show on Image, then show it
        if (banner.getBannerHeading() != null && !banner.getBannerHeading().trim().isEmpty()) {
            holder.frameLayout.setVisibility(View.VISIBLE);
            holder.headingView.setText(banner.getBannerHeading());
        }
        //  if Banner Title to show, then show it
        else if (banner.getTitle() != null && !banner.getTitle().trim().isEmpty()) {
            holder.frameLayout.setVisibility(View.VISIBLE);
            holder.headingView.setText(banner.getTitle());
        } else {
            // With neither text present, the whole overlay frame is hidden and the old text stays
            // in the hidden view.
            holder.frameLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }

    @Override
    public GridBannerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Inflating with the parent and attachToRoot false gives the item layout params from the
        // RecyclerView, which onBindViewHolder then resizes.
        View view = inflater.inflate(R.layout.grid_banner_single_item_layout, parent, false);
        GridBannerAdapter.ViewHolder viewHolder = new GridBannerAdapter.ViewHolder(view);
        return viewHolder;
    }
}
