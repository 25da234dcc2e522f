// Plain stand-in for the evlara SDK class net.evlara.android.b.b.b.e (not the real one).
package net.evlara.android.b.b.b;

public class e {
    public static boolean a(String s) {
        return s == null || s.length() == 0;
    }
}
