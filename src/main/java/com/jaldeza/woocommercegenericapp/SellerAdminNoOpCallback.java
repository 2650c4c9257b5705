package com.jaldeza.woocommercegenericapp;

import b.a.a.c_2;
import b.a.a.l;

/**
 * Dialog callback that does nothing, for dialog actions that only need to close.
 */
class SellerAdminNoOpCallback implements l.j{
    final SellerAdminActivity activity;
    SellerAdminNoOpCallback(SellerAdminActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void a(l dialog, c_2 action) {

    }
}
