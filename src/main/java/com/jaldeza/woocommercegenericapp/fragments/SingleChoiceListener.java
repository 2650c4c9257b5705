package com.jaldeza.woocommercegenericapp.fragments;

import android.view.View;

/**
 * Stores the chosen time-slot index and shows its label.
 */
class SingleChoiceListener implements b.a.a.l.g
{
    final DateTimeRentalsFragment parent;

    SingleChoiceListener(DateTimeRentalsFragment fragment)
    {
        parent = fragment;
    }

    @Override
    public boolean a(b.a.a.l dialog, View view, int i, CharSequence charsequence)
    {
        parent.selectedTimeSlot = i;
        // i indexes parent.timeSlots, so the dialog must list exactly those entries in the same
        // order.
        parent.timeSlotText.setText(parent.timeSlots[i]);
        return true;
    }
}
