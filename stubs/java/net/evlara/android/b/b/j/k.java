// Plain stand-in for the evlara SDK class net.evlara.android.b.b.j.k (not the real one).
package net.evlara.android.b.b.j;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public class k {
    public static void a(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
