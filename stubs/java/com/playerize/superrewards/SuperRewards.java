// Plain stand-in for the SuperRewards SDK (not the real SDK).
package com.playerize.superrewards;

import android.app.Activity;
import android.content.res.Resources;
import android.util.Log;

public class SuperRewards {
    public SuperRewards(Resources resources, String packageName) {
    }

    public void showOffers(Activity activity, String appHash, String userId) {
        Log.i("AdStandIn", "SuperRewards showOffers app " + appHash + " user " + userId);
    }
}
