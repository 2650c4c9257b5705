/*
 * Clickable, underlined text span that opens a full-screen dialog when tapped. The dialog shows
 * the terms and conditions HTML from the app's GDPR configuration in a WebView with JavaScript and
 * images enabled. Because the dialog is not cancellable, it is closed through its close button,
 * which is wired to DismissClickListener.
 */
package com.jaldeza.woocommercegenericapp.classes;

import android.app.Dialog;
import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vipspar.androidapp.R;

final class TermsAndConditionsSpan extends ClickableSpan {

	final Context context;

	TermsAndConditionsSpan(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(View widget) {
		GlobalClass app = (GlobalClass) context.getApplicationContext();

		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View layout = layoutInflater.inflate(R.layout.spin_win_webview_popup,
				null);

		final android.app.Dialog dialog = new android.app.Dialog(context);
		// The no-title feature has to be requested before setContentView, or the window throws.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layout);
		dialog.setCancelable(false);
		dialog.show();

		WebView webView = (WebView) layout.findViewById(R.id.spin_win_webview);
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.getSettings().setJavaScriptEnabled(true);
		// The page comes from an HTML string held in the configuration, not from a URL.
		webView.loadDataWithBaseURL(null, app.getGdprConfig().getTermsAndConditionsHtml(),
				"text/html", "UTF-8", null);
		webView.setWebViewClient(new TermsWebViewClient(this));

		// The size is set after show so the dialog window fills the screen in both directions.
		dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		ImageView close_button = (ImageView) layout
				.findViewById(R.id.spin_win_webview_popup_close_btn);
		close_button.setOnClickListener(new DismissClickListener(this, dialog));
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		super.updateDrawState(ds);
		// Keeps the default clickable-span styling and adds an underline.
		ds.setUnderlineText(true);
	}
}
