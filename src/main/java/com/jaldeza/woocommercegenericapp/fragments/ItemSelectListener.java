/*
 * Applies the slot picked in a single-choice dialog to AppointmentDateTimeFragment by storing its
 * index and showing the matching entry from timeSlots.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import com.afollestad.materialdialogs.MaterialDialog;
import android.view.View;

class ItemSelectListener implements MaterialDialog.ListCallbackSingleChoice {
    final AppointmentDateTimeFragment fragment;

    @Override
    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
        // which is the tapped position and is used directly as an index into timeSlots, so the
        // dialog items must be listed in timeSlots order.
        fragment.selectedSlotIndex = which;
        // Changing this text fires TimeSlotTextWatcher, which sends the booking data to the host.
        fragment.timeSlotView.setText(fragment.timeSlots[fragment.selectedSlotIndex]);
        // Returning true accepts the choice in the single-choice dialog.
        return true;
    }

    ItemSelectListener(AppointmentDateTimeFragment appointmentdatetimefragment) {
        fragment = appointmentdatetimefragment;
    }
}
