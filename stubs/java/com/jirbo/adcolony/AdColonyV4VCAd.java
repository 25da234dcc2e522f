// Plain stand-in for the AdColony SDK's AdColonyV4VCAd (not the real SDK).
package com.jirbo.adcolony;

import android.util.Log;

public class AdColonyV4VCAd {
    private final String zoneId;

    public AdColonyV4VCAd(String zoneId) {
        this.zoneId = zoneId;
    }

    public boolean isReady() {
        return true;
    }

    public void show() {
        Log.i("AdStandIn", "AdColony show zone " + zoneId);
    }
}
