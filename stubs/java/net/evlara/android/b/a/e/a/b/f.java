// Plain stand-in for the evlara SDK interface net.evlara.android.b.a.e.a.b.f (not the real one).
package net.evlara.android.b.a.e.a.b;

import net.evlara.android.b.a.e.a_2;

public interface f {
    a_2 a();

    boolean a(Runnable runnable);
}
