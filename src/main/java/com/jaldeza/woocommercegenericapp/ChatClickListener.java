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
        // When the flag is set a notification with the title is shown instead of the chat screen.
        if(mainActivity.unusedFlag){
            mainActivity.showNotification(mainActivity.unusedTitle);
        } else {
            Intent chatIntent  = new Intent(mainActivity, ZopimChatActivity.class);
            mainActivity.startActivity(chatIntent);
        }
    }
}
