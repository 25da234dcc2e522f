// Plain stand-in for the evlara SDK page listener net.evlara.android.b.a.i.a.b.g (not the real one).
package net.evlara.android.b.a.i.a.b;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface g {
    void a(WebView webView, String url, Bitmap favicon);

    void a(WebView webView, String url);

    void a(WebView webView, int code, String message, String url);
}
