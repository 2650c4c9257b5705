/*
 * Shows a heading and a non-scrolling grid of products taken from its arguments. Each Products
 * model is copied into a ProductItem that carries the click action name and a column width, and
 * the items go to ProductGridAdapter2. When the product list is empty, a no-data panel is shown
 * instead. The heading is upper-cased, styled and given the stored background colour, or it is
 * hidden when blank.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.classes.ProductItem;
import com.jaldeza.woocommercegenericapp.customs.ExpandableHeightGridView;
import com.jaldeza.woocommercegenericapp.customs.ProductGridAdapter2;
import com.jaldeza.woocommercegenericapp.models.home.Products;
import com.vipspar.androidapp.R;

import java.util.ArrayList;

public class ExpandableGridFragment extends Fragment {

    LinearLayout noProductLayout;
    TextView noDataText,contactAdminText;
    private FragmentActivity activity;
    String headingName = "Fragment Name";
    String activityNameForClick = "";
    ArrayList<Products> products = new ArrayList<Products>();
    int spanCount, deviceWidth;
    @Override
    public void onAttach(Activity activity) {
        this.activity = (FragmentActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_expandable_grid_view, container, false);
        activity.getSupportFragmentManager();
        // The arguments must hold headingFragment, a serializable ArrayList of Products under
        // fproductDetails, activityNameForClickEvent, spanCount and deviceWidth. getInt returns 0
        // for a missing count or width.
        headingName = getArguments().getString("headingFragment");
        products = (ArrayList<Products>) getArguments().getSerializable("fproductDetails");
        activityNameForClick = getArguments().getString("activityNameForClickEvent");
        spanCount = getArguments().getInt("spanCount");
        deviceWidth =  getArguments().getInt("deviceWidth");
        noProductLayout = (LinearLayout) fragmentView.findViewById(R.id.linearLayoutNoProductFound);
        noDataText = (TextView) fragmentView.findViewById(R.id.textViewNoData);
        contactAdminText = (TextView) fragmentView.findViewById(R.id.textViewContactAdmin);
        noDataText.setText(CommonMethods.getLocalizedString(getActivity().getApplicationContext(), R.string.app_text_no_data_found));
        contactAdminText.setText(CommonMethods.getLocalizedString(getActivity().getApplicationContext(), R.string.app_text_module_not_installed));
        TextView headingNameFragment = (TextView) fragmentView.findViewById(R.id.textViewHeadingNameFragmentExpandableGridView);
        // The colour is stored without its leading hash, so ff0000 becomes #ff0000.
        // Color.parseColor throws on text it cannot read.
        headingNameFragment.setBackgroundColor(Color.parseColor("#" + AppPreferences.getBackgroundColor(activity)));
        if (headingName.trim().isEmpty()) {
            headingNameFragment.setVisibility(View.GONE);
        } else {
            headingNameFragment.setText(headingName.toUpperCase());
        }
        CommonMethods.setTextViewStyle(activity, headingNameFragment);
        ExpandableHeightGridView expandableGridView = (ExpandableHeightGridView) fragmentView.findViewById(R.id.gridViewFragmentExpandableGridView);
        // Expanded mode lets the grid take its full content height instead of scrolling on its
        // own.
        expandableGridView.setExpanded(true);
        expandableGridView.setFocusable(false);
        expandableGridView.setNumColumns(spanCount);
        ProductItem productItem;
        // Each item's width is deviceWidth for one column and half of it for two, so 1080 becomes
        // 540. Any other span count keeps the full device width.
        int availableColumnWidth = deviceWidth;
        switch (spanCount) {
            case 1:
                break;
            case 2:
                availableColumnWidth = availableColumnWidth / 2;
                break;

        }
        ArrayList<ProductItem> productItems = new ArrayList<>();
        // products must be non-null. An empty list still builds an empty adapter while the no-data
        // panel is shown.
        if (products.size() > 0) {
            for (Products product : products) {
                //pid,image,name,price,onClickAction,discountPrice,discountPercentage, new Products,SaleProdocts
                productItem = new ProductItem(product.getId(), product.getSrc(), product.getName(), product.getPrice(), activityNameForClick, product.getDiscount_price(), product.getDiscount_percentage(), product.getNew_products(), product.getOn_sale_products(), product.getAvailable_for_order(), product.getShow_price(), product.getIs_in_wishlist(), availableColumnWidth, product.getImageContentMode());
                productItems.add(productItem);
            }
            noProductLayout.setVisibility(View.GONE);
        } else {
            noProductLayout.setVisibility(View.VISIBLE);
        }
        // The same activity is passed both as the stored field and through getActivity.
        ProductGridAdapter2 adapter = new ProductGridAdapter2(activity, getActivity(), R.layout.expandable_grid_item, productItems);
        expandableGridView.setAdapter(adapter);
        return fragmentView;
    }
}
