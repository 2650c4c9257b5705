/*
 * A RecyclerView adapter for the home-screen slider of image banners. Each item is itemSize wide
 * with a 3:2 aspect ratio, and its image is loaded with Picasso, with an error drawable if loading
 * fails. An optional overlay shows the banner heading, or the title if there is no heading. A tap
 * goes to HorizontalBannerClickListener, which navigates using the adapter's context and the
 * banner bound at that time.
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
import com.jaldeza.woocommercegenericapp.models.home.HorizontalSlidingBanner;
import com.vipspar.androidapp.R;

import java.util.ArrayList;

/**
 * In Slideshow/Slider of Images Home Screen
 */

public class HorizontalBannerAdapter extends RecyclerView.Adapter<HorizontalBannerAdapter.ViewHolder> {
    /**
     * Package-visible so that HorizontalBannerClickListener can pass it to navigateByType.
     */
    Context context;
    /**
     * The item width in pixels; the height is derived from it.
     */
    private int itemSize;
    private ArrayList<HorizontalSlidingBanner> banners;

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        FrameLayout frameLayout;
        TextView headingView;

        public ViewHolder(View v) {
            super(v);
            imageView = v.findViewById(R.id.horizontal_sliding_banner_iv);
            frameLayout = v.findViewById(R.id.horizontal_sliding_banner_item_frame_layout);
            headingView = v.findViewById(R.id.horizontal_sliding_banner_item_heading_tv);
        }
    }

    public HorizontalBannerAdapter(Context context, ArrayList<HorizontalSlidingBanner> banners, int itemSize) {
        this.context = context;
        this.banners = banners;
        this.itemSize = itemSize;
    }

    @Override
    public void onBindViewHolder(HorizontalBannerAdapter.ViewHolder holder, int position) {
        HorizontalSlidingBanner banner = this.banners.get(position);

        Picasso.with(context).load(banner.getSrc()).error(R.drawable.error).into(holder.imageView);
        holder.itemView.getLayoutParams().width = itemSize;
        // Integer arithmetic multiplies first and then divides, so itemSize 300 gives a height of
        // 200, and itemSize 301 gives 602 / 3 = 200.
        holder.itemView.getLayoutParams().height = itemSize * 2 / 3;    //  Aspect ratio - 3 : 2
        // requestLayout applies the new width and height to the recycled view.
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
        holder.itemView.setOnClickListener(new HorizontalBannerClickListener(this, banner));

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
            // With neither text present, the overlay frame is hidden and the old text stays in the
            // hidden view.
            holder.frameLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }

    @Override
    public HorizontalBannerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Inflating with the parent and attachToRoot false gives the item layout params from the
        // RecyclerView, and onBindViewHolder writes into those params.
        View view = inflater.inflate(R.layout.horizontal_sliding_banner_single_item_layout, parent, false);
        HorizontalBannerAdapter.ViewHolder viewHolder = new HorizontalBannerAdapter.ViewHolder(view);
        return viewHolder;
    }
}
