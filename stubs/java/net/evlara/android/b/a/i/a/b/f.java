// Plain stand-in for the evlara SDK interface net.evlara.android.b.a.i.a.b.f (not the real one).
package net.evlara.android.b.a.i.a.b;

import android.webkit.WebView;

public interface f {
    void a(WebView webView, int progress);
}
