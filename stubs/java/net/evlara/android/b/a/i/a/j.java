// Plain stand-in for the evlara SDK error panel net.evlara.android.b.a.i.a.j (not the real one).
package net.evlara.android.b.a.i.a;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class j extends LinearLayout {
    private final TextView a;
    private final Button b;
    private final Button c;

    public j(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        a = new TextView(context);
        b = new Button(context);
        c = new Button(context);
        b.setText("Settings");
        c.setText("Retry");
        addView(a);
        addView(c);
        addView(b);
    }

    public void a(String message) {
        a.setText(message);
    }

    /** The other button (network settings). */
    public Button a() {
        return b;
    }

    /** The retry button. */
    public Button b() {
        return c;
    }
}
