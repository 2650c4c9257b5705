/*
 * Click listener with an empty onClick, so a view given it consumes taps without any effect.
 */
package com.jaldeza.woocommercegenericapp.customs;

import android.view.View;

class NoOpClickListener implements View.OnClickListener{

    final AttachmentAdapter owner;

    NoOpClickListener(AttachmentAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

    }
}
