// Plain stand-in for the Supersonic mediation SDK (not the real SDK).
package com.supersonic.mediationsdk.sdk;

import android.app.Activity;
import android.util.Log;

public class Supersonic {
    private final String userId;

    public Supersonic(Activity activity, String userId) {
        this.userId = userId;
    }

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public boolean isRewardedVideoAvailable() {
        // Always true here; the SDK reports whether a video is loaded.
        return true;
    }

    public void showRewardedVideo(String placement) {
        Log.i("AdStandIn", "Supersonic showRewardedVideo placement " + placement + " user " + userId);
    }

    public void showOfferwall() {
        Log.i("AdStandIn", "Supersonic showOfferwall user " + userId);
    }
}
