/*
 * Hosts two pager pages, login at position 0 and sign-up at position 1, each with a tab label that
 * jumps to it. onCreate reads two optional string extras: the success screen defaults to
 * MainActivity's fully qualified name and the product id to "". Both fragments get the success
 * screen, but only the login fragment gets the product id. Page changes go to
 * LoginSignupPageChangeListener, and showOnboardingHints points at the sign-up tab.
 */
package com.jaldeza.woocommercegenericapp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.fragments.LoginFragment;
import com.jaldeza.woocommercegenericapp.fragments.SignUpFragment;
import com.vipspar.androidapp.R;

import java.util.ArrayList;
import java.util.List;

import showcase.tutorial.view.core.ShowcaseConfig;
import showcase.tutorial.view.core.ShowcaseSequence;

/**
 * Login and sign-up tabs, opened from the drawer, the home header and the wishlist buttons. After a login or sign-up
 * the app goes to the screen named by the extra activityNameForSuccessfulLogin (home when absent); the extra productId
 * is the product to add to the wishlist after login.
 */
public class LoginSignupActivity extends FragmentActivity {

    LinearLayout tabLayout;
    ViewPager viewPager;
    TextView loginTab;
    TextView signupTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonMethods.setAppLocale(this, AppPreferences.getLanguageCode(getApplicationContext()));
        setContentView(R.layout.activity_login_signup);
        CommonMethods.setupActionBarTitleWithFallback(getActionBar(), this, CommonMethods.getLocalizedString(this, R.string.app_text_login));
        CommonMethods.setActionBarColor(getApplicationContext(), getActionBar());

        // Fully qualified class name, kept when the extra is missing or null.
        String successActivityName = AppConstants.packageName + ".MainActivity";
        String productId = "";
        // getExtras returns null when the intent carries no extras, hence the null checks below.
        Bundle extras = getIntent().getExtras();
        // An extra stored under this key with a type other than String reads as null from
        // getString, so the default is kept.
        if (extras != null && extras.getString(AppConstants.extraActivityNameForSuccessfulLogin) != null) {
            successActivityName = extras.getString(AppConstants.extraActivityNameForSuccessfulLogin);
        }
        if (extras != null && extras.getString(AppConstants.extraProductId) != null) {
            productId = extras.getString(AppConstants.extraProductId);
        }

        tabLayout = (LinearLayout) findViewById(R.id.tabLayout);
        loginTab = (TextView) findViewById(R.id.textViewLoginTab);
        signupTab = (TextView) findViewById(R.id.textViewSignupTab);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        loginTab.setText(CommonMethods.getLocalizedString(this, R.string.app_text_login));
        signupTab.setText(CommonMethods.getLocalizedString(this, R.string.app_text_signup));
        CommonMethods.setBackgroundColorByTheme(this, tabLayout);

        // LoginFragment tells this host from LoginActivity by the key addProductToWishlist, so it is always put here.
        Bundle loginArguments = new Bundle();
        loginArguments.putString("activityNameForSuccessfulLogin", successActivityName);
        // Empty when no product id was passed.
        loginArguments.putString("addProductToWishlist", productId);
        loginArguments.putString("usedAsLoginOrSignUp", "login");
        Fragment loginFragment = new LoginFragment();
        loginFragment.setArguments(loginArguments);

        Bundle signupArguments = new Bundle();
        // The sign-up page receives only the success screen, not the product id.
        signupArguments.putString("activityNameForSuccessfulLogin", successActivityName);
        Fragment signUpFragment = new SignUpFragment();
        signUpFragment.setArguments(signupArguments);

        List<Fragment> pages = new ArrayList<>();
        pages.add(loginFragment);
        pages.add(signUpFragment);
        viewPager.setAdapter(new LoginPagerAdapter(getSupportFragmentManager(), pages));
        viewPager.addOnPageChangeListener(new LoginSignupPageChangeListener(this));
        loginTab.setOnClickListener(new LoginTabClickListener(viewPager, 0));
        // Positions 0 and 1 match the order in which the pages are added below.
        signupTab.setOnClickListener(new LoginTabClickListener(viewPager, 1));
    }

    /**
     * Shows once, on the first visit, where to sign up.
     */
    public void showOnboardingHints() {
        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(AppConstants.imageSizeSmall);
        // LoginActivity passes this same sequence key.
        ShowcaseSequence sequence = new ShowcaseSequence(this, AppConstants.screenLoginAct);
        sequence.setConfig(config);
        sequence.addSequenceItem(signupTab, CommonMethods.getLocalizedString(this, R.string.app_text_msg_signup_hint),
                CommonMethods.getLocalizedString(this, R.string.app_text_text_okay));
        sequence.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The locale is applied again on each resume as well as in onCreate.
        CommonMethods.setAppLocale(this, AppPreferences.getLanguageCode(getApplicationContext()));
    }
}
