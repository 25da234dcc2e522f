// Plain stand-in for the evlara SDK content config net.evlara.android.b.a.e.a.a.b (not the real one).
package net.evlara.android.b.a.e.a.a;

public class b {
}
