package com.jaldeza.woocommercegenericapp;

/**
 * Listener whose single callback takes a helper and an error object; its body does nothing.
 */
class MakePaymentListener implements b.a.a.l.j
{

    final MakePaymentActivity activity;

    @Override
    public void a(b.a.a.l helper, b.a.a.c_2 error)
    {

    }

    MakePaymentListener(MakePaymentActivity activity)
    {
        this.activity = activity;
    }
}
