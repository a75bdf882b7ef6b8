package com.google.android.gms.internal.ads;

import android.graphics.Path;

/**
 * Path helpers the app's compiled code shares; no ad code.
 */
public final class b_2 {
    public static String c(String a, String b) {
        return a + b;
    }

    public static void e(float a, float b, float c, float d, float height, Path path, float x) {
        path.lineTo(x, height - (a * b / c + d));
    }

    public static void f(float a, float b, float c, float d, Path path, float x) {
        path.lineTo(x, a * b / c + d);
    }

    public static void g(float a, float b, float c, Path path, float x) {
        path.lineTo(x, c + a / b);
    }
}
