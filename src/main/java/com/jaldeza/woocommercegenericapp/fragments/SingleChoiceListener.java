package com.jaldeza.woocommercegenericapp.fragments;

import com.afollestad.materialdialogs.MaterialDialog;
import android.view.View;

/**
 * Stores the chosen time-slot index and shows its label.
 */
class SingleChoiceListener implements MaterialDialog.ListCallbackSingleChoice
{
    final DateTimeRentalsFragment parent;

    SingleChoiceListener(DateTimeRentalsFragment fragment)
    {
        parent = fragment;
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text)
    {
        parent.selectedIndex = which;
        // which indexes parent.timeSlots, so the dialog must list exactly those entries in the same
        // order.
        parent.timeSlotText.setText(parent.timeSlots[which]);
        return true;
    }
}
