/*
 * Reacts to a room category choice in DateTimeRentalsFragment2's dialog by recording its index and
 * requesting that category's room types.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import com.afollestad.materialdialogs.MaterialDialog;
import android.view.View;

class RoomCategorySelectListener implements MaterialDialog.ListCallbackSingleChoice {
    final DateTimeRentalsFragment2 fragment;

    @Override
    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
        fragment.selectedCategoryIndex = which;
        // which indexes categories directly, relying on categoryNames having been built from
        // categories in the same order.
        fragment.fetchRoomTypes(fragment.categories[fragment.selectedCategoryIndex].getIdCategoryRoomType());
        // Returning true lets the dialog accept the selection.
        return true;
    }

    RoomCategorySelectListener(DateTimeRentalsFragment2 datetimerentalsfragment2) {
        fragment = datetimerentalsfragment2;
    }
}
