/*
 * Screen that only inflates the Stripe payment layout; onCreate adds no behaviour of its own.
 */
package com.jaldeza.woocommercegenericapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.vipspar.androidapp.R;

public class StripePaymentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_stripe_payment);

    }
}
