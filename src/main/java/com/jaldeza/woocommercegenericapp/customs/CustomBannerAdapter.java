/*
 * Binds CustomBanner entries to RecyclerView rows, sizing each row as a percentage of a shared
 * base length and applying the banner's background color, insets, image and heading on every bind.
 * The image loads through CommonMethods.loadImageFromUrl with a ShimmerCallback that stops the
 * row's shimmer when loading ends. Taps on the image go to a CustomBannerClickListener that reads
 * this adapter's context.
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

import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.models.home.CustomBanner;
import com.vipspar.androidapp.R;

import java.util.ArrayList;

public class CustomBannerAdapter extends RecyclerView.Adapter<CustomBannerAdapter.CustomBannerViewHolder> {

    /**
     * Left package-visible because CustomBannerClickListener reads it through the adapter to
     * navigate; it is also used for inflating rows and loading images.
     */
    Context context;
    private ArrayList<CustomBanner> banners;
    /**
     * Base length in pixels that each banner's width and height percentages are scaled against.
     */
    private int itemSize;

    public CustomBannerAdapter(Context context, ArrayList<CustomBanner> banners, int itemSize) {
        this.context = context;
        this.banners = banners;
        this.itemSize = itemSize;
    }

    public class CustomBannerViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        FrameLayout frameLayout;
        TextView headingView;
        public CustomBannerViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView)itemView.findViewById(R.id.banner_iv);
            frameLayout = (FrameLayout)itemView.findViewById(R.id.banner_item_frame_layout);
            headingView = (TextView)itemView.findViewById(R.id.banner_item_heading_tv);
        }
    }

    @Override
    public void onBindViewHolder(CustomBannerViewHolder holder, final int position) {
        final CustomBanner banner = this.banners.get(position);

        // The row and the image get the same color, so the padded margin and any area the image
        // leaves uncovered match.
        holder.itemView.setBackgroundColor(CommonMethods.parseColorSafe(banner.getBgColor()));
        holder.imageView.setBackgroundColor(CommonMethods.parseColorSafe(banner.getBgColor()));

        CommonMethods.loadImageFromUrl(
                context,
                banner.getSrc(),
                R.drawable.error,
                holder.imageView,
                new ShimmerCallback(this, holder)
        );

        // Insets arrive as strings and are parsed on each bind; a value that is not a plain
        // integer throws NumberFormatException and the bind fails.
        holder.itemView.setPadding(
                Integer.parseInt(banner.getInsets().getLeft()),
                Integer.parseInt(banner.getInsets().getTop()),
                Integer.parseInt(banner.getInsets().getRight()),
                Integer.parseInt(banner.getInsets().getBottom())
        );

        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();

        // Multiplying before dividing keeps integer precision: width "33" with itemSize 1000 gives
        // 33*1000/100 = 330, whereas dividing 33 by 100 first would give 0.
        params.width = Integer.parseInt(banner.getBannerWidth()) * this.itemSize / 100;
        params.height = Integer.parseInt(banner.getBannerHeight()) * this.itemSize / 100;

        holder.itemView.setLayoutParams(params);

        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The scale type is always CENTER_CROP; the content mode only toggles adjustViewBounds,
        // and any other mode string leaves it as it was.
        if (banner.getImageContentMode().equalsIgnoreCase("scaleAspectFit"))
            holder.imageView.setAdjustViewBounds(true);
        else if (banner.getImageContentMode().equalsIgnoreCase("scaleAspectFill"))
            holder.imageView.setAdjustViewBounds(false);


        // Fade the image in unless its parent layout already animates it
        if( !(holder.imageView.getParent() instanceof com.facebook.shimmer.ShimmerFrameLayout) ) {

            CommonMethods.animateFadeIn(holder.imageView);
        }

        // Only the image takes taps, so the row's padding around it does not trigger navigation.
        holder.imageView.setOnClickListener(new CustomBannerClickListener(this, banner));

        // A title that is null, empty or only whitespace hides the heading overlay; setting GONE
        // explicitly keeps a recycled row from showing the previous banner's heading.
        if (banner.getTitle() != null && !banner.getTitle().trim().isEmpty())
        {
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
    public CustomBannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.custom_banner_single_item_layout,parent,false);
        return new CustomBannerViewHolder(itemView);
    }
}
