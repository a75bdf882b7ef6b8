/*
 * Static helpers with no shared state; the class cannot be instantiated.
 */
package com.lw.hitechcircuit.launcher2.customkeyboard;

import android.graphics.Paint;
import android.graphics.Path;
import android.widget.TextView;

/**
 * Float arithmetic for paths, and a text comparison. offsetX takes degrees.
 */
public final class CurveMath {
    private CurveMath() {
    }

    public static boolean textEquals(TextView view, String text) {
        return view.getText().toString().equals(text);
    }

    /**
     * d - a*b/c.
     */
    public static float subtractPercent(float a, float b, float c, float d) {
        // subtractPercent(20, 50, 100, 30) gives 30 - 20*50/100 = 20.
        return d - a * b / c;
    }

    /**
     * d + a*b/c.
     */
    public static float interpolate(float a, float b, float c, float d) {
        return d + a * b / c;
    }

    public static void moveTo(float a, float b, float c, Path path, float x) {
        // Moves to (x, c - a/b); for a=10, b=2, c=100 the y is 95.
        path.moveTo(x, c - a / b);
    }

    public static double offsetX(double angle, double radius) {
        // For angle 60 and radius 10 this gives 5.0.
        return radius * Math.cos(Math.toRadians(angle));
    }

    public static Paint setStyleAndCreatePaint(Paint paint, Paint.Style style, int flags) {
        // The style goes to the paint passed in; the returned Paint is a new one with only the
        // given flags.
        paint.setStyle(style);
        return new Paint(flags);
    }
}
