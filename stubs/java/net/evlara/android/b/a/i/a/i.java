// Plain stand-in for the evlara SDK refresh wrapper net.evlara.android.b.a.i.a.i (not the real one).
package net.evlara.android.b.a.i.a;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import net.evlara.android.b.a.i.a.a.c;

public class i extends SwipeRefreshLayout {
    private final g a;

    public i(Context context, c config, net.evlara.android.b.a.e.a.a.b contentConfig) {
        super(context);
        a = new g(context, config, contentConfig);
        addView(a);
    }

    public g getRefreshableView() {
        return a;
    }

    public void f() {
        setRefreshing(false);
    }
}
