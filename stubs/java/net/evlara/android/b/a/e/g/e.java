// Plain stand-in for the evlara SDK class net.evlara.android.b.a.e.g.e (not the real one).
package net.evlara.android.b.a.e.g;

import net.evlara.android.b.a.i.a.b.i;

public class e {
    public static String p() {
        return i.a().b();
    }
}
