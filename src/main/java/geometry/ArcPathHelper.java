/*
 * Trigonometric and integer helpers for placing points on arcs, plus one that sets a TextView's
 * text from a string resource.
 */
package geometry;

import android.content.Context;
import android.graphics.Path;
import android.widget.TextView;

/**
 * Arc and label helpers. offsetY takes degrees, arcY radians.
 */
public final class ArcPathHelper {
    private ArcPathHelper() {
    }

    public static double offsetY(double angle, double radius) {
        return radius * Math.sin(Math.toRadians(angle));
    }

    public static double arcY(double angle, double radius, double centerY) {
        return centerY + radius * Math.sin(angle);
    }

    /**
     * d + a*b/c in whole numbers.
     */
    public static int scaled(int a, int b, int c, int d) {
        // Multiplies first, so scaled(3, 10, 4, 100) is 100 + 30 / 4 = 107; a c of zero throws
        // ArithmeticException.
        return d + a * b / c;
    }

    public static void lineTo(float a, float b, float c, Path path, float x) {
        // Unlike the other lineTo helpers, y here is the ratio a * b / c itself, not an offset
        // from a centre.
        path.lineTo(x, a * b / c);
    }

    public static void applyLabel(Context context, int resId, TextView view) {
        view.setText(context.getResources().getString(resId));
    }
}
