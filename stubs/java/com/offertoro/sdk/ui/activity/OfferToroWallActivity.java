// Plain stand-in for the OfferToro SDK's offer wall (not the real SDK).
package com.offertoro.sdk.ui.activity;

import android.app.Activity;
import android.util.Log;

public final class OfferToroWallActivity {
    public static void start(Activity activity) {
        Log.i("AdStandIn", "OfferToro start offer wall");
    }
}
