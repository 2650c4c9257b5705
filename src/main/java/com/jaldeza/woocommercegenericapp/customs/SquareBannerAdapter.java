/*
 * Binds SquareBanner entries to square RecyclerView rows whose side is the itemSize passed in.
 * Each bind loads the banner image with Picasso, using the error drawable on failure, sets the
 * image's bounds mode and picks a heading. It also attaches a SquareBannerClickListener to the
 * whole row, which reads this adapter's context to navigate.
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
import com.jaldeza.woocommercegenericapp.models.home.SquareBanner;
import com.vipspar.androidapp.R;

import java.util.ArrayList;

public class SquareBannerAdapter extends RecyclerView.Adapter<SquareBannerAdapter.SquareBannerViewHolder> {

    /**
     * Package-visible for SquareBannerClickListener, which navigates with it.
     */
    Context context;
    private ArrayList<SquareBanner> banners;
    private int itemSize;

    public SquareBannerAdapter(Context context, ArrayList<SquareBanner> banners, int itemSize) {
        this.context = context;
        this.banners = banners;
        this.itemSize = itemSize;
    }

    public class SquareBannerViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        FrameLayout frameLayout;
        TextView headingView;
        public SquareBannerViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView)itemView.findViewById(R.id.square_banner_iv);
            frameLayout = (FrameLayout)itemView.findViewById(R.id.square_banner_item_frame_layout);
            headingView = (TextView)itemView.findViewById(R.id.square_banner_item_heading_tv);
        }
    }

    @Override
    public void onBindViewHolder(SquareBannerViewHolder holder, final int position) {
        final SquareBanner banner = this.banners.get(position);

        Picasso.with(context).load(banner.getSrc()).error(R.drawable.error).into(holder.imageView);

        // The existing layout params are edited in place, and requestLayout makes the new size
        // take effect, since changing the fields alone does not.
        holder.itemView.getLayoutParams().width = this.itemSize;
        holder.itemView.getLayoutParams().height = this.itemSize;
        holder.itemView.requestLayout();

        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Only adjustViewBounds depends on the content mode; unknown modes leave it unchanged, and
        // the scale stays CENTER_CROP.
        if (banner.getImageContentMode().equalsIgnoreCase("scaleAspectFit"))
            holder.imageView.setAdjustViewBounds(true);
        else if (banner.getImageContentMode().equalsIgnoreCase("scaleAspectFill"))
            holder.imageView.setAdjustViewBounds(false);

        holder.itemView.setOnClickListener(new SquareBannerClickListener(this, banner));

        // Heading priority: a non-blank banner heading, then a non-blank title, else the overlay
        // is hidden. Example: heading "  " and title "Sale" shows "Sale".
        if (banner.getBannerHeading() != null && !banner.getBannerHeading().trim().isEmpty()) {
            holder.frameLayout.setVisibility(View.VISIBLE);
            holder.headingView.setText(banner.getBannerHeading());
        } else if (banner.getTitle() != null && !banner.getTitle().trim().isEmpty()){
            holder.frameLayout.setVisibility(View.VISIBLE);
            holder.headingView.setText(banner.getTitle());
        } else {
            holder.frameLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return this.banners.size();
    }

    @Override
    public SquareBannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the row gets the parent's layout params, which each
        // bind then resizes.
        View itemView = LayoutInflater.from(context).inflate(R.layout.square_banner_single_item_layout,parent,false);
        return new SquareBannerViewHolder(itemView);
    }
}
