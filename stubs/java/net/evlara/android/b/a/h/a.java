// Plain stand-in for the evlara SDK string holder net.evlara.android.b.a.h.a (not the real one).
package net.evlara.android.b.a.h;

public class a {
    // The SDK's hidden strings are not reproduced.
    public static String x() {
        return "";
    }

    public static String w() {
        return "";
    }
}
