// Plain stand-in for the evlara SDK page callback net.evlara.android.b.a.e.d.b (not the real one).
package net.evlara.android.b.a.e.d;

public interface b {
    void a(String url);
}
