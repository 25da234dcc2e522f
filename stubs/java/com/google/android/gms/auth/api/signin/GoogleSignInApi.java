// Plain stand-in for the Google Play services GoogleSignInApi (not the real SDK).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class GoogleSignInApi {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    public Intent getSignInIntent(GoogleApiClient client) {
        // Ignores the client; the real intent carries its sign-in options.
        return new Intent(ACTION_SIGN_IN);
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        String id = data == null ? null : data.getStringExtra("id");
        String code = data == null ? null : data.getStringExtra("token");
        return new GoogleSignInResult(id == null || code == null ? null : new GoogleSignInAccount(id, code));
    }
}
