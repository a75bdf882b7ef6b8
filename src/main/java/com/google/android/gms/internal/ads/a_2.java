package com.google.android.gms.internal.ads;

import android.graphics.Path;

/**
 * A path helper the app's compiled code shares; no ad code.
 */
public final class a_2 {
    public static void d(float a, float b, float c, Path path, float x) {
        path.moveTo(x, a * b / c);
    }
}
