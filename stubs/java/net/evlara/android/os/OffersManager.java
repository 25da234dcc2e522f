// Plain stand-in for the Evlara SDK's OffersManager (not the real SDK).
package net.evlara.android.os;

import android.content.Context;
import android.util.Log;

public class OffersManager {
    private static final OffersManager instance = new OffersManager();

    public static OffersManager getInstance(Context context) {
        return instance;
    }

    public void showOffersWall() {
        Log.i("AdStandIn", "Evlara showOffersWall");
    }
}
