// Plain stand-in for the evlara SDK class net.evlara.android.b.a.i.a.b.b (not the real one).
package net.evlara.android.b.a.i.a.b;

import android.util.Log;

public class b {
    private static final b a = new b();

    public static b a() {
        return a;
    }

    public void b() {
        Log.d("evlara", "retry");
    }

    public void c() {
        Log.d("evlara", "network settings");
    }
}
