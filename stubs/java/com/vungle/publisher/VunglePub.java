// Plain stand-in for the Vungle SDK's VunglePub (not the real SDK).
package com.vungle.publisher;

import android.util.Log;

public class VunglePub {
    private static final VunglePub instance = new VunglePub();

    public static VunglePub getInstance() {
        return instance;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    /**
     * Always true here, whereas the Vungle SDK reports whether an ad is ready.
     */
    public boolean isAdPlayable() {
        return true;
    }

    public void playAd(AdConfig config) {
        Log.i("AdStandIn", "Vungle playAd " + (config.incentivized ? "incentivized" : "not incentivized")
                + " user " + config.incentivizedUserId);
    }

    public void setEventListeners(EventListener... listeners) {
    }

    public void clearEventListeners() {
    }
}
