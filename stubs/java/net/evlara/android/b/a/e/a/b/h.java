// Plain stand-in for the evlara SDK handler type net.evlara.android.b.a.e.a.b.h (not the real one).
package net.evlara.android.b.a.e.a.b;

public interface h {
}
