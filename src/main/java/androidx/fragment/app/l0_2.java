package androidx.fragment.app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.widget.TextView;

import app.circuit.CircuitView;
import common.AppUtils;

/**
 * Helpers the app's compiled code shares.
 */
public final class l0_2 {
    public static int d(int a, int b, int c, int d) {
        return a * b + c + d;
    }

    public static void h(float a, float b, float c, Path path, float x) {
        path.moveTo(x, c - a * b);
    }

    public static void i(int height, int percent, int divisor, CircuitView view, int x, Canvas canvas) {
        view.drawSmallDot(x, height * percent / divisor, canvas);
    }

    public static void j(int percent, int delta, StringBuilder builder) {
        builder.append(AppUtils.toAlphaHex(percent + delta));
    }

    public static void k(Context context, int resId, TextView view) {
        view.setText(context.getResources().getString(resId));
    }

    public static void m(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a).append(b).append(c).append(d);
    }

    public static void n(float a, float b, float c, Path path, float x) {
        path.lineTo(x, c - a * b);
    }
}
