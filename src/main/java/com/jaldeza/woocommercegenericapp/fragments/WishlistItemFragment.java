/*
 * Shows one wishlist product as a row and sends the request that removes that product from the
 * cart. The host attaches it, then onCreateView reads the product and two names from its
 * arguments, fills in the name, price and image, and hands this fragment to the click listeners.
 * removeProductFromCart shows the progress dialog and sends the request.
 * WishlistRemoveFromCartCallback returns the reply to handleRemoveResponse, or on error only hides
 * the dialog. The dialog is built once and reused by later requests.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.classes.GlobalClass;
import com.jaldeza.woocommercegenericapp.models.NetworkModel;
import com.jaldeza.woocommercegenericapp.models.Wishlist.Wishlist_products;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;
import com.squareup.picasso.Picasso;
import com.vipspar.androidapp.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * One product row of the wishlist: image and name open the product, the menu icon offers add to cart and remove.
 * Its tag (argument "fragmentActivity") is what the wishlist removal reports back.
 */
public class WishlistItemFragment extends Fragment {

    /**
     * Set in onAttach and used as the context for views, Picasso, toasts and requests, so these
     * methods need the fragment to be attached.
     */
    FragmentActivity activity;
    ImageView menuIcon;
    /**
     * Filled from the "productInfo" argument in onCreateView, and null until the view has been
     * created.
     */
    Wishlist_products product;
    /**
     * Holds the "fragmentActivity" argument. The empty default lasts only until onCreateView, and
     * a missing argument makes it null.
     */
    String fragmentActivityName = "";
    String activityName;
    /**
     * The application object cast to GlobalClass. It supplies the auth token that goes out as
     * session_data.
     */
    private GlobalClass app;
    /**
     * Built on the first showProgressDialog call and kept, so show and hide always act on the same
     * dialog.
     */
    private ProgressDialog progressDialog;

    @Override
    public void onAttach(Activity context) {
        // Throws ClassCastException when the host is not a FragmentActivity.
        activity = (FragmentActivity) context;
        // The app's Application class must be GlobalClass, or this cast throws.
        app = (GlobalClass) context.getApplicationContext();
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wishlist_item, container, false);
        // A Bundle must be set with setArguments before the fragment is shown; without one these
        // reads throw NullPointerException.
        activityName = getArguments().getString("activityNameForClickEvent");
        fragmentActivityName = getArguments().getString("fragmentActivity");
        product = (Wishlist_products) getArguments().getSerializable("productInfo");

        ImageView productImage = (ImageView) view.findViewById(R.id.imageViewProductImage);
        TextView productName = (TextView) view.findViewById(R.id.textViewProductName);
        TextView productPrice = (TextView) view.findViewById(R.id.textViewProductPrice);
        menuIcon = (ImageView) view.findViewById(R.id.iconMenu);

        productName.setText(product.getTitle());
        CommonMethods.setTextViewStyle(activity, productName);
        // A discount price, when given, is the price the customer pays.
        productPrice.setText(product.getDiscount_price() != null && !product.getDiscount_price().isEmpty()
                ? product.getDiscount_price() : product.getPrice());

        // For a null or empty image address, the error drawable is loaded directly and no fetch is
        // attempted.
        if (product.getImages() != null && !product.getImages().isEmpty()) {
            // Tagging each request with the activity groups every row of the screen under one
            // Picasso tag, so pause, resume or cancel by that tag reaches all of them.
            Picasso.with(activity).load(product.getImages()).placeholder(R.drawable.placeholder).error(R.drawable.error)
                    .tag(activity).into(productImage);
        } else {
            Picasso.with(activity).load(R.drawable.error).tag(activity).into(productImage);
        }

        // The image and the name each get their own listener holding this fragment, so a tap on
        // either one opens the product.
        productImage.setOnClickListener(new OpenProductClickListener(this));
        productName.setOnClickListener(new OpenProductClickListener(this));
        menuIcon.setOnClickListener(new WishlistOptionsClickListener(this));
        return view;
    }

    /**
     * Sends a remove_product request for this product to the cart; the reply goes to handleRemoveResponse.
     */
    final void removeProductFromCart(String quantity, String productOrItemId, String idProductAttribute,
                                     String idCustomizationField) {
        try {
            JSONObject productData = new JSONObject();
            // The id key depends on the platform constant: a match with backendPrestashop sends
            // "product_id", a match with platformMagento sends "cart_id", and any other value
            // sends neither key.
            if (AppConstants.platformPrestashop.equalsIgnoreCase(AppConstants.backendPrestashop)) {
                productData.put("product_id", productOrItemId);
            } else if (AppConstants.platformPrestashop.equalsIgnoreCase(AppConstants.platformMagento)) {
                productData.put("cart_id", productOrItemId);
            }
            productData.put("quantity", quantity);
            productData.put("id_product_attribute", idProductAttribute);
            productData.put("id_customization_field", idCustomizationField);
            JSONObject cartProducts = new JSONObject();
            // Nests the data: the form field "cart_products" holds an object whose own
            // "cart_products" key holds a one-item array, for example
            // {"cart_products":[{"product_id":"5","quantity":"1",...}]}.
            cartProducts.put("cart_products", new JSONArray().put(productData));

            HashMap<String, String> params = new HashMap<>();
            params.put("cart_products", cartProducts.toString());
            // The auth token ties the request to the customer's cart. voucher and user_type are
            // sent as empty strings.
            params.put("session_data", app.getAuthToken());
            params.put("voucher", "");
            params.put("user_type", "");
            params.put("request_type", "remove_product");

            // Shown before the request goes out. handleRemoveResponse or the callback's onError
            // hides it again.
            showProgressDialog();
            NetworkModel networkModel = new NetworkModel(activity)
                    .setURL(AppConstants.endpointRemoveProduct)
                    .setActivity(getActivity())
                    .setHeaderParams(null)
                    .setParams(params)
                    .setMessage("WishlistItemFragment.java - removeProductFromCart - Remove product from cart")
                    .setVolleyCallback(new WishlistRemoveFromCartCallback(this));
            NetworkManager.getInstance(activity.getApplicationContext()).sendRequest(networkModel);
        } catch (Exception e) {
            // Any failure while building the JSON or the request shows the localized exception
            // text followed by the exception's message.
            Toast.makeText(activity, CommonMethods.getLocalizedString(activity, R.string.app_text_text_exception) + " " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reply of the cart removal: updates the cart count and shows the server's message.
     */
    final void handleRemoveResponse(String response) {
        // Hidden first, so the dialog closes even when parsing the reply below throws.
        hideProgressDialog();
        try {
            JSONObject reply = new JSONObject(response);
            // getString throws when "install_module" is absent, so a reply without that key ends
            // in handleException.
            String installModule = reply.getString("install_module");
            // A non-blank install_module text takes precedence over status: its trimmed text
            // appears in an error dialog and no toast follows.
            if (!installModule.trim().isEmpty()) {
                CommonMethods.showErrorDialog(getActivity(), installModule.trim());
            } else if (reply.getString("status").equalsIgnoreCase("success")) {
                // On success the cart badge is set to "cart.total_cart_items" (for example 3)
                // before the server's message is shown.
                CommonMethods.updateCartCount(activity.getApplicationContext(), reply.getJSONObject("cart").getInt("total_cart_items"));
                Toast.makeText(activity, reply.getString("message"), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, reply.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Catches malformed JSON and missing "status", "message" or "cart" keys.
            CommonMethods.handleException(getActivity(), e);
        }
    }

    final void showProgressDialog() {
        // Built lazily and reused by later calls, so repeated requests never stack dialogs.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(CommonMethods.getLocalizedString(activity, R.string.app_text_text_loading));
            progressDialog.setIndeterminate(true);
        }
        progressDialog.show();
    }

    final void hideProgressDialog() {
        // Does nothing when the dialog was never built or is already closed, so both the reply
        // path and the error path can call it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
