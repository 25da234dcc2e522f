// Plain stand-in for the evlara SDK page view net.evlara.android.b.a.i.a.g (not the real one).
package net.evlara.android.b.a.i.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.evlara.android.b.a.i.a.a.c;

public class g extends WebView implements net.evlara.android.b.a.i.a.b.e {
    public g(Context context, final c config, net.evlara.android.b.a.e.a.a.b contentConfig) {
        super(context);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                config.d().a(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                config.d().a(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                config.d().a(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return config.d().c(view, url);
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                config.d().b(view, url);
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                config.c().a(view, newProgress);
            }
        });
    }

    @Override
    public View getCurrentView() {
        return this;
    }

    @Override
    public boolean d() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

    @Override
    public boolean e() {
        if (canGoForward()) {
            goForward();
            return true;
        }
        return false;
    }

    @Override
    public void f() {
        onResume();
    }

    @Override
    public void g() {
        onPause();
    }

    @Override
    public void h() {
        stopLoading();
    }
}
