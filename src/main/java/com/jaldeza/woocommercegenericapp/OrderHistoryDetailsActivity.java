/*
 * Shows the details of one past order. onCreate reads the order id from the intent extras and,
 * only when the network is connected, binds and labels every view, hides the content and calls
 * fetchOrderDetails. fetchOrderDetails posts the order id to the order-details endpoint with an
 * OrderHistoryDetailsResponseListener callback. handleServerResponse checks the raw reply and
 * passes successful text to parseOrderDetails, which maps it with Gson into Main_Order_Details and
 * fills fragments and sections. The view fields are set only on the connected path, so the parsing
 * methods rely on onCreate having taken that branch first.
 */
package com.jaldeza.woocommercegenericapp;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.classes.GlobalClass;
import com.jaldeza.woocommercegenericapp.customs.StatusHistoryAdapter;
import com.jaldeza.woocommercegenericapp.fragments.AddressFragment;
import com.jaldeza.woocommercegenericapp.fragments.OrderHeadingFragment;
import com.jaldeza.woocommercegenericapp.fragments.OrderSummaryFragment;
import com.jaldeza.woocommercegenericapp.fragments.PaymentSummaryFragment;
import com.jaldeza.woocommercegenericapp.models.NetworkModel;
import com.jaldeza.woocommercegenericapp.models.cart.Products;
import com.jaldeza.woocommercegenericapp.models.cart.Total;
import com.jaldeza.woocommercegenericapp.models.cart.Vouchers;
import com.jaldeza.woocommercegenericapp.models.order_history.Order_history;
import com.jaldeza.woocommercegenericapp.models.order_history_details.Main_Order_Details;
import com.jaldeza.woocommercegenericapp.models.order_history_details.Status_history;
import com.jaldeza.woocommercegenericapp.models.shipping_address.Shipping_address;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;
import com.vipspar.androidapp.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderHistoryDetailsActivity extends FragmentActivity
{

    private Context appContext;
    /**
     * Fragment containers found by id in onCreate; the show methods pass their ids to fragment
     * transactions, so they must be bound before any response is parsed.
     */
    LinearLayout shippingAddressLayout, orderDetailsLayout, orderSummaryLayout, paymentSummaryLayout, giftWrappingMessageLayout, billingAddressLayout;
    /**
     * Stays empty when the intent has no order id extra, and is sent unchanged as the order_id
     * parameter.
     */
    String orderId = "";
    GlobalClass globalApp;
    TextView shippingMethodText, orderDetailsText, shippingDetailsText, billingDetailsText, orderSummaryText, paymentSummaryText, shippingMethodTitleText, paymentMethodText, paymentMethodTitleText, giftWrappingTitleText, giftWrappingMessageText, statusHistoryTitleText, orderCommentTitleText, orderCommentText, giftWrappingText;
    FrameLayout giftWrappingCard, statusHistoryCard, orderCommentCard;
    ListView statusHistoryList;
    ScrollView scrollView;
    /**
     * Assigned just before fetchOrderDetails runs, and hidden by handleServerResponse once a reply
     * without an install_module message arrives.
     */
    ProgressBar progressBar;

    /**
     * Uses add, not replace, so each call stacks one more OrderSummaryFragment in
     * orderSummaryLayout under the same "OrderSummary" tag. For example, an order with three
     * products gives three stacked fragments. The bundle carries this class's name for click
     * handling and one product as a Serializable.
     */
    private void showOrderSummary(Products productsInfo)
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        OrderSummaryFragment orderSummaryFragment = new OrderSummaryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("activityNameForClickEvent", "com.jaldeza.woocommercegenericapp.OrderHistoryDetailsActivity");
        bundle.putString("fragmentActivity", "Review Checkout");
        bundle.putSerializable("productInfo", productsInfo);
        orderSummaryFragment.setArguments(bundle);
        fragmentTransaction.add(orderSummaryLayout.getId(), orderSummaryFragment, "OrderSummary");
        fragmentTransaction.commit();
    }

    /**
     * Adds the heading fragment for the Order_history part of the reply; because this is an add, a
     * second call would stack a second heading.
     */
    private void showOrderHeading(Order_history order_history)
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        OrderHeadingFragment orderHeadingFragment = new OrderHeadingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fragmentActivity", "order history");
        bundle.putSerializable("orderDetails", order_history);
        orderHeadingFragment.setArguments(bundle);
        fragmentTransaction.add(orderDetailsLayout.getId(), orderHeadingFragment, "orderHeadingfragment");
        fragmentTransaction.commit();
    }

    /**
     * Same shape as showShippingAddress but targets billingAddressLayout with the tag
     * "BillingAddress"; the argument still uses the key "shippingAddress".
     */
    private void showBillingAddress(Shipping_address shippingAddress)
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        AddressFragment shipping_address = new AddressFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fragmentActivity", "Order History");
        bundle.putSerializable("shippingAddress", shippingAddress);
        shipping_address.setArguments(bundle);
        fragmentTransaction.add(billingAddressLayout.getId(), shipping_address, "BillingAddress");
        fragmentTransaction.commit();
    }

    /**
     * Reads the top-level fields of the raw reply. getString throws when a key is missing, and the
     * catch below hands that to CommonMethods.handleException. A non-empty install_module message
     * shows an error dialog. Otherwise the status picks between parsing, a toast with the server
     * message and a generic toast.
     */
    void handleServerResponse(String response)
    {

        try
        {
            JSONObject obj = new JSONObject(response);
            String installModuleMsg = obj.getString("install_module");
            String status = "";
            String message = "";

            // A non-empty message short-circuits all else: only the dialog shows, the scroll view
            // stays hidden and the progress bar keeps showing.
            if (!installModuleMsg.toString().trim().isEmpty())
            {

                CommonMethods.showErrorDialog(OrderHistoryDetailsActivity.this, installModuleMsg.toString().trim());
            } else
            {
                // Both keys are read before the status is tested, so a success reply that lacks
                // "message" still throws into the catch.
                status = obj.getString("status");
                message = obj.getString("message");

                // The comparison ignores case, so "SUCCESS" also parses. Any status other than
                // success or failure, for example "pending", gets the generic localized text.
                if (status.equalsIgnoreCase("success"))
                {
                    // The unmodified reply is passed on; parseOrderDetails does its own entity
                    // replacement and parses the text again.
                    parseOrderDetails(response.toString());
                } else if (status.equalsIgnoreCase("failure"))
                {
                    Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
                } else
                {
                    Toast.makeText(appContext, CommonMethods.getLocalizedString(appContext, R.string.app_text_msg_went_wrong), Toast.LENGTH_SHORT).show();
                }

                // Runs after each of the three status branches, including after parsing, so the
                // content appears once the views are filled or the toast has shown.
                scrollView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        } catch (Exception e)
        {
            CommonMethods.handleException(this, e);
        }
    }

    /**
     * Copies the totals array into an ArrayList so it can go in the bundle as a Serializable. The
     * "attributesHashMap" key carries that List<Total>, and "discountsHashMap" carries the
     * Vouchers array. This method uses replace, unlike the other show methods, so a repeat call
     * swaps the fragment instead of stacking it. A null totals array throws at the loop, and
     * parseOrderDetails's inner catch handles that.
     */
    private void showPaymentSummary(Total[] totalArray, Vouchers[] vouchers)
    {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        List<Total> orderTotalsList = new ArrayList<Total>();

        for (Total t : totalArray)
        {
            orderTotalsList.add(t);
        }


        PaymentSummaryFragment paymentSummaryFragment = new PaymentSummaryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("activityNameForClickEvent", "com.jaldeza.woocommercegenericapp.OrderHistoryDetailsActivity");
        bundle.putSerializable("attributesHashMap", (Serializable) orderTotalsList);
        bundle.putSerializable("discountsHashMap", (Serializable) vouchers);
        paymentSummaryFragment.setArguments(bundle);
        fragmentTransaction.replace(paymentSummaryLayout.getId(), paymentSummaryFragment, "PaymentSummary");
        fragmentTransaction.commit();
    }

    /**
     * Adds the shipping address fragment with no null check on the address, unlike the billing
     * path in parseOrderDetails.
     */
    private void showShippingAddress(Shipping_address shippingAddress)
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        AddressFragment shipping_address = new AddressFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fragmentActivity", "Order History");
        bundle.putSerializable("shippingAddress", shippingAddress);
        shipping_address.setArguments(bundle);
        fragmentTransaction.add(shippingAddressLayout.getId(), shipping_address, "ShippingAddress");
        fragmentTransaction.commit();
    }

    /**
     * Has two layers of handling. The outer catch takes JSONException from parsing the
     * entity-replaced text. The inner catch takes anything thrown while mapping or reading the
     * object, such as a null order_details or a missing nested object. Both go to
     * CommonMethods.handleException. Fragments and text set before the failing step stay on
     * screen.
     */
    private void parseOrderDetails(String response)
    {
        try
        {
            // "&quot;" becomes an escaped quote, so the JSON text stays valid, and "&amp;" a plain "&".
            String modifiedResponse = response.replaceAll("&quot;", "\\\\\"").replaceAll("&amp;", "&");
            // For example, a product name sent as Bag &quot;A&quot; becomes Bag \"A\" in the text
            // and reads back as Bag "A" once parsed.
            JSONObject jsonObject = new JSONObject(modifiedResponse);
            try
            {
                Gson gson = new Gson();
                // The parsed object is turned back into a string and handed to Gson, so the
                // reply's field names must match Main_Order_Details. getOrder_details() is used
                // many times below without a null check.
                Main_Order_Details orderDetailsObject = gson.fromJson(jsonObject.toString(), Main_Order_Details.class);
                showOrderHeading(orderDetailsObject.getOrder_details().getOrder_history());
                showShippingAddress(orderDetailsObject.getOrder_details().getShipping_address());

                // The billing address is optional: when it is absent, the billing header is hidden
                // and no fragment is added.
                if (orderDetailsObject.getOrder_details().getBilling_address() != null)
                {
                    billingDetailsText.setVisibility(View.VISIBLE);
                    showBillingAddress(orderDetailsObject.getOrder_details().getBilling_address());
                } else
                {
                    billingDetailsText.setVisibility(View.GONE);
                }

                Products[] products = orderDetailsObject.getOrder_details().getProducts();

                // An empty array adds no summary fragments; a null array throws here, and the
                // inner catch handles it.
                for (Products p : products)
                {
                    showOrderSummary(p);
                }

                // Both shipping_method and payment_method must be present in the reply, since
                // their names are read directly and then styled.
                shippingMethodText.setText(orderDetailsObject.getOrder_details().getShipping_method().getName());
                CommonMethods.setTextViewStyle(appContext, shippingMethodText);
                paymentMethodText.setText(orderDetailsObject.getOrder_details().getPayment_method().getName());
                CommonMethods.setTextViewStyle(appContext, paymentMethodText);
                showPaymentSummary(orderDetailsObject.getOrder_details().getTotal(), orderDetailsObject.getOrder_details().getVouchers());


                // The flags are compared as strings against "1", which gives three outcomes. If
                // wrapping is available and applied with a non-blank message, the trimmed message
                // shows. If it is applied but the message is blank, only the message row hides and
                // the card and title stay. In every other case the title and card hide. For
                // example, available "1" with applied "0" hides the whole card.
                if (orderDetailsObject.getOrder_details().getGift_wrapping().getAvailable().equalsIgnoreCase("1"))
                {
                    if (orderDetailsObject.getOrder_details().getGift_wrapping().getApplied().equalsIgnoreCase("1"))
                    {
                        if (!orderDetailsObject.getOrder_details().getGift_wrapping().getMessage().trim().isEmpty())
                        {
                            giftWrappingMessageText.setText(orderDetailsObject.getOrder_details().getGift_wrapping().getMessage().trim());
                            CommonMethods.setTextViewStyle(appContext, giftWrappingMessageText);
                        } else
                        {
                            giftWrappingMessageLayout.setVisibility(View.GONE);
                        }
                    } else
                    {
                        giftWrappingTitleText.setVisibility(View.GONE);
                        giftWrappingCard.setVisibility(View.GONE);
                    }
                } else
                {
                    giftWrappingTitleText.setVisibility(View.GONE);
                    giftWrappingCard.setVisibility(View.GONE);
                }

                // The length is read directly, so a null array throws into the inner catch. A
                // non-empty array is copied into a list for StatusHistoryAdapter with the row
                // layout; an empty one hides the title and card.
                if (orderDetailsObject.getOrder_details().getStatus_history().length > 0)
                {
                    List<Status_history> statusHistories = new ArrayList<Status_history>();

                    for (Status_history status_history1 : orderDetailsObject.getOrder_details().getStatus_history())
                    {
                        statusHistories.add(status_history1);
                    }

                    StatusHistoryAdapter statusHistoryAdapter = new StatusHistoryAdapter(appContext, R.layout.list_status_history_row, statusHistories);
                    statusHistoryList.setAdapter(statusHistoryAdapter);
                } else
                {
                    statusHistoryTitleText.setVisibility(View.GONE);
                    statusHistoryCard.setVisibility(View.GONE);
                }
                // The comment is trimmed first, so a whitespace-only comment counts as empty and
                // hides the section. Otherwise the title and card are set visible explicitly.
                if (!orderDetailsObject.getOrder_details().getOrder_comment().trim().isEmpty())
                {
                    orderCommentText.setText(orderDetailsObject.getOrder_details().getOrder_comment().trim());
                    orderCommentTitleText.setVisibility(View.VISIBLE);
                    orderCommentCard.setVisibility(View.VISIBLE);
                } else
                {
                    orderCommentTitleText.setVisibility(View.GONE);
                    orderCommentCard.setVisibility(View.GONE);
                }
            } catch (Exception e)
            {
                CommonMethods.handleException(this, e);
            }
        } catch (JSONException e)
        {

            CommonMethods.handleException(this, e);
        }

    }

    /**
     * Builds the request parameters with user_type fixed to "registered" and the current orderId,
     * which may be empty. Header params are null, and the message string is a label handed to
     * NetworkModel. The request goes through the NetworkManager instance for appContext, with an
     * OrderHistoryDetailsResponseListener wrapping this activity as the callback.
     */
    private void fetchOrderDetails()
    {
        HashMap<String, String> orderDetailsHashMap = new HashMap<String, String>();
        orderDetailsHashMap.put("user_type", "registered");
        orderDetailsHashMap.put("order_id", orderId);
        NetworkModel networkModel = new NetworkModel(getApplicationContext())
                .setActivity(this)
                .setContext(getApplicationContext())
                .setURL(AppConstants.endpointGetOrderDetails)
                .setMessage("OrderHistoryDetailsActivity.java - showOrderDetails - Fetch the history of the order")
                .setHeaderParams(null)
                .setParams(orderDetailsHashMap)
                .setVolleyCallback(new OrderHistoryDetailsResponseListener(this));
        NetworkManager.getInstance(appContext).sendRequest(networkModel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        CommonMethods.setAppLocale(this, AppPreferences.getLanguageCode(getApplicationContext()));
        setContentView(R.layout.activity_order_history_details);
        appContext = getApplicationContext();
        globalApp = (GlobalClass) appContext;
        ActionBar actionBar = getActionBar();

        CommonMethods.setupActionBarTitleWithFallback(actionBar, this, CommonMethods.getLocalizedString(appContext, R.string.app_text_order_details));
        CommonMethods.setActionBarColor(appContext, actionBar);
        ViewGroup bottomNavigationView = (ViewGroup) findViewById(R.id.bottom_navigation_view_order_history_details_activity);
        CommonMethods.setupBottomNavigation(this, bottomNavigationView, "Others");
        int[] scrollableTabIds = {R.id.scrollViewProductInfo};
        CommonMethods.addBottomPaddingToViews(this, R.id.bottom_navigation_view_order_history_details_activity, scrollableTabIds);

        // Extras are read before the network check, so orderId is set even when the offline path
        // is taken.
        Bundle extras = getIntent().getExtras();

        if (extras != null && extras.containsKey(AppConstants.extraOrderId))
        {
            orderId = extras.getString(AppConstants.extraOrderId);
        }

        // Only this branch binds views and sends the request. The offline branch calls
        // openNoInternet and leaves every view field null.
        if (CommonMethods.isNetworkConnected(appContext))
        {
            giftWrappingCard = (FrameLayout) findViewById(R.id.cardViewGiftWrapping);
            statusHistoryCard = (FrameLayout) findViewById(R.id.cardViewStatusHistory);
            orderCommentCard = (FrameLayout) findViewById(R.id.cardViewOrderComment);
            scrollView = (ScrollView) findViewById(R.id.scrollViewProductInfo);
            // The stored colour gets a "#" prefix, so the preference must hold bare hex digits,
            // such as "FFFFFF" giving "#FFFFFF". Color.parseColor throws IllegalArgumentException
            // on a malformed value, and nothing here catches it.
            scrollView.setBackgroundColor(Color.parseColor("#" + AppPreferences.getBackgroundColor(appContext)));
            shippingAddressLayout = (LinearLayout) findViewById(R.id.linearLayoutShippingAddressFragment);
            billingAddressLayout = (LinearLayout) findViewById(R.id.linearLayoutBillingAddressFragment);
            orderSummaryLayout = (LinearLayout) findViewById(R.id.linearLayoutOrderSummaryFragment);
            paymentSummaryLayout = (LinearLayout) findViewById(R.id.linearLayoutPaymentSummaryFragment);
            orderDetailsLayout = (LinearLayout) findViewById(R.id.linearLayoutOrderDetailsFragment);
            giftWrappingMessageLayout = (LinearLayout) findViewById(R.id.linearLayoutGiftWrappingMessage);

            shippingMethodText = (TextView) findViewById(R.id.textViewShippingMethod);
            paymentMethodText = (TextView) findViewById(R.id.textViewPaymentMethod);

            orderDetailsText = (TextView) findViewById(R.id.textViewOrderDetails);
            shippingDetailsText = (TextView) findViewById(R.id.textViewShippingDetails);
            billingDetailsText = (TextView) findViewById(R.id.textViewBillingDetails);
            orderSummaryText = (TextView) findViewById(R.id.textViewOrderSummary);
            paymentSummaryText = (TextView) findViewById(R.id.textViewPaymentSummary);
            shippingMethodTitleText = (TextView) findViewById(R.id.textViewShippingMethodTitle);
            paymentMethodTitleText = (TextView) findViewById(R.id.textViewPaymentMethodTitle);
            giftWrappingMessageText = (TextView) findViewById(R.id.textViewGiftWrappingMessage);
            giftWrappingTitleText = (TextView) findViewById(R.id.textViewGiftWrappingTitle);
            statusHistoryTitleText = (TextView) findViewById(R.id.textViewStatusHistoryTitle);
            orderCommentTitleText = (TextView) findViewById(R.id.textViewOrderCommentTitle);
            orderCommentText = (TextView) findViewById(R.id.textViewOrderComment);
            giftWrappingText = (TextView) findViewById(R.id.textViewGiftWrappingText);

            statusHistoryList = (ListView) findViewById(R.id.listViewStatusHistory);

            CommonMethods.setTextViewStyle(appContext, orderDetailsText);
            CommonMethods.setTextViewStyle(appContext, shippingDetailsText);
            CommonMethods.setTextViewStyle(appContext, billingDetailsText);
            CommonMethods.setTextViewStyle(appContext, orderSummaryText);
            CommonMethods.setTextViewStyle(appContext, paymentSummaryText);
            CommonMethods.setTextViewStyle(appContext, shippingMethodTitleText);
            CommonMethods.setTextViewStyle(appContext, paymentMethodTitleText);
            CommonMethods.setTextViewStyle(appContext, giftWrappingTitleText);
            CommonMethods.setTextViewStyle(appContext, orderCommentTitleText);

            orderDetailsText.setText(CommonMethods.getLocalizedString(appContext, R.string.app_text_order_details));
            shippingDetailsText.setText(CommonMethods.getLocalizedString(appContext, R.string.app_text_shipping_address));
            orderSummaryText.setText(CommonMethods.getLocalizedString(appContext, R.string.app_text_order_summary));
            paymentSummaryText.setText(CommonMethods.getLocalizedString(appContext, R.string.app_text_payment_summary));
            shippingMethodTitleText.setText(CommonMethods.getLocalizedString(appContext, R.string.app_text_shipping_method));
            paymentMethodTitleText.setText(CommonMethods.getLocalizedString(appContext, R.string.app_text_payment_method));
            giftWrappingTitleText.setText(CommonMethods.getLocalizedString(appContext, R.string.app_text_gift_wrapping));
            orderCommentTitleText.setText(CommonMethods.getLocalizedString(appContext, R.string.app_text_comment));
            statusHistoryTitleText.setText(CommonMethods.getLocalizedString(appContext, R.string.app_text_status_history));
            billingDetailsText.setText(CommonMethods.getLocalizedString(appContext, R.string.app_text_billing_address));
            giftWrappingText.setText(CommonMethods.getLocalizedString(appContext, R.string.app_text_requested_gift_order));

            // The content is hidden and the progress bar found before the request is sent, so the
            // handling of the reply can switch both back.
            scrollView.setVisibility(View.GONE);
            progressBar = (ProgressBar) findViewById(R.id.progressBar);
            fetchOrderDetails();
        } else
        {
            CommonMethods.openNoInternet(this);
        }
    }

    /**
     * The action bar's home item finishes this activity; any other item falls through to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Respond to the action bar's Up/Home button
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Re-applies the stored language code each time the activity resumes, not only when it is
     * created.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        CommonMethods.setAppLocale(this, AppPreferences.getLanguageCode(getApplicationContext()));
    }
}
