// Plain stand-in for the Twitter Kit SDK's TwitterLoginButton (not the real SDK).
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterLoginButton extends Button {
    public static final String ACTION_LOGIN = "com.twitter.sdk.android.LOGIN";
    public static final int REQUEST_CODE = 1102;
    private Callback<TwitterSession> callback;

    public TwitterLoginButton(Context context) {
        this(context, null);
    }

    public TwitterLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clicking only starts an activity for result with this stub's own intent action. Twitter
        // Kit instead runs its own authorization flow, and it throws if clicked before
        // setCallback.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Activity) getContext()).startActivityForResult(new Intent(ACTION_LOGIN), REQUEST_CODE);
            }
        });
    }

    public void setCallback(Callback<TwitterSession> callback) {
        this.callback = callback;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null || !data.hasExtra("id")
                || data.getStringExtra("token") == null || data.getStringExtra("secret") == null) {
            callback.failure(new TwitterException("Twitter login failed"));
            return;
        }
        TwitterAuthToken authToken = new TwitterAuthToken(data.getStringExtra("token"), data.getStringExtra("secret"));
        TwitterSession session = new TwitterSession(authToken, data.getLongExtra("id", 0));
        Twitter.getSessionManager().setActiveSession(session);
        callback.success(new Result<>(session));
    }
}
