/*
 * Shows a seven-slide introduction built on AppIntro2, each slide with a localized title,
 * description, drawable and background colour. The first-run preference is cleared during
 * onCreate, so the intro counts as seen even if the user leaves before the last slide. Both Done
 * and Skip run the library handler first and then finish the activity.
 */
package com.jaldeza.woocommercegenericapp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.github.paolorotolo.appintro.AppIntro2;
import com.github.paolorotolo.appintro.AppIntroFragment;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.vipspar.androidapp.R;

public class AppIntroActivity extends AppIntro2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app locale is applied before the slide strings are read with getString.
        CommonMethods.setAppLocale(this, AppPreferences.getLanguageCode(getApplicationContext()));

        // Slides appear in the order they are added, starting with the welcome slide.
        addSlide(AppIntroFragment.newInstance(getString(R.string.welcome_text_app_name),
                getString(R.string.intro_dive_into_features),
                R.drawable.wc_logo,
                ContextCompat.getColor(getApplicationContext(), R.color.intro_welcome_color)));
        addSlide(AppIntroFragment.newInstance(getString(R.string.intro_multi_language_currency_support),
                getString(R.string.intro_multi_language_currency_description),
                R.drawable.language_no_text,
                ContextCompat.getColor(getApplicationContext(), R.color.intro_language_color)));
        addSlide(AppIntroFragment.newInstance(getString(R.string.intro_support_for_all_product_type),
                getString(R.string.intro_product_types),
                R.drawable.product_no_text,
                ContextCompat.getColor(getApplicationContext(), R.color.intro_product_color)));

        addSlide(AppIntroFragment.newInstance(getString(R.string.intro_social_login),
                getString(R.string.intro_social_login_description),
                R.drawable.social_no_text,
                ContextCompat.getColor(getApplicationContext(), R.color.intro_social_color)));

        addSlide(AppIntroFragment.newInstance(getString(R.string.intro_payment_shipping_methods),
                getString(R.string.intro_payment_description),
                R.drawable.payment_no_text,
                ContextCompat.getColor(getApplicationContext(), R.color.intro_payment_color)));
        addSlide(AppIntroFragment.newInstance(getString(R.string.intro_push_notifications),
                getString(R.string.intro_notification_description),
                R.drawable.notification_no_text,
                ContextCompat.getColor(getApplicationContext(), R.color.intro_notification_color)));
        addSlide(AppIntroFragment.newInstance(getString(R.string.intro_live_chat_option),
                getString(R.string.intro_chat_description),
                R.drawable.chat_no_text,
                ContextCompat.getColor(getApplicationContext(), R.color.intro_chat_color)));

        // Mark the intro as already shown
        AppPreferences.setIsAppFirstRun(getApplicationContext(), false);
        // Enables the skip button and the next/done progress button, hides the status bar and uses
        // the library's depth page transition.
        showSkipButton(true);
        setProgressButtonEnabled(true);
        showStatusBar(false);
        setDepthAnimation();
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        // The library handler runs first and the activity then closes itself.
        super.onDonePressed(currentFragment);
        finish();


    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonMethods.setAppLocale(this, AppPreferences.getLanguageCode(getApplicationContext()));
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        // Skipping closes the intro the same way as Done, after the library handler.
        super.onSkipPressed(currentFragment);

        finish();
    }

    @Override
    public void onSlideChanged(Fragment oldFragment, Fragment newFragment) {
        // Only delegates to the library; slide changes need no extra handling here.
        super.onSlideChanged(oldFragment, newFragment);
    }
}
