/*
 * Builds a horizontally scrolling row of product tiles entirely in code, from a serialized product
 * list passed in the fragment arguments. onAttach must run first, because the stored activity is
 * the Context for every view built in onCreateView, and ProductOpenClickListener reads it as well.
 * For each product, onCreateView assembles a nested tile holding the image, name, price, discount
 * and wishlist icon. It then overlays new and sale strips, starts a Picasso image load and records
 * the product id. The collected ids and the activity class name are shared state that
 * ProductOpenClickListener reads when an image is tapped.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.models.home.Products;
import com.vipspar.androidapp.R;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

public class HorizontalProductsFragment extends Fragment {
    /**
     * Host activity captured in onAttach; it is the Context for each view created here and is read
     * by ProductOpenClickListener to build its Intent.
     */
    FragmentActivity activity;

    /**
     * Empty-state panel views from the inflated layout; onCreateView only sets their localized
     * title and subtitle text.
     */
    LinearLayout noProductLayout;
    TextView noProductTitle, noProductSubTitle;
    /**
     * Filled from the fragment arguments in onCreateView; activityName is the fully qualified
     * class of the screen that ProductOpenClickListener opens when an image is tapped.
     */
    String headingText, activityName;
    /**
     * Width supplied by the caller rather than measured here; the product image size is derived
     * from it.
     */
    int deviceWidth;
    /**
     * Replaced in onCreateView by the deserialized list from the arguments, so the initial empty
     * list is only a default.
     */
    ArrayList<Products> products = new ArrayList<Products>();
    /**
     * Ids of the products in this row, without duplicates and in first-seen order, handed to the
     * product screen as productIdsList.
     */
    ArrayList<String> productIds = new ArrayList<String>();

    // Adds the "new" and "sale" corner strips to a product tile
    private void addStripLabels(FrameLayout parentFrameLayout,
                                Products productDetails) {
        // A "1" in new_products (any case) adds a text strip pinned to the top-left corner; null
        // or any other value adds nothing. The later setGravity(CENTER) replaces the earlier TOP,
        // and the strip is 35dp wide and as tall as its text.
        if (productDetails.getNew_products() != null
                && productDetails.getNew_products().equalsIgnoreCase("1")) {
            TextView tv = new TextView(activity);
            tv.setGravity(Gravity.TOP);
            tv.setBackgroundColor(ContextCompat.getColor(activity,
                    R.color.new_strip_color));
            tv.setText(CommonMethods.getLocalizedString(activity,
                    R.string.app_text_new));
            tv.setTextColor(ContextCompat.getColor(activity,
                    R.color.white));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(8);
            int width = CommonMethods.dpToPx(15, activity);
            int height = CommonMethods.dpToPx(35, activity);

            FrameLayout.LayoutParams flp;
            flp = new FrameLayout.LayoutParams(height,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            flp.setMarginEnd(1);
            flp.gravity = Gravity.TOP | Gravity.LEFT;
            parentFrameLayout.addView(tv, flp);
        }
        // The sale strip follows the same recipe but is pinned top-right, so a product flagged as
        // both new and sale shows two strips in opposite corners.
        if (productDetails.getOn_sale_products() != null
                && productDetails.getOn_sale_products().equalsIgnoreCase("1")) {
            TextView tv = new TextView(activity);
            tv.setGravity(Gravity.TOP);
            tv.setBackgroundColor(ContextCompat.getColor(activity,
                    R.color.sale_strip_color));
            tv.setText(CommonMethods.getLocalizedString(activity,
                    R.string.app_text_sale));
            tv.setTextColor(ContextCompat.getColor(activity,
                    R.color.white));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(8);
            int width = CommonMethods.dpToPx(15, activity);
            int height = CommonMethods.dpToPx(35, activity);

            FrameLayout.LayoutParams flp;
            flp = new FrameLayout.LayoutParams(height,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            flp.gravity = Gravity.TOP | Gravity.RIGHT;
            flp.setMarginEnd(1);
            tv.setLayoutParams(flp);
            parentFrameLayout.addView(tv, flp);
        }
    }

    /**
     * The contains check keeps the list free of duplicates, and a repeated id keeps its first
     * position.
     */
    private void addProductId(String pId) {
        if (!productIds.contains(pId)) {
            productIds.add(pId);
        }
    }

    @Override
    public void onAttach(Activity act) {
        // Stored before super.onAttach; the cast requires the host to be a FragmentActivity, and
        // it throws ClassCastException otherwise.
        this.activity = (FragmentActivity) act;
        super.onAttach(act);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The arguments must carry headingFragment, sproductDetails, activityNameForClickEvent and
        // deviceWidth; headingFragment must be non-null because it is trimmed below.
        View rootView = inflater.inflate(R.layout.fragment_horizontal_scroll_view, container, false);
        headingText = getArguments().getString("headingFragment");
        products = (ArrayList<Products>) getArguments().getSerializable("sproductDetails");
        activityName = getArguments().getString("activityNameForClickEvent");
        deviceWidth = getArguments().getInt("deviceWidth");
        // This 5dp padding is shared by the name, price and discount text views of every tile.
        int padding = CommonMethods.dpToPx(5, activity);
        int priceFrameTopMargin = CommonMethods.dpToPx(7, activity);
        int buttonTopPadding = CommonMethods.dpToPx(6, activity);
        int buttonBottomPadding = CommonMethods.dpToPx(10, activity);
        int priceFont = CommonMethods.pxToDp(14, activity);
        int discountFont= CommonMethods.pxToDp(15, activity);

        noProductLayout = (LinearLayout) rootView.findViewById(R.id.linearLayoutNoProductFound);
        // Each finished tile is appended to this container in list order.
        LinearLayout productLinearLayout = (LinearLayout) rootView
                .findViewById(R.id.linearLayoutFragmentHorizontallScrollView);
        noProductTitle = (TextView) rootView.findViewById(R.id.textViewNoProductFoundTitle);
        noProductSubTitle = (TextView) rootView.findViewById(R.id.textViewNoProductFoundSubTitle);
        noProductTitle.setText(CommonMethods.getLocalizedString(activity, R.string.app_text_no_data_found));
        noProductSubTitle.setText(CommonMethods.getLocalizedString(activity, R.string.app_text_module_not_installed));

        TextView headingTextView = (TextView) rootView
                .findViewById(R.id.textViewHeadingNameFragmentHorizontallScrollView);
        // The preference holds a hex colour without the leading "#"; Color.parseColor throws
        // IllegalArgumentException if the joined string is not a valid colour.
        headingTextView.setBackgroundColor(Color.parseColor("#" + AppPreferences.getBackgroundColor(activity)));
        // A blank or whitespace-only heading is removed with GONE so it takes no space; otherwise
        // it is shown in upper case.
        if (headingText.trim().isEmpty()) {
            headingTextView.setVisibility(View.GONE);
        } else {
            headingTextView.setText(headingText.toUpperCase());
        }
        CommonMethods.setTextViewStyle(activity, headingTextView);
        // Each product yields one tile: outer frame, inner frame, coloured frame, then a vertical
        // layout holding an empty header frame and an image column. The image column holds the
        // image and a horizontal row of details (name, price, discount) beside the wishlist icon.
        for (final Products productDetails : products) {
            // The id is recorded before the tile is built, so by the time any image can be tapped,
            // productIds holds the id of every product in the row.
            addProductId(productDetails.getId());
            final FrameLayout productFrameLayout = new FrameLayout(activity);
            LinearLayout.LayoutParams productFrameLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            productFrameLayout.setBackgroundColor(ContextCompat.getColor(activity,
                    R.color.product_grid_view_background));
            productFrameLayout.setLayoutParams(productFrameLayoutParams);

            final LinearLayout productLayout = new LinearLayout(activity);
            productLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            productLayout.setOrientation(LinearLayout.VERTICAL);

            final LinearLayout imageLayout = new LinearLayout(activity);
            imageLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            imageLayout.setOrientation(LinearLayout.VERTICAL);

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int screenWidth = displayMetrics.widthPixels;
            // The image is two fifths of deviceWidth and six fifths as tall, with integer
            // division: a width of 1080 gives 432 wide and 432 * 6 / 5 = 518 high.
            int imageWidth = deviceWidth * 2 / 5;

            final GifImageView productImageView = new GifImageView(activity);
            productImageView.setLayoutParams(new ViewGroup.LayoutParams(imageWidth, imageWidth * 6 / 5));
            // The bundled shopping bag drawable acts as a placeholder in both the image and the
            // background; the Picasso load below replaces the image.
            productImageView.setImageResource(R.drawable.shopping_bag);
            productImageView.setBackgroundResource(R.drawable.shopping_bag);

            // Added empty at the top of each tile.
            FrameLayout headerFrameLayout = new FrameLayout(activity);
            headerFrameLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT));

            final TextView productNameTextView = new TextView(activity);
            LinearLayout.LayoutParams productNameParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            productNameTextView.setPadding(padding, 0, 0, 0);
            // getDimension already returns pixels, so the size is applied with COMPLEX_UNIT_PX to
            // avoid scaling it a second time.
            productNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources()
                    .getDimension(R.dimen._10sdp));
            productNameTextView.setTextColor(Color.BLACK);
            productNameTextView.setTypeface(productNameTextView.getTypeface(), Typeface.BOLD);
            productNameTextView.setEllipsize(TextUtils.TruncateAt.END);
            productNameTextView.setMaxLines(1);
            productNameTextView.setLayoutParams(productNameParams);
            productNameTextView.setText(productDetails.getName());

            final FrameLayout textViewPriceLayout = new FrameLayout(activity);
            textViewPriceLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            final FrameLayout.LayoutParams priceTextViewFlp;
            priceTextViewFlp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            final TextView productPriceTextView = new TextView(activity);
            productPriceTextView.setPadding(padding, 0, 0, 0);
            productPriceTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources()
                    .getDimension(R.dimen._11sdp));
            productPriceTextView.setTextColor(ContextCompat.getColor(activity,
                    R.color.module_title_text));
            productPriceTextView.setEllipsize(TextUtils.TruncateAt.END);
            productPriceTextView.setLayoutParams(priceTextViewFlp);
            // The price string is shown exactly as the product supplies it; no formatting happens
            // here.
            productPriceTextView.setText(productDetails.getPrice());
            View priceLine = new View(activity);
            FrameLayout.LayoutParams priceLineLayoutParams = new FrameLayout.LayoutParams(60, 1);
            priceLineLayoutParams.gravity = Gravity.CENTER;
            priceLineLayoutParams.setMargins(2, 2, 0, 0);
            priceLine.setLayoutParams(priceLineLayoutParams);
            priceLine.setBackgroundColor(ContextCompat.getColor(activity,
                    R.color.dark_gary));
            textViewPriceLayout.addView(productPriceTextView);
            // The name gets the shared text style, while the price and discount views have it
            // cleared.
            CommonMethods.setTextViewStyle(activity, productNameTextView);
            CommonMethods.clearTextViewStyle(activity, productPriceTextView);
            LinearLayout productDiscountPriceLayout = new LinearLayout(activity);
            productDiscountPriceLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
            productDiscountPriceLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout productDetailsLayout = new LinearLayout(activity);
            LinearLayout.LayoutParams productDiscountPriceLayoutParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Both children of the details row are MATCH_PARENT within weightSum 1, so
            // LinearLayout spreads the negative leftover width by weight. This 0.2 child ends up
            // with 0.8 of the row and the 0.8 wishlist child with 0.2.
            productDiscountPriceLayoutParam.weight = (float) 0.2;
            productDetailsLayout.setOrientation(LinearLayout.VERTICAL);
            productDetailsLayout.setLayoutParams(productDiscountPriceLayoutParam);
            final TextView productDiscountPriceTextView = new TextView(activity);
            LinearLayout.LayoutParams pDiscountPriceTextViewParams = new LinearLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);

            productDiscountPriceTextView.setPadding(padding, 0, padding, padding);
            productDiscountPriceTextView.setTextSize(12);
            productDiscountPriceTextView.setTextColor(ContextCompat.getColor(activity,
                R.color.module_title_text));
            productDiscountPriceTextView.setEllipsize(TextUtils.TruncateAt.END);
            productDiscountPriceTextView.setLayoutParams(pDiscountPriceTextViewParams);
            CommonMethods.clearTextViewStyle(activity, productDiscountPriceTextView);

            final TextView productDiscountPercentageTextView = new TextView(activity);
            productDiscountPercentageTextView.setPadding(0, 0, 0, padding);
            productDiscountPercentageTextView.setTextSize(11);
            productDiscountPercentageTextView.setTextColor(ContextCompat.getColor(activity,
                R.color.intro_social_color));
            productDiscountPercentageTextView.setEllipsize(TextUtils.TruncateAt.END);
            // Shares the same LayoutParams instance as the discount price view.
            productDiscountPercentageTextView.setLayoutParams(pDiscountPriceTextViewParams);

            // These pixel sizes from dimension resources replace the plain numeric sizes set a few
            // lines above.
            productDiscountPriceTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources()
                    .getDimension(R.dimen._11sdp));
            productDiscountPercentageTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources()
                    .getDimension(R.dimen._10sdp));

            productDiscountPriceLayout.addView(productDiscountPriceTextView);
            productDiscountPriceLayout.addView(productDiscountPercentageTextView);
            // Both discount fields must be non-null before hasDiscount is given their trimmed
            // values. Without a discount, both texts are emptied but the row keeps its place in
            // the column.
            if (productDetails.getDiscount_price() != null
                    && productDetails.getDiscount_percentage() != null
                    && CommonMethods
                    .hasDiscount(productDetails
                                    .getDiscount_price().trim(),
                            productDetails.getDiscount_percentage()
                                    .trim())) {
                // With a discount, the regular price turns grey, is struck through and ends at the
                // _10sdp size, since the 11 set here is overwritten below. The percentage line is
                // the raw percentage followed by the localized suffix, for example "20" plus that
                // suffix.
                productPriceTextView.setTextSize(11);
                productPriceTextView.setTextColor(ContextCompat.getColor(activity, R.color.dark_gary));
                productDiscountPriceTextView.setText(productDetails
                        .getDiscount_price());
                productDiscountPercentageTextView.setText(productDetails
                        .getDiscount_percentage()
                        + CommonMethods.getLocalizedString(
                        activity, R.string.app_text_percent_off));
                productPriceTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        activity.getResources().getDimension(R.dimen._10sdp));
                productPriceTextView.setPaintFlags(productPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                productDiscountPriceTextView.setText("");
                productDiscountPercentageTextView.setText("");
            }

            imageLayout.addView(productImageView);
            LinearLayout parentLayout = new LinearLayout(activity);
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            parentLayout.setOrientation(LinearLayout.HORIZONTAL);
            parentLayout.setLayoutParams(layoutParam);
            // weightSum 1 makes the 0.2 and 0.8 child weights fractions of this row.
            parentLayout.setWeightSum(1);
            productDetailsLayout.addView(productNameTextView);
            // Prices are hidden only when the product is both unorderable and set to hide price;
            // INVISIBLE keeps the tile height equal to its neighbours. A missing getShow_price
            // keeps prices visible.
            if (productDetails.getAvailable_for_order() != null
                    && productDetails.getAvailable_for_order().trim()
                    .equalsIgnoreCase("0")
                    && productDetails.getShow_price() != null
                    && productDetails.getShow_price().trim()
                    .equalsIgnoreCase("0")) {
                textViewPriceLayout.setVisibility(View.INVISIBLE);
                productDiscountPriceLayout.setVisibility(View.INVISIBLE);
            }

            // Children of the details column are added as name, then price frame, then the
            // discount row added further down, which fixes their vertical order.
            productDetailsLayout.addView(textViewPriceLayout);
            LinearLayout wishlist_layout = new LinearLayout(activity);
            LinearLayout.LayoutParams wfor_layoutParams2 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            wfor_layoutParams2.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            wfor_layoutParams2.weight= (float) 0.8;
            wishlist_layout.setLayoutParams(wfor_layoutParams2);
            final ImageView wishlistImageView = new ImageView(activity);
            // The icon area is 36dp high, with 6dp padding on the left, top and bottom and 2dp on
            // the right.
            LinearLayout.LayoutParams wishlistImageViewLP = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, CommonMethods.dpToPx(36, activity));
            wishlistImageView.setPadding(CommonMethods.dpToPx(6, activity), CommonMethods.dpToPx(6, activity), CommonMethods.dpToPx(2, activity), CommonMethods.dpToPx(6, activity));
            wishlistImageView.setLayoutParams(wishlistImageViewLP);

            // The filled icon appears only when is_in_wishlist equals "true" ignoring case; null
            // or any other value shows the outline icon.
            if (productDetails.getIs_in_wishlist() != null && productDetails.getIs_in_wishlist().equalsIgnoreCase("true")) {
                wishlistImageView.setImageResource(R.drawable.ic_favorite_pink_300_36dp);
            } else {
                wishlistImageView.setImageResource(R.drawable.ic_favorite_border_grey_600_36dp);
            }

            // The icon is visible only when the stored wishlist status is "1" (any case);
            // otherwise it is GONE.
            if (AppPreferences.getWishlistActiveStatus(activity).equalsIgnoreCase("1")) {
                wishlistImageView.setVisibility(View.VISIBLE);
            } else {
                wishlistImageView.setVisibility(View.GONE);
            }

            wishlist_layout.addView(wishlistImageView);
            productDetailsLayout.addView(productDiscountPriceLayout);
            // The listener sits on the whole wishlist area rather than on the icon alone, and it
            // is given the icon view and the product.
            wishlist_layout.setOnClickListener(new WishlistClickListener(this, wishlistImageView, productDetails));

            parentLayout.addView(productDetailsLayout);
            parentLayout.addView(wishlist_layout);
            imageLayout.addView(parentLayout);
            productLayout.addView(headerFrameLayout);
            productLayout.addView(imageLayout);
            productFrameLayout.addView(productLayout);

            final FrameLayout productLayoutOuterFrame = new FrameLayout(activity);
            FrameLayout.LayoutParams outerFrameFlp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            // The side margins here and on the inner frame are raw pixels, not dp, so each tile is
            // inset 6 + 2 = 8 pixels per side at every density.
            outerFrameFlp.setMargins(6, 0, 6, 0);
            productLayoutOuterFrame.setLayoutParams(outerFrameFlp);

            final FrameLayout productLayoutInnerFrame = new FrameLayout(activity);
            FrameLayout.LayoutParams innerFrameFlp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            innerFrameFlp.setMargins(2, 0, 2, 0);
            productLayoutInnerFrame.setLayoutParams(innerFrameFlp);
            productLayoutInnerFrame.addView(productFrameLayout);
            productLinearLayout.addView(productLayoutOuterFrame);
            productLayoutOuterFrame.addView(productLayoutInnerFrame);
            // The labels are added to the outer frame after the inner frame, so FrameLayout draws
            // them on top of the tile.
            addStripLabels(productLayoutOuterFrame, productDetails);
            // Picasso loads getSrc into the image asynchronously and shows the error drawable on
            // failure; ImageLoadCallback is built with this fragment and the image view.
            Picasso.with(activity)
                    .load(productDetails.getSrc())
                    .error(R.drawable.error)
                    .into(productImageView,
                            new ImageLoadCallback(this, productImageView));
            // CENTER_CROP is always set. adjustViewBounds is false only for "scaleAspectFill", and
            // true for "scaleAspectFit", null or any other mode.
            productImageView.setScaleType(ScaleType.CENTER_CROP);
            if (productDetails.getImageContentMode() != null && productDetails.getImageContentMode().equalsIgnoreCase("scaleAspectFit")) {
                productImageView.setAdjustViewBounds(true);
            } else if (productDetails.getImageContentMode() != null && productDetails.getImageContentMode().equalsIgnoreCase("scaleAspectFill")) {
                productImageView.setAdjustViewBounds(false);
            } else {
                productImageView.setAdjustViewBounds(true);
            }
            String pId = productDetails.getId();
            // The fade-in starts right after the load is requested, not from the load callback.
            CommonMethods.animateFadeIn(productImageView);
            // Only the image opens the product, and each tile's listener captures its own id, so
            // every tile opens its own product.
            productImageView.setOnClickListener(new ProductOpenClickListener(this, pId));
        }
        return rootView;
    }
}
