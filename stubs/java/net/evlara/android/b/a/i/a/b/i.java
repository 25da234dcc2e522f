// Plain stand-in for the evlara SDK shared state net.evlara.android.b.a.i.a.b.i (not the real one).
package net.evlara.android.b.a.i.a.b;

import java.util.ArrayList;
import java.util.List;

public class i {
    private static final i a = new i();
    private final List<d> b = new ArrayList<>();
    private volatile String c;

    public static i a() {
        return a;
    }

    public synchronized void a(d waiter) {
        b.add(waiter);
    }

    public boolean d() {
        return c != null;
    }

    public String b() {
        return c;
    }

    /**
     * Makes the state ready with the given value and tells every waiter.
     */
    public void c(String value) {
        List<d> waiters;
        synchronized (this) {
            c = value;
            waiters = new ArrayList<>(b);
        }
        for (d waiter : waiters) {
            waiter.j();
        }
    }
}
