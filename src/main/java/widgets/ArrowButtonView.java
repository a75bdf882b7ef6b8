/*
 * Draws a stroked chevron in a theme colour on a layout view, and lets the theme change that
 * colour while it runs. setColor stores the new hex and asks for a redraw only while attached,
 * which the attach and detach callbacks track. onDraw rebuilds the path on every draw from the
 * width and height given at construction, not from the view's measured size.
 */
package widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import drawing.DrawUtils;
import tint.ColorTarget;

/**
 * A left-pointing chevron in the theme colour; the "next" button is the same view turned 180°.
 * The tap goes to the parent layout. The caller's setBackgroundColor(0) makes onDraw run.
 */
public final class ArrowButtonView extends RelativeLayout implements ColorTarget {
    public boolean attached;
    public String colorHex;
    public int width;
    public int height;
    public Paint paint;
    public Path path;

    public ArrowButtonView(Context context, String colorHex, int width, int height) {
        super(context);
        this.colorHex = colorHex;
        this.width = width;
        this.height = height;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // Stroke is a tenth of the width, at least 1: width 48 gives 4, and width 5 gives 0,
        // raised to 1.
        paint.setStrokeWidth(Math.max(1, width / 10));
        path = new Path();
    }

    @Override
    public final void setColor(String color) {
        this.colorHex = color;
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The colour is applied on each draw, so a setColor made while detached shows on the first
        // draw after attach.
        DrawUtils.applyColor(new StringBuilder("#"), colorHex, paint);
        path.reset();
        // With 100×100 the line runs from (65,20) to (30,50) to (65,80), so the point faces left.
        path.moveTo(width * 65 / 100f, height * 20 / 100f);
        path.lineTo(width * 30 / 100f, height / 2f);
        path.lineTo(width * 65 / 100f, height * 80 / 100f);
        canvas.drawPath(path, paint);
    }
}
