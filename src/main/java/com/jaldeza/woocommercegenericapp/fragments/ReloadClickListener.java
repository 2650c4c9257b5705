/*
 * Click handler that asks the owning AppointmentDateTimeFragment to show its time slot dialog.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final AppointmentDateTimeFragment fragment;

    ReloadClickListener(AppointmentDateTimeFragment appointmentDateTimeFragment) {
        this.fragment = appointmentDateTimeFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.showTimeSlotDialog();
    }
}
