package com.jaldeza.woocommercegenericapp.fragments;

import android.view.View;

/**
 * Handles a pick in the room category list by loading that category's room types.
 */
class RoomCategorySelectListener implements b.a.a.l.g {
    final DateTimeRentalsFragment2 fragment;

    @Override
    public boolean a(b.a.a.l dialog, View view, int i, CharSequence charsequence) {
        // The index is stored before the fetch so the category dialog reopens with the same row
        // checked.
        fragment.selectedCategoryIndex = i;
        fragment.fetchRoomTypes(fragment.categories[fragment.selectedCategoryIndex].getIdCategoryRoomType());
        // Returning true tells the dialog the choice was accepted.
        return true;
    }

    RoomCategorySelectListener(DateTimeRentalsFragment2 datetimerentalsfragment2) {
        fragment = datetimerentalsfragment2;
    }
}
