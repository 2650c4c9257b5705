package com.jaldeza.woocommercegenericapp.classes;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Back from the no-internet screen after a successful retry: the screen the user returns to is
 * recreated, because screens load their content in onCreate, which skipped it while offline.
 */
class GlobalClassRetryCallbacks implements Application.ActivityLifecycleCallbacks {
    final GlobalClass owner;

    GlobalClassRetryCallbacks(GlobalClass owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (owner.isRetryPending()) {
            owner.setRetryPending(false);
            activity.recreate();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
