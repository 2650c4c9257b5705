package com.jaldeza.woocommercegenericapp;

import android.content.Intent;
import android.view.View;

import com.zopim.android.sdk.prechat.ZopimChatActivity;

class ChatClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    ChatClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // With WhatsApp chat on, the store's number opens in WhatsApp instead of the chat screen.
        if(mainActivity.whatsAppChatEnabled){
            mainActivity.openWhatsApp(mainActivity.whatsAppNumber);
        } else {
            Intent chatIntent  = new Intent(mainActivity, ZopimChatActivity.class);
            mainActivity.startActivity(chatIntent);
        }
    }
}
