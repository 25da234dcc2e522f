// Plain stand-in for the Facebook SDK's AccessToken (not the real SDK).
package com.facebook;

public class AccessToken {
    private static AccessToken current;
    private final String userId;
    private final String token;

    public AccessToken(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        // Held only in memory here; the SDK also persists it.
        current = accessToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
