package com.jaldeza.woocommercegenericapp.classes;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links of the terms page inside the terms dialog.
 */
final class TermsWebViewClient extends WebViewClient {
	final TermsAndConditionsSpan owner;

	TermsWebViewClient(TermsAndConditionsSpan owner) {
		this.owner = owner;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
