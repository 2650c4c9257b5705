/*
 * Shows a product's information panel: a heading, an optional short description, the full
 * description and a two-column table of attributes, all taken from the fragment arguments. Each
 * attribute becomes a horizontal row built in code. The two descriptions are wrapped in minimal
 * HTML, right-to-left for RTL locales, and loaded into WebViews. Tapping the view-less/more label
 * is handled by ViewMoreClickListener.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.vipspar.androidapp.R;

import java.util.HashMap;

public class ProductInformationFragment extends Fragment {
    /**
     * Set in onAttach and used as the Context for every view built in code, so it must be set
     * before onCreateView runs.
     */
    FragmentActivity activity;

    //View Elements
    TextView headingView, viewLessMoreView;
    WebView descriptionWebView, shortDescriptionWebView;
    FrameLayout shortDescriptionCard;
    LinearLayout attributesTable, descriptionLayout;

    String heading = "",shortDescription, description;
    /**
     * HashMap iteration order is not defined, so the attribute rows may not appear in the order
     * the sender inserted them.
     */
    HashMap<String, String> attributes;


    @Override
    public void onAttach(Activity activity) {
        // The hosting activity must be a FragmentActivity, or this cast throws.
        this.activity = (FragmentActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_show_product_information, container, false);

        heading = getArguments().getString("headingFragment");
        shortDescription = getArguments().getString("shortTextDescription");
        description = getArguments().getString("textDescription");
        // Unchecked cast. The map must be present, because the row loop below iterates it without
        // a null check.
        attributes = (HashMap<String, String>) getArguments().getSerializable("attributesHashMap");
        attributesTable = rootView.findViewById(R.id.linearLayoutTableFragmentShowProductInformation);
        descriptionLayout=rootView.findViewById(R.id.linearLayoutProductDesc);
        shortDescriptionCard = rootView.findViewById(R.id.placeCardShortDescription);
        shortDescriptionWebView = rootView.findViewById(R.id.webViewShowProductShortInformation);
        descriptionWebView = rootView.findViewById(R.id.webViewShowProductInformation);
        headingView = rootView.findViewById(R.id.textViewHeadingFragmentShowProductInformation);
        viewLessMoreView = rootView.findViewById(R.id.txtViewViewLessMoreFragmentShowProductInformation);
        viewLessMoreView.setText(CommonMethods.getLocalizedString(activity, R.string.app_text_view_less));
        headingView.setText(heading);
        CommonMethods.setTextViewStyle(activity, headingView);

        // Converts dp to pixels with rounding: at density 2.0, dp10 is (int)20.5 = 20 and dp5 is
        // (int)10.5 = 10; at density 1.5 they are 15 and 8.
        float scale = getResources().getDisplayMetrics().density;
        int dp10;
        dp10 = (int) (10 * scale + 0.5f);
        int dp5;
        dp5 = (int) (5 * scale + 0.5f);


        // A null or empty short description hides both its WebView and the surrounding card.
        // Otherwise only the WebView is made visible.
        if(shortDescription!=null && !shortDescription.isEmpty()){
            shortDescriptionWebView.setVisibility(View.VISIBLE);
        }else{
            shortDescriptionWebView.setVisibility(View.GONE);
            shortDescriptionCard.setVisibility(View.GONE);
        }


        // One row per attribute key: the key label on one side and its value on the other.
        for (String key : attributes.keySet()) {
            LinearLayout parent;
            LinearLayout.LayoutParams paramsLayout;
            LinearLayout.LayoutParams paramsTv;



            // The RTL and LTR branches differ only in text gravity: TOP alone here, TOP|START in
            // the other branch.
            if(CommonMethods.isRtlLocale(activity)){
                parent = new LinearLayout(activity);
                paramsLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                paramsLayout.weight = 2.0f;
                parent.setOrientation(LinearLayout.HORIZONTAL);
                parent.setLayoutParams(paramsLayout);


                // A width of 0 with weight 1 is shared by both TextViews, so the key and value
                // columns always split the row in half.
                paramsTv = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                paramsTv.weight = 1f;
                TextView key_tv = new TextView(activity);
                key_tv.setGravity(Gravity.TOP);
                // setPadding takes left, top, right, bottom, so the wider 10dp padding stays on
                // the left side even in RTL.
                key_tv.setPadding(dp10, dp5, dp5, dp5);
                key_tv.setLayoutParams(paramsTv);
                key_tv.setText(key);
                key_tv.setTextColor(ContextCompat.getColor(activity, R.color.dark_gary));
                CommonMethods.setTextViewStyle(activity, key_tv);


                TextView value_tv = new TextView(activity);
                // Tagging each value view with its key lets the row be found later with
                // findViewWithTag(key).
                value_tv.setTag(key);
                value_tv.setGravity(Gravity.TOP);
                value_tv.setPadding(dp10, dp5, dp5, dp5);
                value_tv.setLayoutParams(paramsTv);
                value_tv.setText(attributes.get(key));
                value_tv.setTextColor(ContextCompat.getColor(activity, R.color.dark_gary));
                CommonMethods.setTextViewStyle(activity, value_tv);


                parent.addView(key_tv);
                parent.addView(value_tv);
                attributesTable.addView(parent);
            }else{
                parent = new LinearLayout(activity);
                paramsLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                paramsLayout.weight = 2.0f;
                parent.setOrientation(LinearLayout.HORIZONTAL);
                parent.setLayoutParams(paramsLayout);


                paramsTv = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                paramsTv.weight = 1f;
                TextView key_tv = new TextView(activity);
                key_tv.setGravity(Gravity.TOP | Gravity.START);
                key_tv.setPadding(dp10, dp5, dp5, dp5);
                key_tv.setLayoutParams(paramsTv);
                key_tv.setText(key);
                key_tv.setTextColor(ContextCompat.getColor(activity, R.color.dark_gary));
                CommonMethods.setTextViewStyle(activity, key_tv);


                TextView value_tv = new TextView(activity);
                value_tv.setTag(key);
                value_tv.setGravity(Gravity.TOP | Gravity.START);
                value_tv.setPadding(dp10, dp5, dp5, dp5);
                value_tv.setLayoutParams(paramsTv);
                value_tv.setText(attributes.get(key));
                value_tv.setTextColor(ContextCompat.getColor(activity, R.color.dark_gary));
                CommonMethods.setTextViewStyle(activity, value_tv);


                parent.addView(key_tv);
                parent.addView(value_tv);
                attributesTable.addView(parent);
            }
        }


        // Add listener.
        setupListeners();

        // Load description
        loadDescriptions();

        return rootView;
    }


    /**
     * Wraps each description in an HTML body with justified text and adds dir="rtl" for RTL
     * locales. A null description is concatenated as the text "null".
     */
    private void loadDescriptions(){
        String des = "";
        String sDes = "";
        if(CommonMethods.isRtlLocale(activity)){
            sDes = "<html><body dir=\"rtl\"; style=\"text-align:justify;\">"+shortDescription;
            des = "<html><body dir=\"rtl\"; style=\"text-align:justify;\">"+description;
            sDes = sDes+"</body></html>";
            des = des+"</body></html>";
        }else{
            sDes = "<html><body  style=\"text-align:justify;\">"+shortDescription;
            des = "<html><body  style=\"text-align:justify;\">"+description;
            sDes = sDes+"</body></html>";
            des = des+"</body></html>";

        }
        // JavaScript is switched on for both WebViews before their content is loaded.
        shortDescriptionWebView.getSettings().setJavaScriptEnabled(true);
        descriptionWebView.getSettings().setJavaScriptEnabled(true);
        // With a null base URL the page loads as about:blank, so relative image or link paths
        // inside the description do not resolve.
        shortDescriptionWebView.loadDataWithBaseURL(null, sDes, "text/html", "UTF-8", null);
        descriptionWebView.loadDataWithBaseURL(null, des, "text/html", "UTF-8", null);
    }

    private void setupListeners(){
        viewLessMoreView.setOnClickListener(new ViewMoreClickListener(this));
    }
}
