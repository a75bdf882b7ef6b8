/*
 * Draws a line icon across the top of the layout: a stroked outline spanning the full width with a
 * dip between the two thirds, and two small quadrilaterals on the dip's edges, each stroked and
 * then filled. The color is kept as a hex string and passed to DrawUtils.applyColor before each
 * drawPath. The attach and detach callbacks track whether setColor may request a redraw. All
 * geometry comes from width and unit, both fixed at construction.
 */
package app.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import tint.ColorTarget;
import drawing.DrawUtils;

public final class IconView extends RelativeLayout implements ColorTarget {

    public Path path;
    public Paint paint;

    public boolean attached = false;

    /**
     * unit is width divided by 30 in integer arithmetic, so width 300 gives unit 10, and every
     * coordinate in onDraw is built from it and width/3.
     */
    public int unit, width;

    public String colorHex;

    public IconView(Context context, String color, int width, int height) {
        super(context);

        this.colorHex = color;

        // Paint and path are created only when both sizes are nonzero; height is not stored.
        if(width != 0 && height != 0) {
            this.width = width;

            unit  = width / 30;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            path  = new Path();
        }
    }

    @Override
    public final void setColor(String text) {
        this.colorHex = text;
        // A redraw is requested only while attached; a color set earlier is used by the first draw
        // after attaching.
        if(attached) invalidate();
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

        DrawUtils.applyColor(new StringBuilder("#"), colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);
        // unit/6 is integer division: unit 10 gives stroke width 1, and any width under 180 gives
        // 0.
        paint.setStrokeWidth(this.unit/6);

        // With width 300 the outline runs (0,0), (10,5), (110,5), (120,20), (180,20), (190,5),
        // (290,5), (300,0).
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(unit, unit/2);
        path.lineTo(this.width/3 + unit, unit/2);
        path.lineTo(this.width/3 + unit * 2, unit * 2);
        path.lineTo((this.width/3) * 2 - unit * 2, unit * 2);
        path.lineTo((this.width/3) * 2 - unit, unit/2);
        path.lineTo(this.width - unit, unit/2);
        path.lineTo(this.width, 0);
        canvas.drawPath(path, paint);

        path.reset();
        // With width 300 the left shape is (90,5), (110,5), (120,20), (100,20), closed back to its
        // start; two of its edges lie on the outline.
        path.moveTo((this.width/3) - unit, unit/2);
        path.lineTo((this.width/3) + unit, unit/2);
        path.lineTo((this.width/3) + unit * 2, unit * 2);
        path.lineTo(this.width/3, unit * 2);
        path.lineTo((this.width/3) - unit, unit/2);
        DrawUtils.applyColor(new StringBuilder("#"),  colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(this.unit/6);
        canvas.drawPath(path, paint);
        // The same path is drawn again as a fill, with "#80" given to applyColor in place of "#".
        DrawUtils.applyColor(new StringBuilder("#80"),  colorHex, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(this.unit/6);
        canvas.drawPath(path, paint);

        path.reset();
        // This shape mirrors the left one about the centre: (210,5), (190,5), (180,20), (200,20)
        // for width 300.
        path.moveTo((this.width/3) * 2 + unit, unit/2);
        path.lineTo((this.width/3) * 2 - unit, unit/2);
        path.lineTo((this.width/3) * 2 - unit * 2, unit * 2);
        path.lineTo((this.width/3) * 2, unit * 2);
        path.lineTo((this.width/3) * 2 + unit, unit/2);
        DrawUtils.applyColor(new StringBuilder("#"),  colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(this.unit/6);
        canvas.drawPath(path, paint);
        DrawUtils.applyColor(new StringBuilder("#80"),  colorHex, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(this.unit/6);
        canvas.drawPath(path, paint);
    }
}
