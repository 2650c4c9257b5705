/*
 * Text watcher that, after any edit, either loads time slots or reports the booking at once,
 * depending on whether the parent form uses a time field.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.text.Editable;
import android.text.TextWatcher;

class ConditionalFormWatcher implements TextWatcher {
    final DateTimeRentalsFragment parent;
	
	  ConditionalFormWatcher(DateTimeRentalsFragment fragment)
	  {
		  parent = fragment;
	  }
	  
	  @Override
	  public void afterTextChanged(Editable editable)
	  {
      	   // A value of 1 means time slots are fetched first; any other value reports immediately
      	   // with an empty time slot and without checking the fields for text.
      	   if(parent.isTimeField == 1){
      		parent.fetchTimeSlots();
      	}else {
      	  parent.callback.onBookingDataSelected(parent.checkinDate, parent.checkinMonth, parent.checkinYear,
		      		    	   parent.checkoutDate, parent.checkoutMonth, parent.checkoutYear, parent.checkinHours,
		      		        parent.checkinMinutes, parent.checkinSeconds, parent.checkoutHours, parent.checkoutMinutes,
		      		        parent.checkoutSeconds, "");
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
