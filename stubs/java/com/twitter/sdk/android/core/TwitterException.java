// Plain stand-in for the Twitter Kit SDK's TwitterException (not the real SDK).
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {
    public TwitterException(String message) {
        super(message);
    }
}
