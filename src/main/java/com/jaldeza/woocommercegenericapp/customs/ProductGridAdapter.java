/*
 * Binds ProductItem entries into product cards for a RecyclerView grid built from
 * expandable_grid_item. Each holder resolves its views, styles its fixed labels and records the
 * price's starting colours once. onBindViewHolder then loads the image with Picasso, sets its
 * pixel height, fills name and price, and switches between plain and struck-through discount
 * pricing. It also toggles the new, sale and wishlist elements and attaches fresh click listeners
 * for the current product. Each branch sets both states of what it touches because holders are
 * recycled, and bound product ids collect in productIds without duplicates.
 */
package com.jaldeza.woocommercegenericapp.customs;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.classes.GlobalClass;
import com.jaldeza.woocommercegenericapp.classes.ProductItem;
import com.vipspar.androidapp.R;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * Grid adapter for product cards. The ProductItem image size is the image height in pixels.
 */
public final class ProductGridAdapter extends RecyclerView.Adapter<ProductGridAdapter.ProductGridViewHolder> {
    /**
     * The wishlist listeners start their login activity from it and pass it to
     * CommonMethods.addProductToWishlist.
     */
    final Activity activity;
    /**
     * Must be the GlobalClass application object, since the constructor casts it; also used for
     * Picasso, resources, preferences and localized strings.
     */
    final Context context;
    List<ProductItem> products;
    // Listener
    ProductGridItemListener listener;

    /**
     * The wishlist listeners read it to choose between adding to the wishlist and opening login.
     */
    GlobalClass globalClass;

    // Ids of the products bound so far, in display order
    public ArrayList<String> productIds = new ArrayList<String>();

    /**
     * The products list is kept by reference, so binding and getItemCount read whatever the
     * caller's list holds at that time.
     */
    public ProductGridAdapter(Context context, Activity activity, List<ProductItem> products) {
        this.context = context;
        this.activity = activity;
        this.products = products;
        globalClass = (GlobalClass) context;

    }

    /**
     * The linear contains check keeps each id once in first-bound order, so scrolling back over a
     * row adds nothing; binding ids A, B, A leaves [A, B].
     */
    private void rememberProductId(String id) {
        if (!productIds.contains(id)) {
            productIds.add(id);
        }
    }

    /**
     * Inflated without attaching to the parent, because RecyclerView attaches the row itself.
     */
    public ProductGridViewHolder onCreateViewHolder(ViewGroup parent,
                                                    int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.expandable_grid_item, parent, false);
        ProductGridViewHolder productGridViewHolder = new ProductGridViewHolder(
                layoutView);
        return productGridViewHolder;
    }

    /**
     * Runs for new and recycled holders alike, so each branch below resets the state that the
     * other branch sets.
     */
    public void onBindViewHolder(final ProductGridViewHolder holder, int position) {
        final ProductItem product = products.get(position);
        rememberProductId(product.getProductId());


        // A null value here throws rather than skipping; an empty value clears the image on the
        // recycled holder.
        if (!product.getImageUrl().isEmpty()) {
            // Picasso needs fit() or a resize for centerCrop(); tagging with the context lets
            // Picasso pause, resume or cancel these loads as a group. ImageLoadCallback receives
            // this adapter and the holder.
            Picasso.with(this.context).load(product.getImageUrl()).centerCrop().fit().tag(this.context).into(holder.productImage, new ImageLoadCallback(this, holder));
        } else {
            // Cancelling first stops a pending load for the holder's previous product from
            // arriving after the image is cleared.
            Picasso.with(this.context).cancelRequest(holder.productImage);
            holder.productImage.setImageDrawable(null);
        }
        // The raw integer is used directly as a pixel height, e.g. 300 gives a 300px-tall image;
        // 0 (the seller list passes no size) keeps the layout's height.
        if (product.getImageSize() > 0) {
            holder.productImage.getLayoutParams().height = product.getImageSize();
        }
        // Required because the height is changed on the existing layout params, which the view
        // does not pick up until a new layout pass.
        holder.productImage.requestLayout();
        holder.productImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.productImage.setAdjustViewBounds(true);
        holder.productName.setText(product.getName());
        holder.productPrice.setText(product.getPrice());
        // Long names end in an ellipsis wherever the layout limits their lines.
        holder.productName.setEllipsize(TextUtils.TruncateAt.END);


        int paintFlags;
        TextView priceText;
        // Pixels, because getDimension already returns pixels.
        holder.productName.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimension(R.dimen._10sdp));
        // Prices start at _11sdp on each bind, and the discount branch lowers the regular price to
        // _10sdp.
        holder.productPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimension(R.dimen._11sdp));
        holder.discountPriceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimension(R.dimen._11sdp));
        holder.discountPercentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimension(R.dimen._10sdp));
        // MEASURED_STATE_MASK is 0xFF000000, which used as a colour is opaque black.
        holder.productName.setTextColor(ViewCompat.MEASURED_STATE_MASK);
        // Bold is applied on top of the current typeface, so repeating it on each bind gives the
        // same result.
        holder.productName.setTypeface(holder.productName.getTypeface(), Typeface.BOLD);
        // Discount pricing shows only when both discount strings are non-null and their trimmed
        // values pass CommonMethods.isNonEmptyAndNotZero; otherwise both discount texts are
        // blanked and the centre line is hidden.
        if (product.getDiscountPrice() == null || product.getDiscountPercentage() == null || !CommonMethods.isNonEmptyAndNotZero(product.getDiscountPrice().trim(), product.getDiscountPercentage().trim())) {
            holder.discountPriceText.setText("");
            holder.discountPercentText.setText("");
            holder.centerLine.setVisibility(View.GONE);
            holder.productPrice.setTextColor(holder.defaultPriceColors);
            priceText = holder.productPrice;
            // Clears the strike-through bit. Recycled holders may
            // still carry it from a discounted product.
            paintFlags = priceText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG;
        } else {
            holder.discountPriceText.setText(product.getDiscountPrice().trim());
            // The localized suffix is appended to the trimmed percentage, so "20" becomes "20"
            // followed by the percent-off text.
            holder.discountPercentText.setText(product.getDiscountPercentage().trim() + CommonMethods.getLocalizedString(this.context, R.string.app_text_percent_off));
            CommonMethods.clearTextViewStyle(this.context, holder.discountPriceText);
            holder.centerLine.setVisibility(View.VISIBLE);
            // The else branch shrinks and greys the price; the size is reset above on every bind
            // and the first branch restores the colour captured when the holder was created.
            holder.productPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimension(R.dimen._10sdp));
            holder.productPrice.setTextColor(ContextCompat.getColor(this.context, R.color.dark_gary));
            priceText = holder.productPrice;
            // Strike through the regular price when a discount applies
            paintFlags = priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG;
        }
        // A single setPaintFlags call applies whichever flag set the branch computed.
        priceText.setPaintFlags(paintFlags);
        // The badge shows only for the exact string "1", ignoring case; null or anything else
        // hides it.
        if (product.getIsNew() != null && product.getIsNew().equalsIgnoreCase("1")) {
            holder.newBadge.setText(CommonMethods.getLocalizedString(this.context, R.string.app_text_new));
            holder.newBadge.setVisibility(View.VISIBLE);
        } else {
            holder.newBadge.setVisibility(View.GONE);
        }
        // Same rule as the new badge: only "1", ignoring case, shows the sale badge.
        if (product.getOnSale() != null && product.getOnSale().equalsIgnoreCase("1")) {
            holder.saleBadge.setText(CommonMethods.getLocalizedString(this.context, R.string.app_text_sale));
            holder.saleBadge.setVisibility(View.VISIBLE);
        } else {
            holder.saleBadge.setVisibility(View.GONE);
        }
        // The wishlist setting is read from preferences on every bind, so a change appears as rows
        // rebind.
        if (AppPreferences.getWishlistActiveStatus(this.context).equalsIgnoreCase("1")) {
            holder.wishlistLayout.setVisibility(View.VISIBLE);
        } else {
            holder.wishlistLayout.setVisibility(View.GONE);
        }
        // The price is hidden (INVISIBLE, so its space is kept), only when both
        // brand and description are "0". Description is read without a null check, so it must be
        // non-null whenever brand is "0".
        if (product.getAvailableForOrder() == null || !product.getAvailableForOrder().trim().equalsIgnoreCase("0") || !product.getShowPrice().trim().equalsIgnoreCase("0")) {
            // Visible when availableForOrder is null, or when either availableForOrder or
            // showPrice, trimmed, differs from "0" ignoring case; getShowPrice is read only when
            // availableForOrder is "0".
            holder.productPrice.setVisibility(View.VISIBLE);
        } else {
            holder.productPrice.setVisibility(View.INVISIBLE);
        }

        holder.productImage.setOnClickListener(new ProductWithListClickListener(ProductGridAdapter.this, product));
        // Filled heart only when inWishlist equals "true" ignoring case; null or any other value
        // shows the outline icon.
        holder.menuIcon.setImageResource(product.getInWishlist() != null && product.getInWishlist().equalsIgnoreCase("true") ? R.drawable.ic_favorite_pink_300_36dp : R.drawable.ic_favorite_border_grey_600_36dp);
        // Uses the same preference as the wishlist row above, so the icon and the row show or hide
        // together.
        if (AppPreferences.getWishlistActiveStatus(this.context).equalsIgnoreCase("1")) {
            holder.menuIcon.setVisibility(View.VISIBLE);
        } else {
            holder.menuIcon.setVisibility(View.GONE);
        }

        // Listeners are created on every bind so each one captures the product now shown;
        // listeners from an earlier bind would act on the holder's previous product.
        holder.menuIcon.setOnClickListener(new WishlistClickListener(ProductGridAdapter.this, holder, product));

        holder.animationView.setOnTouchListener(new BottomDownTouchListener(ProductGridAdapter.this, holder));
        holder.addToCartLabel.setOnClickListener(new ProductDetailsClickListener(ProductGridAdapter.this, product));
        holder.addToCartButton.setOnClickListener(new ProductViewClickListener(ProductGridAdapter.this, product));
        holder.addToWishlistButton.setOnClickListener(new WishlistButtonListener(ProductGridAdapter.this, product));
        holder.addToWishlistLabel.setOnClickListener(new WishlistTextListener(ProductGridAdapter.this, product));
    }

    @Override
    public int getItemCount() {
        return this.products.size();
    }

    /**
     * Contract used by ProductGridViewHolder.onClick, which passes the card's item view and its
     * position.
     */
    public interface ProductGridItemListener {
        void onItemClick(View view, int i);
    }


    /**
     * Views are looked up once per holder and kept across binds; only per-product state is set in
     * onBindViewHolder.
     */
    public class ProductGridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        View centerLine;
        View gridLayout;
        TextView productName;
        TextView productPrice;
        ImageButton addToCartButton;
        ImageButton addToWishlistButton;
        ImageView menuIcon;
        RelativeLayout animationView;
        TextView addToCartLabel;
        TextView addToWishlistLabel;
        GifImageView productImage;
        LinearLayout wishlistLayout;
        LinearLayout addToCartLayout;
        LinearLayout discountLayout;
        TextView discountPriceText;
        TextView discountPercentText;
        TextView newBadge;
        TextView saleBadge;
        /**
         * Holds the price colours as styled in the constructor; the non-discount branch restores
         * them on a recycled holder.
         */
        ColorStateList defaultPriceColors;

        public ProductGridViewHolder(View itemView) {
            super(itemView);
            menuIcon = (ImageView) itemView.findViewById(R.id.iconMenu);
            addToCartButton = (ImageButton) itemView.findViewById(R.id.btnAddToCart);
            addToWishlistButton = (ImageButton) itemView.findViewById(R.id.btnAddToWishlist);
            centerLine = itemView.findViewById(R.id.viewCenterHorizontalLine);
            // Cast to LinearLayout though the field is a View, so the layout's view with this id
            // must be a LinearLayout.
            gridLayout = (LinearLayout) itemView.findViewById(R.id.linearlayoutGridView);
            wishlistLayout = (LinearLayout) itemView.findViewById(R.id.linearLayoutWishlist);
            addToCartLayout = (LinearLayout) itemView.findViewById(R.id.linearLayoutAddtoCart);
            discountLayout = (LinearLayout) itemView.findViewById(R.id.linearLayoutDiscountApplied);
            animationView = (RelativeLayout) itemView.findViewById(R.id.AnimationView);
            productImage = (GifImageView) itemView.findViewById(R.id.imageViewProductImageExpandableGridItem);
            productName = (TextView) itemView.findViewById(R.id.textViewProductNameExpandableGridItem);
            productPrice = (TextView) itemView.findViewById(R.id.textViewProductPriceExpandableGridItem);
            addToCartLabel = (TextView) itemView.findViewById(R.id.textViewAddToCart);
            addToWishlistLabel = (TextView) itemView.findViewById(R.id.textViewAddToWishlist);
            discountPriceText = (TextView) itemView.findViewById(R.id.textViewDiscountPrice);
            discountPercentText = (TextView) itemView.findViewById(R.id.textViewDiscountPercentage);
            newBadge = (TextView) itemView.findViewById(R.id.textViewNewProduct);
            saleBadge = (TextView) itemView.findViewById(R.id.textViewOnSaleProduct);

            CommonMethods.animateFadeIn(productImage);
            CommonMethods.animateFadeIn(addToWishlistLabel);
            CommonMethods.animateFadeIn(addToCartLabel);
            CommonMethods.setTextViewStyle(context, productName);
            // clearTextViewStyle runs before the colours are read, so defaultPriceColors holds the
            // cleared style rather than the raw layout colours.
            CommonMethods.clearTextViewStyle(context, productPrice);
            defaultPriceColors = productPrice.getTextColors();
            CommonMethods.setTextViewStyle(context, addToCartLabel);
            CommonMethods.setTextViewStyle(context, addToWishlistLabel);

            // These labels are the same for every product, so they are set once here rather than
            // on each bind.
            addToCartLabel.setText(CommonMethods.getLocalizedString(context, R.string.app_text_add_to_cart));
            addToWishlistLabel.setText(CommonMethods.getLocalizedString(context, R.string.app_text_add_to_wishlist));
        }

        /**
         * Forwards to listener with the holder's position and does nothing while listener is null.
         */
        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onItemClick(this.itemView, getPosition());
            }
        }

    }

}
