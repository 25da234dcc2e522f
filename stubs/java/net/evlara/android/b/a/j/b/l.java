// Plain stand-in for the evlara SDK refresh listener net.evlara.android.b.a.j.b.l (not the real one).
package net.evlara.android.b.a.j.b;

import android.support.v4.widget.SwipeRefreshLayout;

public interface l extends SwipeRefreshLayout.OnRefreshListener {
}
