/*
 * Text watcher that reports the chosen booking dates, times and time slot to the fragment's
 * callback once both the check-in and check-out fields hold text.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.text.Editable;
import android.text.TextWatcher;

class CheckInDateWatcher implements TextWatcher {
    final DateTimeRentalsFragment parent;

	  CheckInDateWatcher(DateTimeRentalsFragment fragment)
	  {
		  parent = fragment;
	  }

	  @Override
	  public void afterTextChanged(Editable editable)
	  {
		  // Both fields must be non-blank after trimming, so clearing either one stops the report.
		  // The values sent come from the parent's fields, not from the edited text, so those
		  // fields must already hold the new selection when the text changes.
		  if(!parent.checkInText.getText().toString().trim().isEmpty() && !parent.checkOutText.getText().toString().trim().isEmpty()){
			  parent.callback.onBookingDataSelected(parent.checkinDate, parent.checkinMonth, parent.checkinYear,
					  		      parent.checkoutDate, parent.checkoutMonth, parent.checkoutYear, parent.checkinHours,
					   		      parent.checkinMinutes, parent.checkinSeconds, parent.checkoutHours, parent.checkoutMinutes,
					   		      parent.checkoutSeconds, parent.timeSlot);
		  }
	  }

	  @Override
	  public void beforeTextChanged(CharSequence charsequence, int start, int count, int after)
	  {
	  }

	  @Override
	  public void onTextChanged(CharSequence charsequence, int start, int before, int count)
	  {
	  }
}
