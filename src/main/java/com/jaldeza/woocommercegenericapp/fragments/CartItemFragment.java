/*
 * Renders one cart line in the shopping bag screen and lets the shopper remove it. onCreateView
 * reads the product and a mode string from the arguments. It then fills in the name, stock line,
 * image, attribute rows, price rows and customization blocks, and wires the image, remove button
 * and overflow icon to listener objects that receive this fragment. The modes "review checkout"
 * and "order history" make the row read-only: the stock line, remove button, menu icon and
 * per-customization actions are all hidden. removeProductFromCart shows the host's progress dialog
 * and posts a removal request. handleCartUpdateResponse parses a reply of that kind, hides the
 * dialog, updates the cart count and removes this fragment on success.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.jaldeza.woocommercegenericapp.ShoppingBagActivity;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.classes.GlobalClass;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;
import com.jaldeza.woocommercegenericapp.models.NetworkModel;
import com.jaldeza.woocommercegenericapp.models.cart.Products;
import com.jaldeza.woocommercegenericapp.models.product.Customizable_grp_items;
import com.jaldeza.woocommercegenericapp.models.product.Customizable_items;
import com.vipspar.androidapp.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each builder method appends new views to attributesList or customizationLayout and never clears
 * them, so calling one twice shows duplicate rows.
 */
public class CartItemFragment extends Fragment {

    TextView productName;

    public ImageView productImage;

    Button removeButton;

    // textViewOutOfStock
    TextView outOfStockView;

    LinearLayout attributesList;

    LinearLayout productInfoLayout;

    LinearLayout productImageLayout;

    LinearLayout stockLayout;

    LinearLayout customizationLayout;

    /**
     * Cart line deserialized from the productInfo argument; onCreateView and every builder read
     * it, so the arguments must carry it.
     */
    Products product;

    String activityName;

    // application class reference to get the global variables of the application class
    private GlobalClass app;

    /**
     * Display mode, compared case-insensitively against "review checkout" and "order history". The
     * empty default is replaced in onCreateView by the fragmentActivity argument.
     */
    String fragmentActivity = "";

    public ImageView menuIcon;

    /**
     * Host captured in onAttach and used as the Context for every built view, for Picasso and for
     * localized strings, so the builders must run after attachment.
     */
    FragmentActivity activity;

    /**
     * Uses the Activity overload of onAttach. The host must be a FragmentActivity and the
     * application object a GlobalClass, or the casts throw ClassCastException.
     */
    @Override
    public void onAttach(Activity context) {

        // Kept in a field so the listener classes and callbacks can reach the host activity.
        activity = (FragmentActivity) context;

        // app supplies the auth token that removeProductFromCart sends as session_data.
        app = (GlobalClass) getActivity().getApplicationContext();

        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View inflate = inflater.inflate(R.layout.fragment_cart_item, container, false);

        // Both strings come from the arguments. fragmentActivity must be present, because the mode
        // checks below call toLowerCase on it and a null value would throw.
        activityName = getArguments().getString("activityNameForClickEvent");
        fragmentActivity = getArguments().getString("fragmentActivity");

        product = (Products) getArguments().getSerializable("productInfo");

        // iconMenu
        menuIcon = (ImageView) inflate.findViewById(R.id.iconMenu);

        // imageViewProductImage
        productImage = (ImageView) inflate.findViewById(R.id.imageViewProductImage);

        // linearLayoutAttributesNamesList
        attributesList = (LinearLayout) inflate.findViewById(R.id.linearLayoutAttributesNamesList);

        // linearLayoutProductInfo
        productInfoLayout = (LinearLayout) inflate.findViewById(R.id.linearLayoutProductInfo);

        // linearLayoutProductImage
        productImageLayout = (LinearLayout) inflate.findViewById(R.id.linearLayoutProductImage);

        // linearLayoutProductStock
        stockLayout = (LinearLayout) inflate.findViewById(R.id.linearLayoutProductStock);

        // linearLayoutProductCustomization
        customizationLayout = (LinearLayout) inflate.findViewById(R.id.linearLayoutProductCustomization);

        // buttonRemoveProduct
        removeButton = (Button) inflate.findViewById(R.id.buttonRemoveProduct);

        // textViewOutOfStock
        outOfStockView = (TextView) inflate.findViewById(R.id.textViewOutOfStock);

        // textViewProductName
        productName = (TextView) inflate.findViewById(R.id.textViewProductName);

        productName.setText(product.getTitle());

        CommonMethods.setButtonStyle(removeButton);

        // Read-only modes hide the stock line entirely. Otherwise only an explicit false shows it,
        // so a null stock counts as in stock.
        if (fragmentActivity.toLowerCase().equalsIgnoreCase("review checkout") || fragmentActivity.toLowerCase()
                .equalsIgnoreCase("order history")) {
            stockLayout.setVisibility(View.GONE);
        } else {
            if (product.getStock() != null && product.getStock() == false) {
                stockLayout.setVisibility(View.VISIBLE);
                outOfStockView.setText(CommonMethods.getLocalizedString(activity, R.string.app_text_outstock));
            } else {
                stockLayout.setVisibility(View.GONE);
                outOfStockView.setText(CommonMethods.getLocalizedString(activity, R.string.app_text_msg_out_stock));
            }
        }


        // A null images value, or one whose string form is empty, falls back to the error
        // drawable, so the image view gets a drawable in both branches. Tagging with the activity
        // groups these Picasso requests under that tag.
        if (product.getImages() != null && !product.getImages().toString().isEmpty()) {
            Picasso.with(activity).load(product.getImages()).placeholder(R.drawable.placeholder).error(R.drawable.error)
                    .tag(activity).into(productImage);
        } else {
            Picasso.with(activity).load(R.drawable.error).placeholder(R.drawable.placeholder).error(R.drawable.error)
                    .tag(activity).into(productImage);
        }

        // The image box height is a quarter of the screen width: on a 1080 px wide display, 1080 /
        // 4.0 = 270.0, stored as 270 px.
        Display display = getActivity().getWindowManager().getDefaultDisplay();

        ViewGroup.LayoutParams layoutParams = productImageLayout.getLayoutParams();

        layoutParams.height = (int) (display.getWidth() / 4.0);

        productImageLayout.setLayoutParams(layoutParams);

        CommonMethods.setTextViewStyle(activity, productName);

        // Attribute rows go into attributesList before the price rows added below, so prices
        // appear under the attributes.
        addProductAttributes();

        // setProductImageListener runs before setRemoveButtonListener and is the one that hides
        // the remove button in read-only modes.
        setProductImageListener();

        setRemoveButtonListener();

        // Gift lines are matched on the string "1". They get no overflow menu and show the literal
        // GIFT where the price would be.
        if (product.getIs_gift_product() != null && product.getIs_gift_product().equalsIgnoreCase("1")) {

            menuIcon.setVisibility(View.GONE);

            addSinglePriceRow("GIFT");

        } else {

            setMenuIconListener();

            // Order history shows two labelled rows, unit price then total. Every other mode shows
            // one unlabelled price.
            if (fragmentActivity.toLowerCase().equalsIgnoreCase("order history")) {

                addPriceRow(product.getPrice(), CommonMethods.getLocalizedString(activity, R.string.app_text_unit_price));

                addPriceRow(product.getTotal(), CommonMethods.getLocalizedString(activity, R.string.app_text_total_price));

            } else {

                // Here we are getting discount_price and assigned to price
                String price = product.getDiscount_price() != null && !product.getDiscount_price()
                        .isEmpty() ? product.getDiscount_price() : product.getPrice();

                addSinglePriceRow(price);
            }
        }

        // Lines with customizations get one block per customizable item and have the top-level
        // menu icon hidden. Without customizations, setMenuIconListener runs here, a second time
        // for non-gift lines; it only replaces the listener and never changes visibility.
        if (product.getCustomizable_items() != null && product.getCustomizable_items().length > 0) {
            addCustomizationViews(product.getCustomizable_items(), product.getStock());
            menuIcon.setVisibility(View.GONE);
        } else {
            setMenuIconListener();
        }

        // The cast throws when the host is not a ShoppingBagActivity, and the empty catch then
        // skips the tutorial. Only the fragment whose tag equals firstProductFragmentTag triggers
        // showCartTutorial.
        try {

            ShoppingBagActivity shoppingBagActivity = (ShoppingBagActivity) getActivity();

            // Notify the activity when this is the product fragment it has tagged
            if (shoppingBagActivity.firstProductFragmentTag != null && (shoppingBagActivity.firstProductFragmentTag
                    .equalsIgnoreCase(getTag()))) {
                shoppingBagActivity.showCartTutorial();
            }
        } catch (Exception ex) {
        }

        return inflate;
    }

    /**
     * Appends one horizontal row per product item to attributesList, with the name in the left
     * three sevenths and the value in the right four sevenths. An empty array adds nothing; a null
     * array throws on length.
     */
    public void addProductAttributes() {
        int i;

        // dp to px with rounding. At density 2.0, 8 dp gives (int)(16 + 0.5) = 16 px. At density
        // 1.5, 5 dp gives (int)(7.5 + 0.5) = 8 px.
        final float scale = getResources().getDisplayMetrics().density;

        int padding_8 = (int) (8 * scale + 0.5f);

        int padding_5 = (int) (5 * scale + 0.5f);

        for (int r = 0; r < product.getProduct_items().length; r++) {

            // mainProductLayout
            LinearLayout linearLayout = new LinearLayout(activity);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            layoutParams.weight = 7.0F; // width

            linearLayout.setOrientation(LinearLayout.HORIZONTAL);

            linearLayout.setLayoutParams(layoutParams);

            // layoutChild
            LinearLayout.LayoutParams childLayout1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);

            childLayout1.weight = 3f; // width

            LinearLayout.LayoutParams childLayout2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);

            childLayout2.weight = 4f; // width

            // textViewOptionName
            TextView optionName = new TextView(activity);

            optionName.setEllipsize(TextUtils.TruncateAt.END);

            // Names are cut to one line with an ellipsis; values below are allowed two lines.
            optionName.setMaxLines(1);

            i = padding_8;

            optionName.setPadding(i, 0, 0, padding_5);

            optionName.setLayoutParams(childLayout1);

            optionName.setText(product.getProduct_items()[r].getName());

            optionName.setTextColor(ContextCompat.getColor(activity, R.color.dark_gary));

            CommonMethods.setTextViewStyle(activity, optionName);

            // textviewOptionValue
            TextView optionValue = new TextView(activity);

            optionValue.setEllipsize(TextUtils.TruncateAt.END);

            optionValue.setMaxLines(2);

            optionValue.setPadding(0, 0, 0, padding_5);

            optionValue.setLayoutParams(childLayout2);

            optionValue.setText(product.getProduct_items()[r].getValue());

            optionValue.setTextColor(ContextCompat.getColor(activity, R.color.dark_gary));

            CommonMethods.setTextViewStyle(activity, optionValue);

            // In right-to-left locales both texts align to the end edge. Otherwise only TOP is
            // set, which keeps the default start alignment.
            if (CommonMethods.isRtlLocale(activity)) {
                optionName.setGravity(Gravity.END | Gravity.TOP);
                optionValue.setGravity(Gravity.END | Gravity.TOP);
            } else {
                optionName.setGravity(Gravity.TOP);
                optionValue.setGravity(Gravity.TOP);
            }

            //addView on data view
            linearLayout.addView(optionName);

            linearLayout.addView(optionValue);

            // addView on product options main layout
            attributesList.addView(linearLayout);

        }
    }

    /**
     * Builds one bordered group per customizable item, with one block per group entry; a null
     * stockStatus counts the same as in stock.
     */
    private void addCustomizationViews(Customizable_items[] customizable_items, Boolean stockStatus) {
        int groupEntryCount;
        // Same dp-to-px rounding as in addProductAttributes. The margins and the other paddings in
        // this method are raw pixel values, not dp.
        final float scale = getResources().getDisplayMetrics().density;

        int padding_5 = (int) (5 * scale + 0.5f);

        // title
        TextView titleView = new TextView(activity);
        titleView.setTextSize(16);
        titleView.setSingleLine(false);
        titleView.setPadding(padding_5, 0, 0, 5);
        titleView.setText(CommonMethods.getLocalizedString(activity, R.string.app_text_customization_details));
        CommonMethods.setTextViewStyle(activity, titleView);
        customizationLayout.addView(titleView);

        // Each customizable item becomes one bordered vertical box holding one block per group
        // entry.
        for (int itemIndex = 0; itemIndex < customizable_items.length; itemIndex++) {

            // mainGroupLayout
            LinearLayout mainGroupLayout = new LinearLayout(activity);

            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            linearLayoutParams.setMargins(10, 10, 10, 10);

            mainGroupLayout.setOrientation(LinearLayout.VERTICAL);

            mainGroupLayout.setBackgroundResource(R.drawable.linear_layout_shape);

            mainGroupLayout.setLayoutParams(linearLayoutParams);

            // The entry count drives the first-entry and last-entry checks below. A null group
            // array throws here.
            groupEntryCount = customizable_items[itemIndex].getCustomizable_grp_items().length;

            // One-based position of the current entry within its group.
            int entryNumber = 1;
            // customizable group items
            for (Customizable_grp_items c : customizable_items[itemIndex].getCustomizable_grp_items()) {

                // customizationMainLayout
                LinearLayout customizationMainLayout = new LinearLayout(activity);

                LinearLayout.LayoutParams linearLayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                linearLayoutParams2.setMargins(0, 5, 0, 10);

                customizationMainLayout.setOrientation(LinearLayout.VERTICAL);

                customizationMainLayout.setLayoutParams(linearLayoutParams2);

                // title
                TextView arrayListNameClass = new TextView(activity);
                arrayListNameClass.setTextSize(14);
                arrayListNameClass.setSingleLine(false);
                arrayListNameClass.setPadding(padding_5, 0, 0, 5);
                arrayListNameClass.setText(c.getTitle());
                CommonMethods.setTextViewStyle(activity, arrayListNameClass);

                // quantity
                TextView quantity = new TextView(activity);
                quantity.setSingleLine(false);
                quantity.setPadding(padding_5, 0, 0, 5);
                quantity.setText(CommonMethods.getLocalizedString(activity, R.string.app_text_quantity) + "   " + c.getQuantity());
                quantity.setTextColor(ContextCompat.getColor(activity, R.color.dark_gary));
                CommonMethods.setTextViewStyle(activity, quantity);

                LinearLayout mainLayout = new LinearLayout(activity);

                LinearLayout.LayoutParams dataLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                dataLayoutParams.setMargins(0, 0, 0, 5);

                mainLayout.setOrientation(LinearLayout.HORIZONTAL);

                mainLayout.setLayoutParams(dataLayoutParams);

                // linearLayoutChildLayout
                LinearLayout.LayoutParams dataLayout1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                dataLayout1.weight = 1.0F;

                // linearLayoutImageParam
                LinearLayout.LayoutParams imageViewParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                imageViewParam.gravity = Gravity.RIGHT;

                // textViewAttributeValue
                TextView name = new TextView(activity);
                name.setSingleLine(false);
                name.setPadding(padding_5, 0, 0, 0);
                name.setLayoutParams(dataLayout1);
                name.setText(c.getText_value());
                name.setTextColor(ContextCompat.getColor(activity, R.color.dark_gary));
                CommonMethods.setTextViewStyle(activity, name);

                // linearLayoutMainContainer
                mainLayout.addView(name);

                // Captured as finals so the listener objects below keep this entry's own field id
                // and quantity.
                final String id_customization_field = c.getId_customization_field();
                final String cartProductQuantity = c.getQuantity();

                // imageViewOptionsMenu
                if (fragmentActivity.toLowerCase().equalsIgnoreCase("review checkout") ||
                        fragmentActivity.toLowerCase().equalsIgnoreCase("order history")) {

                } else {
                    ImageView optionsImageView = new ImageView(activity);
                    optionsImageView.setPadding(5, 0, 5, 5);
                    optionsImageView.setLayoutParams(imageViewParam);
                    optionsImageView.setBackgroundResource(R.drawable.ic_dots_vertical_grey600_24dp);

                    // An icon and its listener are built for every entry, but only the first
                    // entry's icon is added. Each group therefore shows one options icon, carrying
                    // the first entry's quantity and field id.
                    optionsImageView.setOnClickListener(new CartItemOptionsClickListener(this, optionsImageView, cartProductQuantity,
                            id_customization_field));

                    if (entryNumber == 1) {
                        mainLayout.addView(optionsImageView);
                    }
                }

                // linearLayoutOperationsLayout
                LinearLayout customizationOperationsLayout = new LinearLayout(activity);

                LinearLayout.LayoutParams operationsLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                operationsLayoutParams.setMargins(5, 5, 5, 5);

                mainLayout.setOrientation(LinearLayout.HORIZONTAL);

                mainLayout.setLayoutParams(dataLayoutParams);

                // linearLayoutOutOfStock
                LinearLayout.LayoutParams outOfStockMargins = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                outOfStockMargins.setMargins(10, 5, 0, 0);

                outOfStockMargins.gravity = Gravity.RIGHT;

                // linearLayoutRemove
                LinearLayout.LayoutParams removeMargins = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                removeMargins.setMargins(10, 5, 0, 0);

                removeMargins.gravity = Gravity.RIGHT;

                // textViewOutOfStock
                TextView outOfStockTextView = new TextView(activity);
                outOfStockTextView.setSingleLine(true);
                outOfStockTextView.setTextSize(13);
                outOfStockTextView.setPadding(5, 5, 5, 5);
                outOfStockTextView.setLayoutParams(outOfStockMargins);
                outOfStockTextView.setText(CommonMethods.getLocalizedString(activity, R.string.app_text_outstock));
                outOfStockTextView.setTextColor(ContextCompat.getColor(activity, R.color.out_of_stock_color));
                outOfStockTextView.setBackgroundResource(R.drawable.out_of_stock_shape);
                CommonMethods.setTextViewStyle(activity, outOfStockTextView);
                customizationOperationsLayout.addView(outOfStockTextView);

                // textViewRemove
                TextView removeTextView = new TextView(activity);
                removeTextView.setSingleLine(true);
                removeTextView.setText(CommonMethods.getLocalizedString(activity, R.string.app_text_remove));
                removeTextView.setTextSize(14);
                removeTextView.setPadding(5, 5, 5, 5);
                removeTextView.setTextColor(ContextCompat.getColor(activity, R.color.white));
                removeTextView.setLayoutParams(removeMargins);
                removeTextView.setBackgroundResource(R.drawable.action_button_shape);
                CommonMethods.setTextViewStyle(activity, removeTextView);

                // The Remove text is wired with this entry's quantity and field id. Because only
                // the last entry's operations row is ever added, the visible Remove acts on the
                // last entry of the group.
                removeTextView.setOnClickListener(new ProductQuantityClickListener(this, cartProductQuantity, id_customization_field));

                customizationOperationsLayout.addView(removeTextView);

                // linearLayoutIndividualContainer
                customizationMainLayout.addView(arrayListNameClass);

                customizationMainLayout.addView(mainLayout);

                // Only the last entry gets the quantity line. It also gets the out-of-stock badge
                // with Remove, but only when stockStatus is exactly FALSE and the mode is not
                // read-only. In a 3-entry group, entries 1 and 2 show only their title and value.
                if (entryNumber == groupEntryCount) {

                    customizationMainLayout.addView(quantity);

                    if (Boolean.FALSE.equals(stockStatus) && !fragmentActivity.toLowerCase().equalsIgnoreCase("review checkout") &&
                            !fragmentActivity.toLowerCase().equalsIgnoreCase("order history")) {
                        customizationMainLayout.addView(customizationOperationsLayout);
                    }
                }

                mainGroupLayout.addView(customizationMainLayout);

                entryNumber = entryNumber + 1;
            }

            customizationLayout.addView(mainGroupLayout);
        }
    }

    /**
     * Package-private. Shows the host's progress dialog, then posts one form field, cart_products,
     * whose value is the JSON string {"cart_products":[{id key, "quantity",
     * "id_product_attribute", "id_customization_field"}]} for a single line.
     */
    final void removeProductFromCart(String productQuantity, String productId, String productCombinationId,
                                     String id_customization_field) {

        JSONObject jsonObject;

        JSONArray productsArray;

        JSONObject productDataJson;

        ((ShoppingBagActivity) getActivity()).showProgressDialog();

        jsonObject = new JSONObject();

        productsArray = new JSONArray();

        productDataJson = new JSONObject();

        try {

            // The id is sent under product_id or cart_id depending on which constant comparison
            // holds. When neither holds, the entry carries no id key at all.
            if (AppConstants.platformPrestashop.equalsIgnoreCase(AppConstants.backendPrestashop)) {

                productDataJson.put("product_id", productId);

            } else if (AppConstants.platformPrestashop.equalsIgnoreCase(AppConstants.platformMagento)) {

                productDataJson.put("cart_id", productId);

            }

            productDataJson.put("quantity", productQuantity);

            productDataJson.put("id_product_attribute", productCombinationId);

            productDataJson.put("id_customization_field", id_customization_field);

            productsArray.put(productDataJson);

            jsonObject.put("cart_products", productsArray);

            // The nested JSON is serialized into the string value of a single form parameter, not
            // sent as a JSON body.
            String cartProducts = jsonObject.toString();


            HashMap<String, String> paramsBody = new HashMap<>();

            paramsBody.put("cart_products", cartProducts);

            // The session comes from the application's auth token; voucher and user_type are sent
            // as empty strings.
            paramsBody.put("session_data", app.getAuthToken());

            paramsBody.put("voucher", "");

            paramsBody.put("user_type", "");

            // request_type names the action the endpoint should perform.
            paramsBody.put("request_type", "remove_product");

            // prepare request model to call the volley request method.
            NetworkModel networkModel = new NetworkModel(activity);

            networkModel.setURL(AppConstants.endpointRemoveProduct);

            networkModel.setActivity(getActivity());

            // No extra headers are set on this request.
            networkModel.setHeaderParams(null);

            networkModel.setParams(paramsBody);

            networkModel.setMessage("FragmentCartItem.java - removeProductFromCart - Remove products from Cart");

            // ShoppingBagCallback is given this fragment so the reply can be traced back to this
            // cart line.
            networkModel.setVolleyCallback(new ShoppingBagCallback(this));

            // calling the sendRequest function of network manager.
            NetworkManager.getInstance(getActivity().getApplicationContext()).sendRequest(networkModel);

        } catch (Exception e) {

            // Any exception while building or sending shows a long toast with the localized prefix
            // and the exception message, then prints the stack trace.
            Toast.makeText(activity, CommonMethods.getLocalizedString(activity, R.string.app_text_text_exception) +
                    " " + e.getMessage(), Toast.LENGTH_LONG).show();

            // displaying the error in logcat
            e.printStackTrace();

        }
    }

    /**
     * Package-private. A non-empty install_module value wins over everything else and is shown as
     * an error dialog. Otherwise, status "success" reads cart.total_cart_items and removes this
     * fragment; "failure" shows the message only when it is non-empty; any other status shows a
     * generic toast. Bad JSON or a missing key throws JSONException, which goes to
     * CommonMethods.handleException.
     */
    final void handleCartUpdateResponse(String result) {

        try {

            String install_module_key = "install_module";

            String request_type_status_key = "status";

            String request_type_message_key = "message";

            ((ShoppingBagActivity) getActivity()).hideProgressDialog();

            JSONObject resultJson = new JSONObject(result);

            String install_module = resultJson.getString(install_module_key);

            // install_module must exist in every reply, because getString throws when the key is
            // absent.
            if (install_module.toString().trim().isEmpty()) {

                String total_cart_items = "total_cart_items";

                String request_type_status = resultJson.getString(request_type_status_key);

                String request_type_message = resultJson.getString(request_type_message_key);

                if (request_type_status.equalsIgnoreCase("success")) {

                    JSONObject cartData = resultJson.getJSONObject("cart");

                    // Update total cart items
                    int totalItems = cartData.getInt(total_cart_items);

                    // The badge count is updated before branching, from the server's total.
                    CommonMethods.updateCartCount(getActivity().getApplicationContext(), totalItems);

                    // A positive total keeps the bag open. The whole reply is passed on to
                    // handleCartDetailsResponse after this fragment is removed.
                    if (totalItems > 0) {

                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();

                        // commit only schedules the removal, so getActivity still returns the host
                        // for the calls that follow in this method.
                        fragmentTransaction.remove(this).commit();

                        ((ShoppingBagActivity) getActivity()).handleCartDetailsResponse(result);

                        if (!request_type_message.trim().isEmpty()) {
                            ((ShoppingBagActivity) getActivity()).showSuccessDialog(request_type_message);
                        }
                    } else {

                        // Sets the count to 0 again, after the earlier call. A reported total of
                        // -1 therefore leaves the badge at 0.
                        CommonMethods.updateCartCount(getActivity().getApplicationContext(), 0);

                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();

                        fragmentTransaction.remove(this).commit();

                        ((ShoppingBagActivity) getActivity()).showEmptyCart();

                        if (!request_type_message.trim().isEmpty()) {
                            ((ShoppingBagActivity) getActivity()).showSuccessDialog(request_type_message);
                        }
                    }
                } else if (request_type_status.equalsIgnoreCase("failure")) {

                    if (!request_type_message.trim().isEmpty()) {
                        ((ShoppingBagActivity) getActivity()).showErrorDialog(request_type_message);
                    }

                } else {

                    Toast.makeText(activity, CommonMethods.getLocalizedString(activity, R.string.app_text_msg_went_wrong),
                            Toast.LENGTH_SHORT).show();
                }

            } else {
                CommonMethods.showErrorDialog(getActivity(), install_module.toString().trim());
            }
        } catch (Exception e) {
            CommonMethods.handleException(getActivity(), e);
        }
    }

    /**
     * Method to set the listener of the product image
     */
    private void setProductImageListener() {
        // Read-only modes hide the remove button here and leave the image without a click
        // listener.
        if (fragmentActivity.toLowerCase().equalsIgnoreCase("review checkout") ||
                fragmentActivity.toLowerCase().equalsIgnoreCase("order history")) {
            removeButton.setVisibility(View.GONE);
        } else {
            // click event listener of products image
            productImage.setOnClickListener(new CartProductClickListener(this));
        }
    }

    /**
     * Method used to set the remove button listener
     */
    private void setRemoveButtonListener() {

        // Click event listener for remove button
        removeButton.setOnClickListener(new CartItemClickListener(this));
    }

    /**
     * Appends one row to attributesList holding a single dark green text, aligned to the bottom
     * right. Its weight of 7 is the only weight in the row, so it takes the full width. Used for
     * the chosen price or the literal GIFT.
     */
    public void addSinglePriceRow(String price) {

        // Below statement is used to get the pixels value of 5dp
        final float scale = getResources().getDisplayMetrics().density;

        int padding_5 = (int) (5 * scale + 0.5f);

        // mainProductLayout
        LinearLayout linearLayout = new LinearLayout(activity);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        layoutParams.weight = 7.0F; // width

        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        linearLayout.setLayoutParams(layoutParams);

        // layoutChild
        LinearLayout.LayoutParams childLayout1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);

        childLayout1.weight = 7f; // width

        childLayout1.gravity = Gravity.BOTTOM | Gravity.RIGHT;

        // textViewOptionName
        TextView optionName = new TextView(activity);

        optionName.setGravity(Gravity.BOTTOM | Gravity.RIGHT);

        optionName.setEllipsize(TextUtils.TruncateAt.END);

        optionName.setMaxLines(1);

        optionName.setPadding(padding_5, padding_5, 0, 0);

        optionName.setLayoutParams(childLayout1);

        optionName.setText(price);

        optionName.setTextColor(ContextCompat.getColor(activity, R.color.dark_green));

        CommonMethods.setTextViewStyle(activity, optionName);

        //addView on data view
        linearLayout.addView(optionName);

        // add view to attributes names layout
        attributesList.addView(linearLayout);
    }

    /**
     * Appends a "label: value" row to attributesList. The children split the row 6:2, so an 800 px
     * row gives the label 600 px and the value 200 px, both aligned to the bottom right.
     */
    public void addPriceRow(String value, String unitPriceText) {

        // Below statement is used to get the pixels value of 5dp
        final float scale = getResources().getDisplayMetrics().density;

        int padding_5 = (int) (5 * scale + 0.5f);

        // mainProductLayout
        LinearLayout linearLayout = new LinearLayout(activity);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        layoutParams.weight = 7.0F; // width

        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        linearLayout.setLayoutParams(layoutParams);

        // layoutChild
        LinearLayout.LayoutParams childLayout1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);

        childLayout1.weight = 6f; // width

        childLayout1.gravity = Gravity.BOTTOM | Gravity.RIGHT;

        LinearLayout.LayoutParams childLayout2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);

        childLayout2.weight = 2f; // width

        childLayout2.gravity = Gravity.BOTTOM | Gravity.RIGHT;

        // textViewOptionName
        TextView optionName = new TextView(activity);

        optionName.setGravity(Gravity.BOTTOM | Gravity.RIGHT);

        optionName.setEllipsize(TextUtils.TruncateAt.END);

        optionName.setMaxLines(1);

        optionName.setPadding(padding_5, padding_5, 0, 0);

        optionName.setLayoutParams(childLayout1);

        optionName.setText(unitPriceText + ": ");

        optionName.setTextColor(ContextCompat.getColor(activity, R.color.dark_gary));

        CommonMethods.setTextViewStyle(activity, optionName);

        // textviewOptionValue
        TextView optionValue = new TextView(activity);

        optionValue.setGravity(Gravity.BOTTOM | Gravity.RIGHT);

        optionValue.setEllipsize(TextUtils.TruncateAt.END);

        optionValue.setMaxLines(1);

        optionValue.setPadding(0, padding_5, 0, 0);

        optionValue.setLayoutParams(childLayout2);

        optionValue.setText(value);

        // Only the total row, detected by comparing the label with the localized total-price text,
        // turns the value dark green. The unit-price value keeps its default colour.
        if (unitPriceText.equalsIgnoreCase(CommonMethods.getLocalizedString(activity, R.string.app_text_total_price))) {
            optionValue.setTextColor(ContextCompat.getColor(activity, R.color.dark_green));
        }

        CommonMethods.setTextViewStyle(activity, optionValue);

        //addView on data view
        linearLayout.addView(optionName);

        linearLayout.addView(optionValue);

        // add view to attributes names layout
        attributesList.addView(linearLayout);
    }

    /**
     * Read-only modes hide the icon. Otherwise CartItemClickListener2 is attached, and visibility
     * is left alone, so an icon hidden earlier stays hidden.
     */
    public void setMenuIconListener() {
        if (fragmentActivity.toLowerCase().equalsIgnoreCase("review checkout") ||
                fragmentActivity.toLowerCase().equalsIgnoreCase("order history")) {
            menuIcon.setVisibility(View.GONE);
        } else {

            // over flow menu items click listener
            menuIcon.setOnClickListener(new CartItemClickListener2(this));
        }
    }
}
