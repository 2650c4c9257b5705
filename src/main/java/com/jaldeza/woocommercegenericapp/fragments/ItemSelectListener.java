package com.jaldeza.woocommercegenericapp.fragments;

import android.view.View;

/**
 * Shows the time slot picked from the appointment slot list.
 */
class ItemSelectListener implements b.a.a.l.g {
    final AppointmentDateTimeFragment fragment;

    @Override
    public boolean a(b.a.a.l dialog, View view, int i, CharSequence charsequence) {
        // The index is stored so the list can reopen with this slot checked.
        fragment.selectedSlotIndex = i;
        // Changing this text fires SearchTextWatcher, which sends the booking data to the host.
        fragment.timeSlotView.setText(fragment.timeSlots[fragment.selectedSlotIndex]);
        return true;
    }

    ItemSelectListener(AppointmentDateTimeFragment appointmentdatetimefragment) {
        fragment = appointmentdatetimefragment;
    }
}
