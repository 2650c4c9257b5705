/*
 * Proceed-to-payment handler for the review checkout screen. It stops first on a pending
 * minimum-purchase message, then on the GDPR check, then branches on the activity's shippingMode:
 * "pp_shipping" consults the per-product shipping fragment, "1" requires a selected option in the
 * shipping list, and any other value never proceeds. When a check passes it opens
 * PaymentMethodsActivity with total, address, currency and the trimmed order comment in a bundle;
 * when it fails it scrolls to the shipping methods section and shows a toast.
 */
package com.jaldeza.woocommercegenericapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Toast;

import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.classes.ShippingOption;
import com.jaldeza.woocommercegenericapp.fragments.CartTotalAmountFragment;
import com.jaldeza.woocommercegenericapp.fragments.ShippingMethodsFragment;
import com.jaldeza.woocommercegenericapp.fragments.PerProductShippingMethodsFragment;
import com.jaldeza.woocommercegenericapp.models.cart.Total;
import com.vipspar.androidapp.R;

import java.util.ArrayList;

class ReviewCheckoutClickListener implements View.OnClickListener {
    final ReviewCheckoutActivity activity;

    ReviewCheckoutClickListener(ReviewCheckoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each failing shipping branch only builds its toast; the single show() after the if/else
        // displays it.
        Toast toast;
        // Any non-empty minimumPurchaseMessage stops checkout before GDPR or shipping are looked
        // at, and is itself the error text shown.
        if (!this.activity.minimumPurchaseMessage.isEmpty()) {
            CommonMethods.showToastError(this.activity, activity.appContext, activity.minimumPurchaseMessage);
            return;
        }
        if (CommonMethods.isGdprChecked(this.activity, this.activity.gdprView)) {
            Intent intent;
            Bundle bundle;
            // The mode comparison ignores case, so "PP_SHIPPING" also takes this branch.
            if (this.activity.shippingMode.equalsIgnoreCase("pp_shipping")) {
                boolean atLeastOneShipping = true;
                FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
                PerProductShippingMethodsFragment perProductShippingFragment = (PerProductShippingMethodsFragment) fragmentManager.findFragmentByTag("fragmentPerProductShippingMethods");
                // A missing per-product fragment counts as available; only a present fragment with
                // allShippingAvailable false blocks checkout.
                if (perProductShippingFragment != null && !perProductShippingFragment.allShippingAvailable) {
                    atLeastOneShipping = false;
                }
                if (atLeastOneShipping) {
                    CartTotalAmountFragment paymentSummaryFragment = (CartTotalAmountFragment) fragmentManager.findFragmentByTag("PaymentSummary");
                    ArrayList<Total> totals = new ArrayList<>();
                    if (paymentSummaryFragment != null) {
                        totals = paymentSummaryFragment.totals;
                    }
                    intent = new Intent(this.activity, PaymentMethodsActivity.class);
                    bundle = new Bundle();
                    // Only this branch sends the per-product shipping choices from
                    // buildPpShippingsJson; the mode-1 branch sends the same extras without this
                    // one.
                    bundle.putString(AppConstants.ppShippings, this.activity.buildPpShippingsJson());
                    bundle.putString(AppConstants.orderTotalPrice,this.activity.totalCost);
                    bundle.putString(AppConstants.extraShippingAddressId, this.activity.shippingAddressId);
                    bundle.putString(AppConstants.currencySymbolKey, this.activity.currencySymbol);
                    bundle.putString(AppConstants.currencyCodeKey, this.activity.currencyCode);
                    // The comment is trimmed, so whitespace-only input arrives as an empty string.
                    bundle.putString(AppConstants.extraOrderMessage, this.activity.orderCommentEditText.getText().toString().trim());
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    return;
                }
                // Brings the shipping methods section into view before the unavailable-shipping
                // toast is shown.
                this.activity.scrollView.scrollTo(0, this.activity.shippingMethodsLayout.getTop());
                Context context = this.activity.appContext;
                toast = Toast.makeText(context, CommonMethods.getLocalizedString(this.activity.appContext, R.string.app_text_msg_shipping_methods_unavailable), Toast.LENGTH_SHORT);
            } else if (this.activity.shippingMode.equalsIgnoreCase("1")) {
                // Treated as available unless the shipping list is shown without a selected option
                String shippingAvailable = "Yes";
                FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
                FragmentManager fm = fragmentManager;
                ShippingMethodsFragment shippingMethodsFragment = (ShippingMethodsFragment) fragmentManager.findFragmentByTag("fragmentShippingMethods");
                // The scan runs only when the fragment exists, reports shippingAvailable "1" and
                // lists at least one option; in every other case shippingAvailable stays "Yes" and
                // checkout proceeds.
                if (shippingMethodsFragment != null && shippingMethodsFragment.shippingAvailable.equalsIgnoreCase("1") && shippingMethodsFragment.listView.getCount() > 0) {
                    int j = 0;
                    // Stops at the first selected option. Example: [unselected, selected] sets
                    // "No" at j=0 then "Yes" at j=1 and proceeds; [unselected, unselected] ends
                    // with "No" and blocks.
                    while (true) {
                        if (j >= shippingMethodsFragment.listView.getCount()) {
                            break;
                        } else if (((ShippingOption) shippingMethodsFragment.listView.getItemAtPosition(j)).isSelected()) {
                            shippingAvailable = "Yes";
                            break;
                        } else {
                            shippingAvailable = "No";
                            j++;
                        }
                    }
                }
                if (shippingAvailable.equalsIgnoreCase("Yes")) {
                    CartTotalAmountFragment paymentSummaryFragment = (CartTotalAmountFragment) fm.findFragmentByTag("PaymentSummary");
                    ArrayList<Total> totals = new ArrayList<>();
                    if (paymentSummaryFragment != null) {
                        totals = paymentSummaryFragment.totals;
                    }
                    intent = new Intent(this.activity, PaymentMethodsActivity.class);
                    bundle = new Bundle();
                    bundle.putString(AppConstants.extraShippingAddressId, this.activity.shippingAddressId);
                    bundle.putString(AppConstants.orderTotalPrice,this.activity.totalCost);
                    bundle.putString(AppConstants.currencySymbolKey, this.activity.currencySymbol);
                    bundle.putString(AppConstants.currencyCodeKey, this.activity.currencyCode);
                    bundle.putString(AppConstants.extraOrderMessage, this.activity.orderCommentEditText.getText().toString().trim());
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    return;
                }
                this.activity.scrollView.scrollTo(0, this.activity.shippingMethodsLayout.getTop());
                Context context = this.activity.appContext;
                toast = Toast.makeText(context, CommonMethods.getLocalizedString(this.activity.appContext, R.string.app_text_msg_select_shipping_methods), Toast.LENGTH_SHORT);
            } else {
                // Any other shippingMode never reaches payment: it always scrolls, and shows the
                // select-shipping toast only when shippingMessage is non-empty; otherwise nothing
                // besides the scroll happens.
                this.activity.scrollView.scrollTo(0, this.activity.shippingMethodsLayout.getTop());
                if (this.activity.shippingMessage.isEmpty()) {
                    return;
                }
                toast = Toast.makeText(this.activity.appContext, CommonMethods.getLocalizedString(this.activity.appContext, R.string.app_text_msg_select_shipping_methods), Toast.LENGTH_SHORT);
            }
            toast.show();
            return;
        }
        // Reached only when the GDPR check fails; this uses a long toast, unlike the short
        // shipping toasts.
        toast = Toast.makeText(this.activity.appContext, CommonMethods.getLocalizedString(this.activity.appContext, R.string.app_text_gdpr_please_select_terms_and_conditions), Toast.LENGTH_LONG);
        toast.show();
    }
}
