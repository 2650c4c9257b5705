/*
 * Click handler that dismisses the dialog it was given; the terms and conditions popup binds it to
 * its close button.
 */
package com.jaldeza.woocommercegenericapp.classes;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final TermsAndConditionsSpan owner;
	final Dialog dialog;

	DismissClickListener(TermsAndConditionsSpan parent, Dialog d) {
		owner = parent;
		dialog = d;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
