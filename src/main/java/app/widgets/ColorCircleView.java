/*
 * Draws a disc filled with defaultColor and a ring in the set color on top of it. Both use one
 * paint whose style and color are switched between the two drawCircle calls. setColor stores the
 * color and invalidates only while attached; typeface and refresh are ignored.
 */
package app.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import tint.ColorTarget;
import drawing.DrawUtils;

public final class ColorCircleView extends RelativeLayout implements ColorTarget {
    public boolean attached;
    public int width;
    public int height;
    public String color;
    public String defaultColor;
    public Paint paint;
    public int strokeWidth;

    public ColorCircleView(Context context, int width, int height, String color, int strokeWidth) {
        super(context);
        attached = false;
        this.color = color;
        defaultColor = "000000";
        // The paint that onDraw uses is created only for a nonzero size.
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            this.strokeWidth = strokeWidth;
            paint = new Paint(1);
            paint.setStrokeWidth(strokeWidth);
        }
    }

    @Override
    public final void setColor(String color) {
        this.color = color;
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
        paint.setStyle(Paint.Style.FILL);
        DrawUtils.applyColor(new StringBuilder("#"), defaultColor, paint);
        // The radius comes from width alone. For width 100 and stroke 4 it is 46, and the stroke,
        // centered on that circle, reaches out to 48, inside the half-width of 50.
        canvas.drawCircle(width / 2.0f, height / 2.0f, (width / 2.0f) - strokeWidth, paint);
        DrawUtils.applyColor(new StringBuilder("#"), color, paint);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(width / 2.0f, height / 2.0f, (width / 2.0f) - strokeWidth, paint);
    }

}
