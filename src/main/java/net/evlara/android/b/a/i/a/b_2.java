/*
 * Wraps a page view, either plain or inside a pull-to-refresh view, in a full-size RelativeLayout
 * layered with a centered progress label and a hidden error panel, and returns that layout as its
 * own view. Navigation calls pass to the inner page. When mode bit 64 is set, loadUrl, postUrl and
 * reload instead record a request in queued until the shared b.i instance reports ready through
 * d(), and j() later hands the queued URL to a c task. Page start, finish and error callbacks
 * update the loading and failed flags, drive the label through showLabel and hideLabel, swap in
 * the error panel on error, and then pass the event to the listener.
 */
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
 * panel on top. Navigation calls go to the inner view page, and page events come back through the
 * listener methods.
 */
public class b_2 implements View.OnClickListener, net.evlara.android.b.a.e.a.b.f, net.evlara.android.b.a.i.a.b.d, net.evlara.android.b.a.i.a.b.e, net.evlara.android.b.a.i.a.b.f, net.evlara.android.b.a.i.a.b.h {
    private boolean gated;
    private RelativeLayout container;
    private b pageCallback;
    /**
     * Bit flags: 32 selects the pull-to-refresh wrapper and 64 turns on gating, and onClick checks
     * 64 again. For example, mode 96 sets both.
     */
    private int mode;
    k label;
    private net.evlara.android.b.a.i.a.b.e page;
    private net.evlara.android.b.a.i.a.b.g listener;
    /**
     * Holds one pending request: c is the type, a the URL and b the post data. Later calls
     * overwrite these fields, so only the latest request survives, and reload changes only c.
     */
    f queued;
    /**
     * Null unless mode bit 32 is set, so each use checks it first.
     */
    private i refreshView;
    private net.evlara.android.b.a.j.b.l refreshListener;
    private j errorPanel;
    private Context context;
    /**
     * Set by showLabel and cleared to null by hideLabel. At most one timer runs, because showLabel
     * cancels the old one before making a new one.
     */
    private Timer timer;
    boolean failed = false;
    boolean loading = false;
    boolean labelRunning = false;
    /**
     * Set only by loadUrl and postUrl when they send a request at once; reload leaves it as it
     * was.
     */
    String lastUrl;

    public b_2(final Context context, final net.evlara.android.b.a.e.a.b.h handler, int mode, final b pageCallback, String incentivizedUserId, String yourCustomTag, int urlType, final net.evlara.android.b.a.e.a.a.b contentConfig, net.evlara.android.b.a.j.b.l refreshListener) {
        gated = false;
        this.context = context;
        this.pageCallback = pageCallback;
        this.mode = mode;
        container = new RelativeLayout(context);
        container.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // The config is filled before either page type is built, because both constructors take
        // it. It carries this object as three listener types, plus the user id, tag and handler.
        net.evlara.android.b.a.i.a.a.c config = new net.evlara.android.b.a.i.a.a.c();
        config.a(mode);
        config.a((net.evlara.android.b.a.e.a.b.f) this);
        config.a((net.evlara.android.b.a.i.a.b.f) this);
        config.a((net.evlara.android.b.a.i.a.b.h) this);
        config.a(incentivizedUserId);
        config.b(yourCustomTag);
        config.a(handler);
        // Flag 0x40: requests are queued until the shared state reports ready
        if ((mode & 64) != 0) {
            gated = true;
            // Registers this object through b.i.a(), the same call whose d() result the load, post
            // and reload methods check before sending.
            net.evlara.android.b.a.i.a.b.i.a().a(this);
        } else {
            gated = false;
        }
        // Flag 0x20: the page is wrapped in a pull-to-refresh layout
        if ((mode & 32) != 0) {
            refreshView = new i(context, config, contentConfig);
            if (refreshListener != null) {
                this.refreshListener = refreshListener;
                refreshView.setOnRefreshListener(this.refreshListener);
            }
            // In refresh mode page is the view inside refreshView, so page calls reach the same
            // view the wrapper shows.
            page = refreshView.getRefreshableView();
            container.addView(refreshView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            // The wrapper starts hidden. loadUrl, postUrl and reload make it visible when they
            // send a request.
            refreshView.setVisibility(View.GONE);
        } else {
            page = new g(context, config, contentConfig);
            CookieManager.getInstance().setAcceptCookie(true);
            container.addView(page.getCurrentView(), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        label = new k(context);
        // The label starts as the text from a.x() followed by " 0%".
        label.a(a.x() + " 0%");
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        labelParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        container.addView(label, labelParams);
        // Children are added page first, then label, then error panel. bringToFront on each keeps
        // the error panel on top and the label above the page.
        label.bringToFront();
        errorPanel = new j(context);
        container.addView(errorPanel, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Both panel buttons go to onClick, which tells them apart by comparing the clicked view
        // with b() and a().
        errorPanel.b().setOnClickListener(this);
        errorPanel.a().setOnClickListener(this);
        errorPanel.bringToFront();
        errorPanel.setVisibility(View.GONE);
    }

    /**
     * labelRunning stops a second timer from being started while the label is already running.
     */
    private void showLabel() {
        if (label != null && !labelRunning) {
            label.setVisibility(View.VISIBLE);
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
            timer = new Timer();
            labelRunning = true;
            // Runs a d task at once and then every 30 ms until hideLabel cancels the timer.
            timer.schedule(new d(this), 0L, 30L);
        }
    }

    /**
     * The timer is stopped before the label is hidden, so no tick comes after hiding. Resetting
     * labelRunning lets showLabel() start again.
     */
    private void hideLabel() {
        if (label != null) {
            if (timer != null) {
                timer.cancel();
                timer.purge();
                timer = null;
            }
            label.setVisibility(View.GONE);
            labelRunning = false;
        }
    }

    @Override
    public net.evlara.android.b.a.e.a_2 a() {
        try {
            if (page != null) {
                page.clearHistory();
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
     * Marks a failure (failed true, loading false) and swaps the page for the error panel. Each
     * step has its own try so one failure still lets the listener be told.
     */
    @Override
    public void a(WebView webView, int code, String message, String url) {
        // When gated with the wrapper present, refreshView.f() runs before any other step and
        // outside the try blocks.
        if (gated && refreshView != null) {
            refreshView.f();
        }
        try {
            hideLabel();
            loading = false;
            failed = true;
        } catch (Throwable th) {
        }
        try {
            // The error panel text comes from a.w().
            errorPanel.a(a.w());
            page.getCurrentView().setVisibility(View.GONE);
            errorPanel.setVisibility(View.VISIBLE);
        } catch (Throwable th) {
        }
        try {
            if (listener != null) {
                listener.a(webView, code, message, url);
            }
        } catch (Throwable th) {
        }
    }

    @Override
    public void a(WebView webView, String url) {
        if (gated && refreshView != null) {
            refreshView.f();
        }
        try {
            hideLabel();
            loading = false;
        } catch (Throwable th) {
        }
        try {
            if (listener != null) {
                listener.a(webView, url);
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Starts the label. When a queued request already started it, showLabel() leaves it running.
     */
    @Override
    public void a(WebView webView, String url, Bitmap bitmap) {
        try {
            showLabel();
            loading = true;
        } catch (Throwable th) {
        }
        try {
            if (listener != null) {
                listener.a(webView, url, bitmap);
            }
        } catch (Throwable th) {
        }
    }

    public void a(net.evlara.android.b.a.i.a.b.g listener) {
        this.listener = listener;
    }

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
        if (pageCallback != null) {
            pageCallback.a(url);
        }
    }

    /**
     * Unlike d(), this checks page for null and turns a throw into false.
     */
    public boolean b() {
        try {
            if (page != null) {
                return page.d();
            }
        } catch (Throwable th) {
        }
        return false;
    }

    public i c() {
        return refreshView;
    }

    @Override
    public boolean c(WebView webView, String url) {
        return false;
    }

    @Override
    public boolean canGoBack() {
        return page.canGoBack();
    }

    @Override
    public boolean canGoForward() {
        return page.canGoForward();
    }

    @Override
    public void clearHistory() {
        page.clearHistory();
    }

    @Override
    public boolean d() {
        return page.d();
    }

    @Override
    public boolean e() {
        return page.e();
    }

    @Override
    public void f() {
        page.f();
    }

    @Override
    public void g() {
        page.g();
    }

    @Override
    public View getCurrentView() {
        return container;
    }

    @Override
    public void h() {
        page.h();
    }

    @Override
    public void i() {
    }

    /**
     * Replays the queued request once the shared state is ready. queued.c tells the request type:
     * 1 load, 2 post, 3 reload.
     */
    @Override
    public void j() {
        if (gated && queued != null) {
            String url = queued.a;
            // When e.a(url) is false and the URL contains the text null, every occurrence is
            // replaced by net.evlara.android.b.a.e.g.e.p(). For example, a URL ending in id=null
            // comes to end in id= followed by that value.
            if (!net.evlara.android.b.b.b.e.a(queued.a) && queued.a.contains("null")) {
                url = queued.a.replace("null", net.evlara.android.b.a.e.g.e.p());
            }
            // Only the URL is passed to c, together with this object. The type in queued.c and the
            // post data stay on queued.
            n.a().a(new c(this, url));
        }
    }

    /**
     * Loads at once when ungated or ready, clearing both flags and keeping the URL in lastUrl.
     * Otherwise the request is queued.
     */
    @Override
    public void loadUrl(String url) {
        // Sends at once when not gated or when b.i reports ready. A null url or page skips the
        // load but still shows the wrapper. Clearing loading and failed resets the state left by
        // an earlier page.
        if (!gated || net.evlara.android.b.a.i.a.b.i.a().d()) {
            try {
                if (refreshView != null) {
                    refreshView.setVisibility(View.VISIBLE);
                }
                if (url != null && page != null) {
                    loading = false;
                    failed = false;
                    lastUrl = url;
                    page.loadUrl(url);
                }
            } catch (Throwable th) {
            }
        } else {
            // Queued requests are handled later in j()
            showLabel();
            if (queued == null) {
                queued = new f(this);
            }
            // Type 1 means load. Post data from an earlier queued post stays in queued.b.
            queued.c = 1;
            queued.a = url;
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // The retry button. In gated mode it first calls b() on
            // net.evlara.android.b.a.i.a.b.b.a(). It then reloads the page directly, bypassing
            // this.reload and its gate, and swaps the error panel for the page.
            if (v == errorPanel.b()) {
                if ((mode & 64) != 0) {
                    net.evlara.android.b.a.i.a.b.b.a().b();
                }
                page.reload();
                errorPanel.setVisibility(View.GONE);
                page.getCurrentView().setVisibility(View.VISIBLE);
            } else if (v == errorPanel.a()) {
                if ((mode & 64) != 0) {
                    net.evlara.android.b.a.i.a.b.b.a().c();
                }
                net.evlara.android.b.b.j.k.a(context);
            }
        } catch (Throwable th) {
        }
    }

    @Override
    public void postUrl(String url, byte[] postData) {
        if (!gated || net.evlara.android.b.a.i.a.b.i.a().d()) {
            try {
                if (refreshView != null) {
                    refreshView.setVisibility(View.VISIBLE);
                }
                if (url != null && page != null) {
                    loading = false;
                    failed = false;
                    lastUrl = url;
                    // lastUrl was just set to url, so the same URL is posted.
                    page.postUrl(lastUrl, postData);
                }
            } catch (Throwable th) {
            }
        } else {
            showLabel();
            if (queued == null) {
                queued = new f(this);
            }
            queued.a = url;
            // Type 2 means post. The data is kept with the URL until j() runs.
            queued.c = 2;
            queued.b = postData;
        }
    }

    @Override
    public void reload() {
        // When gated and not ready, only the type is set to 3, keeping any URL already queued.
        // Unlike loadUrl and postUrl, this path does not start the label.
        if (gated && !net.evlara.android.b.a.i.a.b.i.a().d()) {
            if (queued == null) {
                queued = new f(this);
            }
            queued.c = 3;
        } else {
            try {
                if (refreshView != null) {
                    refreshView.setVisibility(View.VISIBLE);
                }
                if (page != null) {
                    loading = false;
                    failed = false;
                    page.reload();
                }
            } catch (Throwable th) {
            }
        }
    }
}
