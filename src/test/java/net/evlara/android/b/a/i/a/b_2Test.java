/*
 * Robolectric tests of the b_2 page, reached through its current view's children: index 0 is the
 * WebView and index 2 the j panel. One test follows a load, a reported load error and a retry
 * through the panel's button. The other checks that a page built with mode 64 holds its load and
 * shows its label. After i.a().c("42") the held URL is loaded with 42 in place of null, and the
 * label goes once the page finishes.
 */
package net.evlara.android.b.a.i.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class b_2Test {

    private static b_2 page(int mode) {
        // Only the mode argument varies between the tests; the other arguments are fixed.
        return new b_2(RuntimeEnvironment.getApplication(), null, mode, null, "user", "tag", 0, null, null);
    }

    private static View child(b_2 page, int index) {
        return ((ViewGroup) page.getCurrentView()).getChildAt(index);
    }

    @Test
    public void loadErrorAndRetry() {
        b_2 page = page(0);
        WebView webView = (WebView) child(page, 0);
        j panel = (j) child(page, 2);
        ShadowWebView shadow = shadowOf(webView);

        page.loadUrl("https://example.com/offers");
        assertEquals("https://example.com/offers", shadow.getLastLoadedUrl());
        assertEquals(View.GONE, panel.getVisibility());

        // Drives the error callback directly through the client the page installed on the WebView.
        shadow.getWebViewClient().onReceivedError(webView, -2, "offline", "https://example.com/offers");
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, webView.getVisibility());

        panel.b().performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
        // The retry is counted as exactly one reload of the WebView.
        assertEquals(1, shadow.getReloadInvocations());
    }

    @Test
    public void gatedLoadIsReplayedWhenReady() {
        b_2 page = page(64);
        WebView webView = (WebView) child(page, 0);

        page.loadUrl("https://example.com/wall?id=null");
        assertNull(shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.label.getVisibility());

        net.evlara.android.b.a.i.a.b.i.a().c("42");
        // Idling the main looper runs any work queued by the c call before the loaded URL is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://example.com/wall?id=42", shadowOf(webView).getLastLoadedUrl());

        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://example.com/wall?id=42");
        assertEquals(View.GONE, page.label.getVisibility());
    }
}
