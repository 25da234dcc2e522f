// Plain stand-in for the evlara SDK queued request net.evlara.android.b.a.i.a.f (not the real one).
package net.evlara.android.b.a.i.a;

public class f {
    String a;
    byte[] b;
    int c;

    public f(b_2 host) {
    }
}
