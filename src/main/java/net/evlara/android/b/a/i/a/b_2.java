package net.evlara.android.b.a.i.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import java.util.Timer;

import net.evlara.android.b.a.e.d.b;
import net.evlara.android.b.a.h.a;
import net.evlara.android.b.b.j.n;

/**
 * Holds a page view inside a full-size RelativeLayout, with a centered progress label and an error
 * panel on top. Navigation calls go to the inner view f, and page events come back through the
 * listener methods.
 */
public class b_2 implements View.OnClickListener, net.evlara.android.b.a.e.a.b.f, net.evlara.android.b.a.i.a.b.d, net.evlara.android.b.a.i.a.b.e, net.evlara.android.b.a.i.a.b.f, net.evlara.android.b.a.i.a.b.h {
    private boolean o;
    private RelativeLayout h;
    private b e_3;
    private int q;
    k j;
    private net.evlara.android.b.a.i.a.b.e f;
    private net.evlara.android.b.a.i.a.b.g g;
    f p;
    private i i_2;
    private net.evlara.android.b.a.j.b.l m;
    private j k_2;
    private Context n_3;
    private Timer l;
    boolean a_3 = false;
    boolean b_3 = false;
    boolean c = false;
    String d;

    /**
     * Bit 64 of mode holds loads until the shared state is ready, and bit 32 picks the refresh
     * wrapper. Children are added as page, then label, then error panel, so later ones draw on
     * top.
     */
    public b_2(final Context context, final net.evlara.android.b.a.e.a.b.h handler, int mode, final b pageCallback, String incentivizedUserId, String yourCustomTag, int urlType, final net.evlara.android.b.a.e.a.a.b contentConfig, net.evlara.android.b.a.j.b.l refreshListener) {
        o = false;
        this.n_3 = context;
        this.e_3 = pageCallback;
        this.q = mode;
        h = new RelativeLayout(context);
        h.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        net.evlara.android.b.a.i.a.a.c config = new net.evlara.android.b.a.i.a.a.c();
        config.a(mode);
        config.a((net.evlara.android.b.a.e.a.b.f) this);
        config.a((net.evlara.android.b.a.i.a.b.f) this);
        config.a((net.evlara.android.b.a.i.a.b.h) this);
        config.a(incentivizedUserId);
        config.b(yourCustomTag);
        config.a(handler);
        RelativeLayout.LayoutParams layoutParams;
        // Flag 0x40: requests are queued until the shared state reports ready
        if ((mode & 64) != 0) {
            o = true;
            net.evlara.android.b.a.i.a.b.i.a().a(this);
        } else {
            o = false;
        }
        // Flag 0x20: the page is wrapped in a pull-to-refresh layout
        if ((mode & 32) != 0) {
            i_2 = new i(this.n_3, config, contentConfig);
            if (refreshListener != null) {
                this.m = refreshListener;
                i_2.setOnRefreshListener(this.m);
            }
            // In refresh mode f is the view inside i_2, so page calls reach the same view the
            // wrapper shows.
            f = (net.evlara.android.b.a.i.a.b.e) i_2.getRefreshableView();
            layoutParams = new RelativeLayout.LayoutParams(-1, -1);
            h.addView(i_2, layoutParams);
            // The wrapper stays hidden until loadUrl, postUrl or reload makes it visible.
            i_2.setVisibility(8);
        } else {
            f = new g(this.n_3, config, contentConfig);
            CookieManager.getInstance().setAcceptCookie(true);
            h.addView(f.getCurrentView(), new RelativeLayout.LayoutParams(-1, -1));
        }
        j = new k(this.n_3);
        j.a(a.x() + " 0%");
        RelativeLayout.LayoutParams rla = new RelativeLayout.LayoutParams(-2, -2);
        rla.addRule(13);
        h.addView(this.j, rla);
        j.bringToFront();
        k_2 = new j(context);
        h.addView(k_2, new RelativeLayout.LayoutParams(-1, -1));
        k_2.b().setOnClickListener(this);
        k_2.a().setOnClickListener(this);
        k_2.bringToFront();
        k_2.setVisibility(8);
    }

    /**
     * c stops a second timer from being started while the label is already running.
     */
    private void k() {
        if (j != null && !c) {
            j.setVisibility(View.VISIBLE);
            if (l != null) {
                l.cancel();
                l.purge();
                l = null;
            }
            if (l == null) {
                l = new Timer();
            }
            c = true;
            // Runs d(this) at once and then every 30 ms on the Timer's own thread, not the UI
            // thread.
            l.schedule(new d(this), 0L, 30L);
        }
    }

    /**
     * The timer is stopped before the label is hidden, so no tick comes after hiding. Resetting c
     * lets k() start again.
     */
    private void l() {
        if (j != null) {
            if (l != null) {
                l.cancel();
                l.purge();
                l = null;
            }
            j.setVisibility(View.GONE);
            c = false;
        }
    }

    @Override
    public net.evlara.android.b.a.e.a_2 a() {
        try {
            if (f != null) {
                f.clearHistory();
                return net.evlara.android.b.a.e.a_2.Success;
            }
        } catch (Throwable th) {
        }
        return null;
    }

    @Override
    public void a(WebView webView, int value) {
    }

    /**
     * Marks a failure (a_3 true, b_3 false) and swaps the page for the error panel. Each step has
     * its own try so one failure still lets listener g be told.
     */
    @Override
    public void a(WebView webView, int code, String message, String url) {
        if (o && i_2 != null) {
            i_2.f();
        }
        try {
            l();
            b_3 = false;
            a_3 = true;
        } catch (Throwable th) {
        }
        try {
            k_2.a(a.w());
            f.getCurrentView().setVisibility(View.GONE);
            k_2.setVisibility(View.VISIBLE);
        } catch (Throwable th) {
        }
        try {
            if (g != null) {
                g.a(webView, code, message, url);
            }
        } catch (Throwable th) {
        }
    }

    @Override
    public void a(WebView webView, String url) {
        if (o && i_2 != null) {
            i_2.f();
        }
        try {
            l();
            b_3 = false;
        } catch (Throwable th) {
        }
        try {
            if (g != null) {
                g.a(webView, url);
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Starts the label. When a queued request already started it, k() leaves it running.
     */
    @Override
    public void a(WebView webView, String url, Bitmap bitmap) {
        try {
            k();
            b_3 = true;
        } catch (Throwable th) {
        }
        try {
            if (g != null) {
                g.a(webView, url, bitmap);
            }
        } catch (Throwable th) {
        }
    }

    public void a(net.evlara.android.b.a.i.a.b.g listener) {
        g = listener;
    }

    /**
     * Returns false for a null runnable or when posting throws.
     */
    @Override
    public boolean a(Runnable runnable) {
        if (runnable != null) {
            try {
                return n.a().a(runnable);
            } catch (Throwable th) {
            }
        }
        return false;
    }

    @Override
    public void b(WebView webView, String url) {
        if (e_3 != null) {
            e_3.a(url);
        }
    }

    public boolean b() {
        try {
            if (f != null) {
                return f.d();
            }
        } catch (Throwable th) {
        }
        return false;
    }

    public i c() {
        return i_2;
    }

    @Override
    public boolean c(WebView webView, String url) {
        return false;
    }

    @Override
    public boolean canGoBack() {
        return f.canGoBack();
    }

    @Override
    public boolean canGoForward() {
        return f.canGoForward();
    }

    @Override
    public void clearHistory() {
        f.clearHistory();
    }

    @Override
    public boolean d() {
        return f.d();
    }

    @Override
    public boolean e() {
        return f.e();
    }

    @Override
    public void f() {
        f.f();
    }

    @Override
    public void g() {
        f.g();
    }

    /**
     * Returns the outer layout, so hosts get the overlays along with the page.
     */
    @Override
    public View getCurrentView() {
        return h;
    }

    @Override
    public void h() {
        f.h();
    }

    @Override
    public void i() {
        if (o) {
        }
    }

    /**
     * Replays the queued request once the shared state is ready. p.c tells the request type: 1
     * load, 2 post, 3 reload.
     */
    @Override
    public void j() {
        if (o && p != null) {
            String url = p.a;
            // The literal text "null" in the queued URL is replaced with the value from e.p().
            if (!net.evlara.android.b.b.b.e.a(p.a) && p.a.contains("null")) {
                url = p.a.replace("null", net.evlara.android.b.a.e.g.e.p());
            }
            n.a().a(new c(this, url));
        }
    }

    /**
     * Loads at once when ungated or ready, clearing both flags and keeping the URL in d. Otherwise
     * the request is queued.
     */
    @Override
    public void loadUrl(String url) {
        if (!o || net.evlara.android.b.a.i.a.b.i.a().d()) {
            try {
                if (i_2 != null) {
                    i_2.setVisibility(View.VISIBLE);
                }
                if (url != null && f != null) {
                    b_3 = false;
                    a_3 = false;
                    d = url;
                    f.loadUrl(url);
                }
            } catch (Throwable th) {
            }
        } else {
            // Queued requests are handled later in j()
            k();
            // Only one request is kept, so a later call overwrites the URL and type of an earlier
            // one.
            if (p == null) {
                p = new f(this);
            }
            p.c = 1;
            p.a = url;
        }
    }

    /**
     * The retry button reloads and shows the page again. The other button calls k.a. In gated mode
     * b.b is told first.
     */
    @Override
    public void onClick(View v) {
        try {
            if (v == k_2.b()) {
                if ((q & 64) != 0) {
                    net.evlara.android.b.a.i.a.b.b.a().b();
                }
                f.reload();
                k_2.setVisibility(View.GONE);
                f.getCurrentView().setVisibility(View.VISIBLE);
            } else if (v == k_2.a()) {
                if ((q & 64) != 0) {
                    net.evlara.android.b.a.i.a.b.b.a().c();
                }
                net.evlara.android.b.b.j.k.a(n_3);
            }
        } catch (Throwable th) {
        }
    }

    @Override
    public void postUrl(String url, byte[] postData) {
        if (!o || net.evlara.android.b.a.i.a.b.i.a().d()) {
            try {
                if (i_2 != null) {
                    i_2.setVisibility(View.VISIBLE);
                }
                if (url != null && f != null) {
                    b_3 = false;
                    a_3 = false;
                    d = url;
                    f.postUrl(d, postData);
                }
            } catch (Throwable th) {
            }
        } else {
            k();
            if (p == null) {
                p = new f(this);
            }
            p.a = url;
            p.c = 2;
            p.b = postData;
        }
    }

    @Override
    public void reload() {
        // A queued reload only sets the type and keeps any URL and body from an earlier queued
        // request.
        if (o && !net.evlara.android.b.a.i.a.b.i.a().d()) {
            if (p == null) {
                p = new f(this);
            }
            p.c = 3;
        } else {
            try {
                if (i_2 != null) {
                    i_2.setVisibility(View.VISIBLE);
                }
                if (f != null) {
                    b_3 = false;
                    a_3 = false;
                    f.reload();
                }
            } catch (Throwable th) {
            }
        }
    }
}
