// Plain stand-in for the evlara SDK interface net.evlara.android.b.a.i.a.b.h (not the real one).
package net.evlara.android.b.a.i.a.b;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface h {
    void a(WebView webView, String url, Bitmap favicon);

    void a(WebView webView, String url);

    void a(WebView webView, int code, String message, String url);

    boolean c(WebView webView, String url);

    void b(WebView webView, String url);
}
