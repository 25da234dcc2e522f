// Plain stand-in for the evlara SDK progress timer task net.evlara.android.b.a.i.a.d (not the real one).
package net.evlara.android.b.a.i.a;

import java.util.TimerTask;

import net.evlara.android.b.a.h.a;

public class d extends TimerTask {
    private final b_2 host;
    private int percent;

    public d(b_2 host) {
        this.host = host;
    }

    /**
     * Runs on the Timer's thread: counts one percent per tick up to 99 and sets the label on the
     * UI thread.
     */
    @Override
    public void run() {
        if (++percent >= 99) {
            cancel();
        }
        final String text = a.x() + " " + percent + "%";
        host.a(new Runnable() {
            @Override
            public void run() {
                host.label.a(text);
            }
        });
    }
}
