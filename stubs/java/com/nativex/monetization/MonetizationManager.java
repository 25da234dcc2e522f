// Plain stand-in for the NativeX monetization SDK (not the real SDK).
package com.nativex.monetization;

import android.app.Activity;
import android.util.Log;

public final class MonetizationManager {
    public interface AdEventListener {
    }

    public static boolean isAdReady(String placement) {
        return true;
    }

    public static void showReadyAd(Activity activity, String placement, AdEventListener listener) {
        Log.i("AdStandIn", "NativeX showReadyAd placement " + placement);
    }
}
