// Plain stand-in for the evlara SDK page config net.evlara.android.b.a.i.a.a.c (not the real one).
package net.evlara.android.b.a.i.a.a;

import net.evlara.android.b.a.e.a.b.f;
import net.evlara.android.b.a.e.a.b.h;

public class c {
    private int a;
    private f b;
    private net.evlara.android.b.a.i.a.b.f c;
    private net.evlara.android.b.a.i.a.b.h d;
    private String e;
    private String f;
    private h g;

    public void a(int mode) {
        a = mode;
    }

    public void a(f host) {
        b = host;
    }

    public void a(net.evlara.android.b.a.i.a.b.f chromeListener) {
        c = chromeListener;
    }

    public void a(net.evlara.android.b.a.i.a.b.h pageListener) {
        d = pageListener;
    }

    public void a(String userId) {
        e = userId;
    }

    public void b(String tag) {
        f = tag;
    }

    public void a(h handler) {
        g = handler;
    }

    public net.evlara.android.b.a.i.a.b.f c() {
        return c;
    }

    public net.evlara.android.b.a.i.a.b.h d() {
        return d;
    }
}
