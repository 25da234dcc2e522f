// Plain stand-in for the evlara SDK replay task net.evlara.android.b.a.i.a.c (not the real one).
package net.evlara.android.b.a.i.a;

public class c implements Runnable {
    private final b_2 a;
    private final String b;

    public c(b_2 host, String url) {
        a = host;
        b = url;
    }

    /**
     * Replays the queued request by type (1 load, 2 post, 3 reload) and clears the queue.
     */
    @Override
    public void run() {
        f request = a.queued;
        if (request == null) {
            return;
        }
        a.queued = null;
        if (request.c == 1) {
            a.loadUrl(b);
        } else if (request.c == 2) {
            a.postUrl(b, request.b);
        } else if (request.c == 3) {
            a.reload();
        }
    }
}
