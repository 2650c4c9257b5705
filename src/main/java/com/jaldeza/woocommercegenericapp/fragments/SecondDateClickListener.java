/*
 * Opens the date picker for the check-out field unless the allowed date range is empty, in which
 * case a toast is shown.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.view.View;
import android.widget.Toast;

class SecondDateClickListener implements View.OnClickListener {
    final DateTimeRentalsFragment parent;
	
	  SecondDateClickListener(DateTimeRentalsFragment fragment)
	  {
		  parent = fragment;
	  }
	  
	  @Override
	  public void onClick(View view){
      	  // Example: minDate 200 and maxDate 100 show the toast; a maxDate of 0 never does.
      	  if((parent.maxDate < parent.minDate) && (parent.maxDate != 0L)){
      		  Toast.makeText(parent.context, "No Date Available", Toast.LENGTH_LONG).show();
      	  }else{
      		  DateTimeRentalsFragment.openDatePicker(parent, parent.checkOutText);
      	  }
  	  }
}
