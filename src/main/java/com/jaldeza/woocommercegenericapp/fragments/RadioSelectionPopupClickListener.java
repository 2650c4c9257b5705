package com.jaldeza.woocommercegenericapp.fragments;

import android.view.View;

/**
 * A tap on an option row opens the list of its values.
 */
class RadioSelectionPopupClickListener implements View.OnClickListener {
    final RadioSelectionPopupFragment fragment;

    RadioSelectionPopupClickListener(RadioSelectionPopupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showOptionsDialog();
    }
}
