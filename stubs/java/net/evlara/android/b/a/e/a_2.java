// Plain stand-in for the evlara SDK class net.evlara.android.b.a.e.a_2 (not the real one).
package net.evlara.android.b.a.e;

public enum a_2 {
    Success
}
