package com.jaldeza.woocommercegenericapp.fragments;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Reports the current selections once both check-in and check-out fields hold text.
 */
class CheckInDateWatcher implements TextWatcher {
    final DateTimeRentalsFragment parent;

	  CheckInDateWatcher(DateTimeRentalsFragment fragment)
	  {
		  parent = fragment;
	  }

	  @Override
	  public void afterTextChanged(Editable editable)
	  {
		  // Whitespace-only input counts as empty, so no selection is reported until both dates
		  // are really set.
		  if(!parent.checkInText.getText().toString().trim().isEmpty() && !parent.checkOutText.getText().toString().trim().isEmpty()){
			  // Passes all thirteen selections, including the thirteenth, unlike the time-field
			  // watcher which sends an empty last value.
			  parent.callback.onBookingDataSelected(parent.firstSelection, parent.secondSelection, parent.thirdSelection,
					  		      parent.fourthSelection, parent.fifthSelection, parent.sixthSelection, parent.seventhSelection,
					   		      parent.eighthSelection, parent.ninthSelection, parent.tenthSelection, parent.eleventhSelection,
					   		      parent.twelfthSelection, parent.thirteenthSelection);
		  }
	  }

	  @Override
	  public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
	  {
	  }

	  @Override
	  public void onTextChanged(CharSequence charsequence, int i, int j, int k)
	  {
	  }
}
