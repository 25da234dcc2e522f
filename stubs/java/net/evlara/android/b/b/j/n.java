// Plain stand-in for the evlara SDK class net.evlara.android.b.b.j.n (not the real one).
package net.evlara.android.b.b.j;

import android.os.Handler;
import android.os.Looper;

public class n {
    private static final n a = new n();

    public static n a() {
        return a;
    }

    public boolean a(Runnable runnable) {
        return new Handler(Looper.getMainLooper()).post(runnable);
    }
}
