/*
 * Full-screen notice shown when there is no network connection, styled from the app's saved
 * colours and localized strings. onCreate reads the class name of the screen that opened it,
 * builds the title, the texts and the themed retry button, then hands the retry click to a
 * NoInternetRetryListener bound to this activity. Back presses are ignored on this screen, and
 * onResume applies the saved language again.
 */
package com.jaldeza.woocommercegenericapp;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.classes.GlobalClass;
import com.vipspar.androidapp.R;

public class NoInternetActivity extends Activity {
    Context appContext;
    GlobalClass globalState;
    /**
     * Class name of the opening screen, taken from the ClassNameOfPreviousActivity extra. It stays
     * empty when there are no extras, and becomes null when extras exist without that key.
     */
    String previousActivityClassName = "";
    Button tryAgainButton;
    TextView internetFailedText, problemText;

    private void setupRetryListener() {
        tryAgainButton.setOnClickListener(new NoInternetRetryListener(this));
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonMethods.setAppLocale(NoInternetActivity.this, AppPreferences.getLanguageCode(getApplicationContext()));
        setContentView(R.layout.activity_no_internet);
        appContext = getApplicationContext();
        globalState = (GlobalClass) appContext;
        // Colour preferences are read without a leading '#', which is added here; a value that
        // Color.parseColor cannot read throws.
        findViewById(R.id.no_internet_activity_top_main_layout).setBackgroundColor(Color.parseColor("#" + AppPreferences.getBackgroundColor(appContext)));
        Bundle b = getIntent().getExtras();
        if (b != null) {
            this.previousActivityClassName = b.getString("ClassNameOfPreviousActivity");
        }
        ActionBar actionBar = getActionBar();
        CommonMethods.setupActionBarTitleWithFallback(actionBar, this, CommonMethods.getLocalizedString(appContext, R.string.app_text_msg_no_internet_title));
        // The action-bar home icon is hidden, so the screen offers no up navigation beside the
        // retry button.
        actionBar.setDisplayShowHomeEnabled(false);
        CommonMethods.setActionBarColor(appContext, actionBar);
        this.tryAgainButton = (Button) findViewById(R.id.buttonTryAgain);
        this.internetFailedText = (TextView) findViewById(R.id.textViewInternetConnFailed);
        this.problemText = (TextView) findViewById(R.id.textViewProblem);
        this.internetFailedText.setText(CommonMethods.getLocalizedString(appContext, R.string.app_text_internet_connection_failed));
        this.problemText.setText(CommonMethods.getLocalizedString(appContext, R.string.app_text_internet_connection_problem));
        this.tryAgainButton.setText(CommonMethods.getLocalizedString(appContext, R.string.app_text_refresh));
        CommonMethods.setButtonBackgroundByTheme(appContext, this.tryAgainButton);
        this.tryAgainButton.setTextColor(Color.parseColor("#" + AppPreferences.getButtonTextColor(appContext)));
        // Attaches the retry handler once the button has been found and styled; the handler
        // receives this activity, including previousActivityClassName.
        setupRetryListener();
    }

    protected void onResume() {
        super.onResume();
        CommonMethods.setAppLocale(NoInternetActivity.this, AppPreferences.getLanguageCode(getApplicationContext()));
    }
}
