/*
 * Opens the system share chooser with a plain-text message about a product. The subject and text
 * are set once at construction, and the localized labels are looked up at each click.
 */
package com.jaldeza.woocommercegenericapp;

import android.content.Intent;
import android.view.View;

import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.vipspar.androidapp.R;

class ProductShareClickListener implements View.OnClickListener {
    final ProductActivity activity;
    final String text;
    final String subject;

    ProductShareClickListener(ProductActivity p, String shareSubject, String shareText) {
        activity = p;
        subject = shareSubject;
        text = shareText;
    }

    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Starts the chosen app in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Each extra is a localized prefix followed directly by the stored value, with no
        // separator added here.
        intent.putExtra(Intent.EXTRA_SUBJECT, CommonMethods.getLocalizedString(activity.appContext, R.string.app_text_subject) + subject);
        intent.putExtra(Intent.EXTRA_TEXT, CommonMethods.getLocalizedString(activity.appContext, R.string.app_text_text_extra_share) + text);
        activity.startActivity(Intent.createChooser(intent, CommonMethods.getLocalizedString(activity.appContext, R.string.app_text_share_intent_title)));
    }

}
