/*
 * Static helpers that turn hex strings, integer ratios and circle angles into Paint colours, pixel
 * offsets and Path segments for the drawing views.
 */
package drawing;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Drawing arithmetic shared by the widgets. Angles given to pointOnCircleX are in radians.
 */
public final class DrawUtils {
    private DrawUtils() {
    }

    /**
     * prefix holds "#" and maybe an alpha, hex a six-digit colour.
     */
    public static void applyColor(StringBuilder prefix, String hex, Paint paint) {
        paint.setColor(Color.parseColor(prefix.append(hex).toString()));
    }

    /**
     * d - a*b/c in whole numbers.
     */
    public static int fraction(int a, int b, int c, int d) {
        // Multiplies before dividing, so fraction(3, 10, 4, 100) gives 100 - 30 / 4 = 100 - 7 =
        // 93; a c of zero throws ArithmeticException.
        return d - a * b / c;
    }

    public static double pointOnCircleX(double angle, double radius, double centerX) {
        return centerX + radius * Math.cos(angle);
    }

    public static void lineTo(float a, float b, float c, Path path, float x) {
        // The point lands a / b above c on screen, while moveTo below places it a / b below c.
        path.lineTo(x, c - a / b);
    }

    public static void moveTo(float a, float b, float c, Path path, float x) {
        path.moveTo(x, c + a / b);
    }
}
