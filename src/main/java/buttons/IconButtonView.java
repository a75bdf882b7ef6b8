/*
 * Draws its circle from the stored width and height, not the measured size, so those must match
 * the layout it is given. setColor redraws at once only while attached, tracked through the attach
 * and detach callbacks; otherwise the new colour shows at the next draw.
 */
package buttons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import drawing.DrawUtils;
import tint.ColorTarget;

/**
 * A round button frame: a translucent disc in the theme colour with a solid ring, drawn behind the
 * icon that the caller adds as a child. The caller's setBackgroundColor(0) makes onDraw run.
 */
public final class IconButtonView extends RelativeLayout implements ColorTarget {
    public boolean attached;
    public String colorHex;
    public int width;
    public int height;
    public int strokeWidth;
    public Paint paint;

    public IconButtonView(Context context, String colorHex, int width, int height) {
        super(context);
        this.colorHex = colorHex;
        this.width = width;
        this.height = height;
        // The ring is width/30 thick but at least 1: a 90-pixel button gets 3, and a 20-pixel one
        // gets 1.
        strokeWidth = Math.max(1, width / 30);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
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
        // The radius is pulled in by strokeWidth so the ring stays inside the bounds; for 90 by 90
        // with stroke 3 it is 42.
        float radius = Math.min(width, height) / 2.0f - strokeWidth;
        paint.setStyle(Paint.Style.FILL);
        // The fill and the ring use the same colorHex through DrawUtils.applyColor; only the
        // prefix differs, #4D for the translucent disc and # for the solid ring.
        DrawUtils.applyColor(new StringBuilder("#4D"), colorHex, paint);
        canvas.drawCircle(width / 2.0f, height / 2.0f, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        DrawUtils.applyColor(new StringBuilder("#"), colorHex, paint);
        canvas.drawCircle(width / 2.0f, height / 2.0f, radius, paint);
    }
}
