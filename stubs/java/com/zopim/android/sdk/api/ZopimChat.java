// Stand-in for the Zopim chat SDK's ZopimChat (not served): there is no chat service here, so starting it
// with the account key does nothing; the chat screen (ZopimChatActivity) says chat is not available.
package com.zopim.android.sdk.api;

public class ZopimChat {
    public static void init(String accountKey) {
    }
}
