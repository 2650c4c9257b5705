/*
 * Toggles the product description WebView in ProductInformationFragment between shown and hidden,
 * using the localized text of the view-more/less label as the current state.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.view.View;

import com.jaldeza.woocommercegenericapp.ProductActivity;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.vipspar.androidapp.R;

class ViewMoreClickListener implements android.view.View.OnClickListener {
    final ProductInformationFragment fragment;

    @Override
    public void onClick(View view) {
        // The label text is the only state kept: it is compared ignoring case with the localized
        // "view more" string, so any other text counts as expanded and collapses on tap.
        if (fragment.viewLessMoreView.getText().toString().equalsIgnoreCase(CommonMethods.getLocalizedString(fragment.activity, R.string.app_text_view_more))) {
            fragment.descriptionWebView.setVisibility(View.VISIBLE);
            fragment.viewLessMoreView.setText(CommonMethods.getLocalizedString(fragment.activity, R.string.app_text_view_less));
            ((ProductActivity) fragment.getActivity()).scrollToTop();
        } else {
            fragment.descriptionWebView.setVisibility(View.GONE);
            fragment.viewLessMoreView.setText(CommonMethods.getLocalizedString(fragment.activity, R.string.app_text_view_more));
        }
    }

    ViewMoreClickListener(ProductInformationFragment productinformationfragment) {
        fragment = productinformationfragment;
    }
}
