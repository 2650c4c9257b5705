// Stand-in for the Zopim chat SDK's chat screen (not served): a plain screen saying that live chat is not
// available, since there is no chat service here.
package com.zopim.android.sdk.prechat;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.vipspar.androidapp.R;

public class ZopimChatActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.zopim_chat_title);
        TextView message = new TextView(this);
        message.setPadding(48, 48, 48, 48);
        message.setText(R.string.zopim_chat_unavailable);
        setContentView(message);
    }
}
