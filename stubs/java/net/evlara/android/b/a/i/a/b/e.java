// Plain stand-in for the evlara SDK page-view interface net.evlara.android.b.a.i.a.b.e (not the real one).
package net.evlara.android.b.a.i.a.b;

import android.view.View;

public interface e {
    View getCurrentView();

    boolean canGoBack();

    boolean canGoForward();

    void clearHistory();

    boolean d();

    boolean e();

    void f();

    void g();

    void h();

    void loadUrl(String url);

    void postUrl(String url, byte[] postData);

    void reload();
}
