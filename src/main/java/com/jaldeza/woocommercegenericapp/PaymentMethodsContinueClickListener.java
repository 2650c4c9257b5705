package com.jaldeza.woocommercegenericapp;

import static com.jaldeza.woocommercegenericapp.classes.AppConstants.clientIdKey;
import static com.jaldeza.woocommercegenericapp.classes.AppConstants.currencyCodeKey;
import static com.jaldeza.woocommercegenericapp.classes.AppConstants.currencySymbolKey;
import static com.jaldeza.woocommercegenericapp.classes.AppConstants.environmentKey;
import static com.jaldeza.woocommercegenericapp.classes.AppConstants.orderTotalPrice;
import static com.jaldeza.woocommercegenericapp.classes.AppConstants.extraOrderMessage;
import static com.jaldeza.woocommercegenericapp.classes.AppConstants.extraPaymentRequestDetails;
import static com.jaldeza.woocommercegenericapp.classes.CommonMethods.getLocalizedString;
import static com.jaldeza.woocommercegenericapp.classes.CommonMethods.isGdprChecked;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.vipspar.androidapp.R;

class PaymentMethodsContinueClickListener implements View.OnClickListener {

    final PaymentMethodsActivity activity;

    PaymentMethodsContinueClickListener(PaymentMethodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TextView textView;
        Intent paymentMethodsIntent;
        Bundle bundle;

        if (isGdprChecked(activity, activity.gdprView)) {
            // With no loaded methods the click does nothing at all, not even a toast.
            if (activity.paymentMethods.size() == 0) {
                return;
            }

            boolean selected = false;
            // position stays -1 unless a checked row is found; every branch that indexes
            // paymentMethods also requires selected, so -1 is never used as an index.
            int position = -1;

            if (activity.paymentMethodsList.getChildCount() > 0) {
                // The loop stops at the first checked radio button, so if several are checked, the
                // topmost one wins.
                for (int i = 0; i < activity.paymentMethodsList.getChildCount(); i++) {
                    RadioButton paymentMethod = (RadioButton) activity.paymentMethodsList.getChildAt(i).findViewById(R.id.radioButton);
                    if (paymentMethod.isChecked()) {
                        selected = true;
                        position = i;

                        textView = (TextView) activity.paymentMethodsList.getChildAt(i).findViewById(R.id.textBoxValue);
                        // The code comes from the row's textBoxValue text, not from the
                        // paymentMethods entry, and the matches below ignore case, so "paypal"
                        // counts like "payPal".
                        activity.paymentMethodCode = textView.getText().toString();
                        break;
                    }
                }
            } else {
                // After this toast, selected is still false, so control falls through and the
                // choose-method toast below also shows.
                Toast.makeText(activity.context, getLocalizedString(activity.context, R.string.app_text_no_payment_currently), Toast.LENGTH_SHORT).show();
            }

            if (selected && (activity.paymentMethodCode.equalsIgnoreCase("PP") || activity.paymentMethodCode.equalsIgnoreCase("payPal"))) {
                paymentMethodsIntent = new Intent(activity.context, PaypalPaymentActivity.class);
                bundle = new Bundle();
                bundle.putString(orderTotalPrice, activity.amount);
                bundle.putString(currencyCodeKey, activity.pendingOrderData);
                bundle.putString(currencySymbolKey, activity.currencySymbol);
                // Client id and mode come from the configuration of the entry at the selected
                // row's position.
                bundle.putString(clientIdKey, activity.paymentMethods.get(position).getConfigurations().getClient_id());
                bundle.putString(environmentKey, activity.paymentMethods.get(position).getConfigurations().getPayment_method_mode());
                bundle.putString(extraPaymentRequestDetails, activity.buildShippingAddressJson());
                paymentMethodsIntent.putExtras(bundle);
                activity.startActivity(paymentMethodsIntent);
            } else if (selected && (activity.paymentMethodCode.equalsIgnoreCase("COD") || activity.paymentMethodCode.equalsIgnoreCase("COD"))) {
                // The COD code skips any payment screen; the activity sends the confirmation
                // itself.
                activity.sendPaymentConfirmation();
            } else if (selected) {
                // Every other code goes to the general payment screen. Unlike the PayPal path, it
                // also receives the order message, the address id and the per-product shipping
                // JSON, but no environment mode.
                paymentMethodsIntent = new Intent(activity.context, MakePaymentActivity.class);
                bundle = new Bundle();
                bundle.putString(orderTotalPrice, activity.amount);
                bundle.putString(currencyCodeKey, activity.pendingOrderData);
                bundle.putString(currencySymbolKey, activity.currencySymbol);
                bundle.putString(clientIdKey, activity.paymentMethods.get(position).getConfigurations().getClient_id());
                bundle.putString(extraPaymentRequestDetails, activity.buildShippingAddressJson());
                bundle.putString(extraOrderMessage, activity.shippingInfo);
                // The web payment posts the address and per-product shippings with the order.
                bundle.putString(com.jaldeza.woocommercegenericapp.classes.AppConstants.extraShippingAddressId, activity.addressId);
                bundle.putString(com.jaldeza.woocommercegenericapp.classes.AppConstants.ppShippings, activity.buildProductShippingJson());
                paymentMethodsIntent.putExtras(bundle);
                activity.startActivity(paymentMethodsIntent);
            } else {
                Toast.makeText(activity.context, getLocalizedString(activity.context, R.string.app_text_choose_payment_method), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Nothing else runs until the GDPR check passes.
            Toast.makeText(activity.context, getLocalizedString(activity.context, R.string.app_text_gdpr_please_select_terms_and_conditions), Toast.LENGTH_LONG).show();
        }
    }
}
