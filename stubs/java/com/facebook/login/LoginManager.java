// Plain stand-in for the Facebook SDK's LoginManager (not the real SDK).
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

public class LoginManager {
    public static final String ACTION_LOGIN = "com.facebook.LOGIN";
    public static final int REQUEST_CODE = 1101;
    private static final LoginManager instance = new LoginManager();
    private CallbackManager callbackManager;
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callbackManager = callbackManager;
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        // Permissions are ignored and a bare action intent is started, whereas the SDK sends its
        // own login activity a request.
        activity.startActivityForResult(new Intent(ACTION_LOGIN), REQUEST_CODE);
    }

    public void logOut() {
        // Only the token is cleared; the SDK also clears the current profile.
        AccessToken.setCurrentAccessToken(null);
    }

    /** Called by the CallbackManager with each result the activity receives. */
    public boolean onActivityResult(CallbackManager manager, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || manager != callbackManager) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
            return true;
        }
        String id = data == null ? null : data.getStringExtra("id");
        String token = data == null ? null : data.getStringExtra("token");
        if (resultCode != Activity.RESULT_OK || id == null || token == null) {
            callback.onError(new FacebookException("Facebook login failed"));
            return true;
        }
        AccessToken accessToken = new AccessToken(id, token);
        AccessToken.setCurrentAccessToken(accessToken);
        callback.onSuccess(new LoginResult(accessToken));
        return true;
    }
}
