/*
 * Hands a completed sign-in result straight to DrawerFragment.handleSignInResult and keeps no
 * state besides the fragment reference.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.ResultCallback;

class DrawerFragmentSignInCallback implements ResultCallback<GoogleSignInResult> {
    final DrawerFragment fragment;

    DrawerFragmentSignInCallback(DrawerFragment drawerFragment) {
        fragment = drawerFragment;
    }

    @Override
    public void onResult(GoogleSignInResult result) {
        fragment.handleSignInResult(result);
    }
}
