/*
 * Builds a pager of one or two checkout login pages behind tab labels. The login fragment is at
 * position 0, and the guest fragment is at position 1 only when the store preference allows guest
 * checkout. Each tab label moves the pager to its own position through LoginTabClickListener, and
 * page changes go to LoginPageChangeListener. showOnboardingHints points at the guest tab and does
 * nothing when that tab is hidden.
 */
package com.jaldeza.woocommercegenericapp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.fragments.LoginFragment;
import com.jaldeza.woocommercegenericapp.fragments.LoginGuestFragment;
import com.vipspar.androidapp.R;

import java.util.ArrayList;
import java.util.List;

import showcase.tutorial.view.core.ShowcaseConfig;
import showcase.tutorial.view.core.ShowcaseSequence;

/**
 * Login asked for by checkout: a login tab and, when the store allows it, a guest tab. Both continue to the
 * shipping address.
 */
public class LoginActivity extends FragmentActivity {

    LinearLayout tabLayout;
    ViewPager viewPager;
    TextView loginTab;
    TextView guestTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonMethods.setAppLocale(this, AppPreferences.getLanguageCode(getApplicationContext()));
        setContentView(R.layout.activity_login);
        CommonMethods.setupActionBarTitleWithFallback(getActionBar(), this, CommonMethods.getLocalizedString(this, R.string.app_text_login));
        CommonMethods.setActionBarColor(getApplicationContext(), getActionBar());

        tabLayout = (LinearLayout) findViewById(R.id.tabLayout);
        loginTab = (TextView) findViewById(R.id.textViewLoginTab);
        guestTab = (TextView) findViewById(R.id.textViewGuestTab);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        loginTab.setText(CommonMethods.getLocalizedString(this, R.string.app_text_login));
        guestTab.setText(CommonMethods.getLocalizedString(this, R.string.app_text_guest_checkout));
        CommonMethods.setBackgroundColorByTheme(this, tabLayout);

        // No wishlist product and no screen name: after login the fragment goes on with checkout.
        Bundle loginArguments = new Bundle();
        loginArguments.putString("activityNameForSuccessfulLogin", "");
        loginArguments.putString("usedAsLoginOrSignUp", "login");
        Fragment loginFragment = new LoginFragment();
        loginFragment.setArguments(loginArguments);

        List<Fragment> pages = new ArrayList<>();
        pages.add(loginFragment);
        // "1".equals is null-safe, so a missing preference counts as not allowed, like any value
        // other than "1".
        if ("1".equals(AppPreferences.getGuestCheckoutAllowed(this))) {
            pages.add(new LoginGuestFragment());
            // Position 1 exists only in this branch, so the guest tab gets its listener only here.
            guestTab.setOnClickListener(new LoginTabClickListener(viewPager, 1));
        } else {
            guestTab.setVisibility(View.GONE);
        }
        // The order of the list sets the positions that the tab listeners jump to.
        viewPager.setAdapter(new LoginPagerAdapter(getSupportFragmentManager(), pages));
        viewPager.addOnPageChangeListener(new LoginPageChangeListener(this));
        loginTab.setOnClickListener(new LoginTabClickListener(viewPager, 0));
    }

    /**
     * Shows once, on the first visit, where to check out as a guest.
     */
    public void showOnboardingHints() {
        // A hidden guest tab means there is no guest page, so no hint is shown.
        if (guestTab.getVisibility() != View.VISIBLE) {
            return;
        }
        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(AppConstants.imageSizeSmall);
        // LoginSignupActivity passes this same sequence key.
        ShowcaseSequence sequence = new ShowcaseSequence(this, AppConstants.screenLoginAct);
        sequence.setConfig(config);
        sequence.addSequenceItem(guestTab, CommonMethods.getLocalizedString(this, R.string.app_text_msg_guest_hint),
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
