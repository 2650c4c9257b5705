/*
 * Click handler for a bottom navigation tab that opens the tab's redirect target through
 * CommonMethods.navigateToScreen, passing along the tab's label.
 */
package com.jaldeza.woocommercegenericapp.classes;

import android.content.Context;
import android.view.View;

import com.jaldeza.woocommercegenericapp.models.home.BottomNavigationTab;

final class TabClickListener implements View.OnClickListener {
	final Context context;
	final String label;
	final BottomNavigationTab tab;

	TabClickListener(Context context, String label, BottomNavigationTab tab) {
		this.context = context;
		this.label = label;
		this.tab = tab;
	}

	@Override
	public void onClick(View v) {
		CommonMethods.navigateToScreen(context, label,
				tab.getRedirectTo());
	}
}
