package com.jaldeza.woocommercegenericapp;

import android.content.Intent;

import b.a.a.c_2;
import b.a.a.l;

/**
 * Leaves seller admin for the main screen and finishes it so back does not return here.
 */
class SellerAdminDoneListener implements l.j{
    final SellerAdminActivity activity;
    SellerAdminDoneListener(SellerAdminActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void a(l dialog, c_2 action) {
        Intent mainIntent = new Intent(activity, MainActivity.class);
        activity.startActivity(mainIntent);
        activity.finish();
    }
}
