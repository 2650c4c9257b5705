/*
 * Submits the address form on click. Once the GDPR consent view is checked, the form is collected
 * as JSON and sent either as a new address or as an update of the fragment's addressId. Without
 * consent, only a toast is shown.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.view.View;
import android.widget.Toast;

import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.vipspar.androidapp.R;

class ContinueClickListener implements View.OnClickListener {
    final AddressFormFragment addressFragment;

    ContinueClickListener(AddressFormFragment addressFragment) {
        this.addressFragment = addressFragment;
    }

    @Override
    public void onClick(View view) {
        String addressJson;
        if(CommonMethods.isGdprChecked(addressFragment.activity, addressFragment.gdprView)) {
            addressJson = addressFragment.collectFormJson();
            // An empty result sends nothing, and this listener shows no message for it.
            if (!addressJson.isEmpty()) {
                // An empty addressId means the form holds a new address rather than an edit.
                if (addressFragment.addressId.isEmpty())
                    addressFragment.addNewShippingAddress(addressJson);
                else
                    addressFragment.updateShippingAddress(addressJson, addressFragment.addressId);
            }
        }else{
            Toast.makeText(addressFragment.activity, CommonMethods.getLocalizedString(addressFragment.activity, R.string.app_text_gdpr_please_select_terms_and_conditions), Toast.LENGTH_LONG).show();
        }
    }
}
