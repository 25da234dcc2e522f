// Plain stand-in for the evlara SDK interface net.evlara.android.b.a.i.a.b.d (not the real one).
package net.evlara.android.b.a.i.a.b;

public interface d {
    void i();

    void j();
}
