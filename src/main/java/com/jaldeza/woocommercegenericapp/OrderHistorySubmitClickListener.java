/*
 * Submit handler for the order history user-details form: it hides the keyboard, requires the GDPR
 * box to be checked, then validates the form fields and calls saveUserDetails only when every
 * check passes.
 */
package com.jaldeza.woocommercegenericapp;

import android.view.View;
import android.widget.Toast;

import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.vipspar.androidapp.R;

class OrderHistorySubmitClickListener implements View.OnClickListener {
    final OrderHistoryActivity activity;

    OrderHistorySubmitClickListener(OrderHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.hideKeyboard();
        if (CommonMethods.isGdprChecked(this.activity, this.activity.gdprView)) {
            // The && chain short-circuits, so validation stops at the first failing field and
            // later fields are not checked on this click; the new-password pair is checked last.
            if (this.activity.validateRequired(this.activity.firstNameEdit)
                    && this.activity.validateRequired(this.activity.lastNameEdit)
                    && this.activity.validateRequired(this.activity.currentPasswordEdit)
                    && this.activity.validatePasswordPair(this.activity.newPasswordEdit, this.activity.confirmPasswordEdit)) {
                this.activity.saveUserDetails();
                return;
            }
            return;
        }
        // Reached only when the GDPR check fails; shown as a long toast.
        Toast.makeText(this.activity.context, CommonMethods.getLocalizedString(this.activity.context, R.string.app_text_gdpr_please_select_terms_and_conditions), Toast.LENGTH_LONG).show();
    }
}
