package android.support.v4.media;

import android.graphics.Canvas;
import android.graphics.Path;
import android.view.View;
import android.widget.RelativeLayout;

import app.circuit.CircuitView;
import common.AppUtils;

/**
 * Helpers the app's compiled code shares.
 */
public final class b_2 {
    public static String c(int percent, StringBuilder builder, String hex) {
        return builder.append(AppUtils.toAlphaHex(percent)).append(hex).toString();
    }

    public static StringBuilder d(String text) {
        return new StringBuilder(text);
    }

    public static void e(float a, float b, float c, Path path, float x) {
        path.moveTo(x, c + a * b);
    }

    public static void f(int height, int percent, int divisor, int base, CircuitView view, int x, Canvas canvas) {
        view.drawSmallDot(x, base - height * percent / divisor, canvas);
    }

    public static void g(int width, int height, View view) {
        view.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
    }

    public static void h(float a, float b, float c, Path path, float x) {
        path.lineTo(x, c + a * b);
    }
}
