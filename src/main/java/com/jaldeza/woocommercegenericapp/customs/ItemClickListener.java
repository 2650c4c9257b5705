/*
 * Reports a tap to the owning AttachmentAdapter's callback through onItemChanged, with the
 * position fixed when the listener was made.
 */
package com.jaldeza.woocommercegenericapp.customs;

import android.view.View;

class ItemClickListener implements View.OnClickListener{

    final AttachmentAdapter owner;
    final int position;

    ItemClickListener(AttachmentAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        owner.callback.onItemChanged(position);
    }
}
