// Plain stand-in for the Twitter Kit SDK's Callback (not the real SDK).
package com.twitter.sdk.android.core;

public abstract class Callback<T> {
    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
