/*
 * Binds ProductItem objects to grid cards, reusing card views through a GridHolder kept in each
 * view's tag. Every getView call rewrites each field of the card it binds, because a recycled card
 * still shows the last product's image, strike-through, badges and icon. Taps are wired on each
 * bind: the heart goes to FavoriteClickListener and the image to ProductListClickListener, each
 * given this adapter and the bound product. The adapter also collects, in seenIds, the id of every
 * product it has bound.
 */
package com.jaldeza.woocommercegenericapp.customs;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.classes.ProductItem;
import com.vipspar.androidapp.R;

import java.util.ArrayList;

/**
 * Grid adapter of the home product grids (ExpandableHeightGridView). ProductItem fields are read as
 * ExpandableGridFragment fills them: the image size is the column width.
 */
public class ProductGridAdapter2 extends ArrayAdapter<ProductItem> {
    /**
     * Inflation, Picasso, strings and preferences use context; activity is the one the tap
     * listeners start screens from.
     */
    final Context context;
    final Activity activity;
    private final int layoutRes;
    // Ids of the products bound so far, handed to the product screen on a tap
    ArrayList<String> seenIds = new ArrayList<String>();

    /**
     * The first argument becomes the adapter's context and the second its activity; the two may be
     * different objects.
     */
    public ProductGridAdapter2(FragmentActivity activity, Activity host, int layoutRes, ArrayList<ProductItem> products) {
        super(activity, layoutRes, products);
        this.context = activity;
        this.activity = host;
        this.layoutRes = layoutRes;
    }

    /** The views of one grid card. */
    static class GridHolder {
        ImageView productImage;
        ImageView menuIcon;
        TextView productName;
        TextView productPrice;
        TextView discountPriceText;
        TextView discountPercentText;
        TextView newBadge;
        TextView saleBadge;
        View centerLine;
        LinearLayout wishlistLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridHolder holder;
        // Only a fresh view is inflated and styled; the name and price styles set here stay on the
        // view across reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
            holder = new GridHolder();
            holder.productImage = (ImageView) convertView.findViewById(R.id.imageViewProductImageExpandableGridItem);
            holder.menuIcon = (ImageView) convertView.findViewById(R.id.iconMenu);
            holder.productName = (TextView) convertView.findViewById(R.id.textViewProductNameExpandableGridItem);
            holder.productPrice = (TextView) convertView.findViewById(R.id.textViewProductPriceExpandableGridItem);
            holder.discountPriceText = (TextView) convertView.findViewById(R.id.textViewDiscountPrice);
            holder.discountPercentText = (TextView) convertView.findViewById(R.id.textViewDiscountPercentage);
            holder.newBadge = (TextView) convertView.findViewById(R.id.textViewNewProduct);
            holder.saleBadge = (TextView) convertView.findViewById(R.id.textViewOnSaleProduct);
            holder.centerLine = convertView.findViewById(R.id.viewCenterHorizontalLine);
            holder.wishlistLayout = (LinearLayout) convertView.findViewById(R.id.linearLayoutWishlist);
            CommonMethods.setTextViewStyle(context, holder.productName);
            CommonMethods.clearTextViewStyle(context, holder.productPrice);
            convertView.setTag(holder);
        } else {
            holder = (GridHolder) convertView.getTag();
        }
        ProductItem product = getItem(position);
        // The contains check stores each id once even when its card is bound again on scroll,
        // keeping first-bound order; the check is a linear scan.
        if (!seenIds.contains(product.getProductId())) {
            seenIds.add(product.getProductId());
        }

        // Square images one column wide; the store's "scaleAspectFit" keeps the whole picture.
        if (product.getImageSize() > 0) {
            // A size of zero or less leaves the image height untouched.
            holder.productImage.getLayoutParams().height = product.getImageSize();
        }
        // Any other mode, null included, crops the image to fill the view.
        holder.productImage.setScaleType("scaleAspectFit".equalsIgnoreCase(product.getImageContentMode()) ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
        if (product.getImageUrl() != null && !product.getImageUrl().isEmpty()) {
            // ImageLoadCallback2 gets this adapter and the target view.
            Picasso.with(context).load(product.getImageUrl()).into(holder.productImage, new ImageLoadCallback2(this, holder.productImage));
        } else {
            // Cancelling first keeps a load started for the view's previous product from landing
            // in it after it has been cleared.
            Picasso.with(context).cancelRequest(holder.productImage);
            holder.productImage.setImageDrawable(null);
        }
        holder.productName.setText(product.getName());
        holder.productPrice.setText(product.getPrice());
        if (product.getDiscountPrice() != null && product.getDiscountPercentage() != null && CommonMethods.isNonEmptyAndNotZero(product.getDiscountPrice().trim(), product.getDiscountPercentage().trim())) {
            holder.discountPriceText.setText(product.getDiscountPrice().trim());
            // The percentage is followed by the localized percent-off text, so "20" shows as "20"
            // plus that string.
            holder.discountPercentText.setText(product.getDiscountPercentage().trim() + CommonMethods.getLocalizedString(context, R.string.app_text_percent_off));
            holder.centerLine.setVisibility(View.VISIBLE);
            // The original price stays visible with a strike-through; the OR adds that flag and
            // keeps the other paint flags.
            holder.productPrice.setPaintFlags(holder.productPrice.getPaintFlags() | android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.discountPriceText.setText("");
            holder.discountPercentText.setText("");
            holder.centerLine.setVisibility(View.GONE);
            // AND with the complement clears only the strike flag, which a recycled card may still
            // carry from a discounted product.
            holder.productPrice.setPaintFlags(holder.productPrice.getPaintFlags() & ~android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
        }
        holder.newBadge.setText(CommonMethods.getLocalizedString(context, R.string.app_text_new));
        // Badge flags are compared with "1"; null or any other value hides the badge.
        holder.newBadge.setVisibility("1".equalsIgnoreCase(product.getIsNew()) ? View.VISIBLE : View.GONE);
        holder.saleBadge.setText(CommonMethods.getLocalizedString(context, R.string.app_text_sale));
        holder.saleBadge.setVisibility("1".equalsIgnoreCase(product.getOnSale()) ? View.VISIBLE : View.GONE);
        // Same price rule as the product list: hidden only when brand and description are both "0".
        holder.productPrice.setVisibility("0".equals(product.getAvailableForOrder()) && "0".equals(product.getShowPrice()) ? View.INVISIBLE : View.VISIBLE);

        // The wishlist status is read from preferences on every bind, and the layout and the heart
        // both follow it.
        holder.wishlistLayout.setVisibility("1".equalsIgnoreCase(AppPreferences.getWishlistActiveStatus(context)) ? View.VISIBLE : View.GONE);
        holder.menuIcon.setVisibility("1".equalsIgnoreCase(AppPreferences.getWishlistActiveStatus(context)) ? View.VISIBLE : View.GONE);
        // The icon shows the filled heart only when the flag is "true", under the same rule the
        // tap listener uses.
        holder.menuIcon.setImageResource("true".equalsIgnoreCase(product.getInWishlist()) ? R.drawable.ic_favorite_pink_300_36dp : R.drawable.ic_favorite_border_grey_600_36dp);
        // New listeners on every bind make a reused card act on the product it now shows, not the
        // one it held before.
        holder.menuIcon.setOnClickListener(new FavoriteClickListener(this, holder, product));
        holder.productImage.setOnClickListener(new ProductListClickListener(this, product));
        return convertView;
    }
}
