// Plain stand-in for the AdColony SDK (not the real SDK).
package com.jirbo.adcolony;

import android.app.Activity;

public final class AdColony {
    public static void pause() {
    }

    public static void resume(Activity activity) {
    }
}
