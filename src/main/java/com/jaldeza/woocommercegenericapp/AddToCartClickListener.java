package com.jaldeza.woocommercegenericapp;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.fragments.DateTimeRentalsFragment2;
import com.jaldeza.woocommercegenericapp.fragments.RadioSelectionPopupFragment;
import com.vipspar.androidapp.R;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class Name: AddToCartClickListener.
 * This class is used to add the selected product to the cart
 */
class AddToCartClickListener implements View.OnClickListener {
    /**
     * All state is read from and written back to this activity, so the listener must not outlive
     * it.
     */
    final ProductActivity productActivity;

    AddToCartClickListener(ProductActivity activity) {
        this.productActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // If the price is not fetched, then do not proceed further. Instead, show the message
        if (!this.productActivity.priceFetched) {
            Toast.makeText(this.productActivity.getApplicationContext(), "Product Cannot add to cart",
                    Toast.LENGTH_LONG).show();
            return;
        }
        // Any productType other than "Normal" or "hotel_booking" falls through to the
        // booked-product branch at the end.
        if (this.productActivity.productType.equalsIgnoreCase("Normal")) {
            // Case of Normal Product

            // Check whether any type of file customizations exists and if it exists, show the customization
            // message instead
            if (this.productActivity.hasFileCustomization) {
                Toast.makeText(this.productActivity.appContext, this.productActivity.customizationMessage, Toast.LENGTH_LONG)
                        .show();
            } else {
                // Setting flag to tell the activity to refresh itself
                this.productActivity.needsRefresh = true;

                try {
                    // Preparing the post parameters
                    JSONObject postParamsJson = new JSONObject();
                    JSONArray productsJsonArray = new JSONArray();
                    JSONObject singleProductJson = new JSONObject();
                    // Set the basic parameters
                    singleProductJson.put("product_id", this.productActivity.productId);
                    singleProductJson.put("quantity", String.valueOf(this.productActivity.selectedQuantity));

                    // Options selected for the product
                    JSONArray optionsJSONArray = new JSONArray();
                    // Stays false when there are no option fragments at all, so a product without
                    // options goes straight to the remaining checks.
                    boolean atLeastOneOptionNotSelected = false;

                    // Go through a sorted copy of the "Tags" of all option fragments added
                    ArrayList<String> tempOptionFragmentTagsList = new ArrayList<>();
                    tempOptionFragmentTagsList.addAll(this.productActivity.optionFragmentTags);
                    // Sorting a copy leaves the activity's own tag list untouched and gives the
                    // options array a fixed order.
                    Collections.sort(tempOptionFragmentTagsList, new ReverseStringComparator(this));

                    for (String optionFragmentTag : tempOptionFragmentTagsList) {
                        // Refer to the fragment to retrieve selected option
                        RadioSelectionPopupFragment optionsFragment = (RadioSelectionPopupFragment) productActivity.
                                getSupportFragmentManager().findFragmentByTag(optionFragmentTag);
                        // Create the required object to store option id and option value id
                        JSONObject optionJsonObject = new JSONObject();

                        // A tag whose fragment is no longer attached is skipped rather than
                        // treated as unselected.
                        if (optionsFragment == null) {
                            continue;
                        }

                        if (optionsFragment.selectedId.isEmpty()) {
                            // Check if an option value has been selected or not. If not, then assign the
                            // variable atLeastOneOptionNotSelected to true, so that API call would not be
                            // initiated. Also perform a click simulation on the fragment container
                            atLeastOneOptionNotSelected = true;
                            // Every unselected option gets a simulated click, not only the first,
                            // and the loop keeps going to check the rest.
                            optionsFragment.optionsContainer.performClick();
                            continue;
                        }

                        // Get the option id from the fragment tag
                        optionJsonObject.put("id", optionFragmentTag.split("_")[1]);
                        // Add the selected option
                        optionJsonObject.put("selected_value_id", optionsFragment.selectedId);
                        // Add this object to options JSON array
                        optionsJSONArray.put(optionJsonObject);
                    }

                    // minimal_quantity is sent with the same value as quantity.
                    singleProductJson.put("minimal_quantity", String.valueOf(this.productActivity.selectedQuantity));
                    singleProductJson.put("id_product_attribute", this.productActivity.selectedAttributeId);
                    singleProductJson.put("option", optionsJSONArray);
                    productsJsonArray.put(singleProductJson);

                    postParamsJson.put("cart_products", productsJsonArray);
                    postParamsJson.put("session_id", this.productActivity.globalApp.getShippingAddressId());
                    postParamsJson.put("coupon", "");
                    postParamsJson.put("voucher", "");
                    postParamsJson.put("email", CommonMethods.getCustomerEmail(this.productActivity.appContext));
                    postParamsJson.put("user_type", "");
                    postParamsJson.put("request_type", "add");

                    // Proceed to add the product to cart only if every option has a selected value
                    if (!atLeastOneOptionNotSelected) {
                        // Customization details are built only once every option is selected, so a
                        // blocked request never calls getCustomizationJson.
                        postParamsJson.put("customization_details", this.productActivity.getCustomizationJson());
                        // Before adding to cart, check whether the customization fields are valid
                        if (this.productActivity.customizationValid) {
                            // If product is not available for order, then inform the issue
                            if (this.productActivity.availableForOrder.equalsIgnoreCase("0")) {
                                Toast.makeText(this.productActivity.appContext,
                                        CommonMethods.getLocalizedString(this.productActivity.appContext,
                                                R.string.app_text_msg_product_not_available),
                                        Toast.LENGTH_LONG).show();
                                // If combination exists and combination not selected, then inform the issue
                            } else if (this.productActivity.combinationAvailable.equalsIgnoreCase("0")) {
                                Toast.makeText(this.productActivity.appContext,
                                        CommonMethods.getLocalizedString(this.productActivity.appContext,
                                                R.string.app_text_msg_combination),
                                        Toast.LENGTH_LONG).show();
                            } else if (this.productActivity.allowOutOfStock.equalsIgnoreCase("0") &&
                                    this.productActivity.outOfStockFlag.equalsIgnoreCase("1")) {
                                // If out of stock is not allowed and the product is out of stock, then intimate
                                // user stating product has no stock
                                Toast.makeText(this.productActivity.appContext,
                                        CommonMethods.getLocalizedString(this.productActivity.appContext,
                                                R.string.app_text_msg_product_no_stock),
                                        Toast.LENGTH_LONG).show();
                            } else {
                                // Product can be purchased, then go ahead with adding it to cart
                                this.productActivity.addProductToCart(postParamsJson.toString());
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A JSON failure is only logged; the user gets no feedback and no request is
                    // sent.
                    e.printStackTrace();
                }
            }
        } else if (this.productActivity.productType.equalsIgnoreCase("hotel_booking")) {
            // Case of Hotel Product
            DateTimeRentalsFragment2 dateTimeRentalsViewFragment2 = (DateTimeRentalsFragment2)
                    this.productActivity.getSupportFragmentManager().findFragmentByTag("FragmentHotelBooking");
            // Throws NullPointerException if no fragment is tagged "FragmentHotelBooking".
            dateTimeRentalsViewFragment2.showCategoryDialog();
        } else {
            // Case of Booked Product
            // Proceed with adding to cart only if booking data complete
            if (!this.productActivity.isBookingDataComplete()) {
                Toast.makeText(this.productActivity.getApplicationContext(), "Please Fill All Details", Toast.LENGTH_LONG).show();
                return;
            }

            JSONObject postParametersObject;
            JSONObject checkinDateObject, checkoutDateObject;
            checkinDateObject = new JSONObject();
            checkoutDateObject = new JSONObject();
            postParametersObject = new JSONObject();
            JSONArray productsJsonArray = new JSONArray();
            JSONObject singleProductJson = new JSONObject();
            try {
                // Preparing checkin date object
                checkinDateObject.put("date", this.productActivity.checkinDate);
                // "date" and "day" both carry checkinDate.
                checkinDateObject.put("day", this.productActivity.checkinDate);
                checkinDateObject.put("months", this.productActivity.checkinMonth);
                checkinDateObject.put("year", this.productActivity.checkinYear);
                checkinDateObject.put("hours", this.productActivity.checkinHours);
                checkinDateObject.put("minutes", this.productActivity.checkinMinutes);
                checkinDateObject.put("seconds", this.productActivity.checkinSeconds);

                // Preparing checkout date object
                checkoutDateObject.put("date", this.productActivity.checkoutDate);
                // As for check-in, "date" and "day" both carry checkoutDate.
                checkoutDateObject.put("day", this.productActivity.checkoutDate);
                checkoutDateObject.put("months", this.productActivity.checkoutMonth);
                checkoutDateObject.put("year", this.productActivity.checkoutYear);
                checkoutDateObject.put("hours", this.productActivity.checkoutHours);
                checkoutDateObject.put("minutes", this.productActivity.checkoutMinutes);
                checkoutDateObject.put("seconds", this.productActivity.checkoutSeconds);

                // Preparing cart products object
                singleProductJson.put("kb_checkin_selected", checkinDateObject);
                singleProductJson.put("kb_checkout_selected", checkoutDateObject);
                singleProductJson.put("id_booking_product", this.productActivity.bookingProductId);
                singleProductJson.put("id_product", this.productActivity.productId);
                singleProductJson.put("product_type", this.productActivity.productType);
                singleProductJson.put("period_type", this.productActivity.periodType);
                singleProductJson.put("price", this.productActivity.rawPrice);
                singleProductJson.put("service_type", this.productActivity.serviceType);
                singleProductJson.put("id_hotel_room", "");
                // Quantity is taken from the visible text field here, not from selectedQuantity as
                // in the normal branch.
                singleProductJson.put("quantity", this.productActivity.quantityText.getText().toString().trim());
                singleProductJson.put("time_slot", this.productActivity.timeSlot);

                productsJsonArray.put(singleProductJson);

                // Preparing post parameters
                postParametersObject.put("cart_products", productsJsonArray);

                // Initiate addition to cart
                this.productActivity.addProductToCart(postParametersObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
