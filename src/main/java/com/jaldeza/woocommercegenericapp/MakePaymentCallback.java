/*
 * Callback of type b.a.a.l.j whose a method ignores its arguments and calls
 * MakePaymentActivity.checkCartOrderPlaced.
 */
package com.jaldeza.woocommercegenericapp;

class MakePaymentCallback implements b.a.a.l.j
{
    final MakePaymentActivity activity;

    MakePaymentCallback(MakePaymentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void a(b.a.a.l dialog, b.a.a.c_2 action)
    {
        activity.checkCartOrderPlaced();
    }
}
