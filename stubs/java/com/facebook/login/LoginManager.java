// Stand-in for the Facebook SDK's LoginManager. Logging in opens the stand-in login screen
// (com.facebook.FacebookActivity) for a result, as the real SDK does; the screen hands its answer back through
// the CallbackManager to the registered callback. Not logged in unless a test sets FacebookActivity.testUser.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

import java.util.Collection;

public class LoginManager {
    /** The request code the real SDK uses for its login screen. */
    static final int LOGIN_REQUEST_CODE = 64206;
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), FacebookActivity.class), LOGIN_REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(LOGIN_REQUEST_CODE, new CallbackManagerImpl.Callback() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_CANCELED) {
                    callback.onCancel();
                    return true;
                }
                AccessToken token = FacebookActivity.tokenFromResult(data);
                if (resultCode != Activity.RESULT_OK || token == null) {
                    callback.onError(new FacebookException("Facebook login failed"));
                    return true;
                }
                FacebookActivity.setCurrent(token);
                callback.onSuccess(new LoginResult(token));
                return true;
            }
        });
    }

    public void logOut() {
        FacebookActivity.setCurrent(null);
    }
}
