/*
 * Paints a decorative frame inside the view: a chamfered bracket at each corner, a dot at both
 * ends of each bracket, and a dashed line along each edge between the brackets. All sizes come
 * from margin, a fortieth of the width, which the constructor fixes. setColor changes only the
 * colour and repaints only while attached. A single Paint and a single Path are reused, so onDraw
 * resets the width, style, path effect and path before each group.
 */
package app.widgets;

import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import tint.ColorTarget;
import drawing.DrawUtils;

public final class CornerFrameView extends RelativeLayout implements ColorTarget
{
    public java.lang.String colorHex;

    public int width;

    public int height;

    public int margin;

    public int armLength;

    public int armOffset;

    public boolean attached = false;

    public int dashInset;

    public Paint paint;

    public Path path;

    public DashPathEffect dashEffect;

    public CornerFrameView(android.content.Context context, java.lang.String colour, int width, int height)
    {
        super(context);
        this.colorHex = colour;
        // A zero width or height leaves every size at zero and paint, path and dash effect unset;
        // only the colour is kept.
        if ((width == 0) || (height == 0))
            return;
        this.width = width;
        this.height = height;
        // For width 400: margin 10, armLength 45, armOffset 25 and dashInset 70. Because of
        // integer division, widths under 40 give a margin of 0.
        margin = width / 40;
        armLength = margin * 9 / 2;
        armOffset = margin * 5 / 2;
        dashInset = margin * 7;
        RectF rectF = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        // Dashes are margin long with gaps of margin/5 (10 and 2 for margin 10), and the pattern
        // starts 2 pixels in.
        dashEffect = new DashPathEffect(new float[]
                {
                        margin, margin / 5
                }, 2);
    }

    /**
     * Nothing drawn here uses a typeface or data, so this method and refresh do nothing.
     */
    @Override
    public void setTypeface(Typeface typeface)
    {
    }

    @Override
    public void refresh()
    {
    }

    @Override
    public void setColor(java.lang.String colour)
    {
        // The colour is stored even while detached, so the next draw uses it.
        this.colorHex = colour;
        if (attached)//only if we are attached
            invalidate();
    }

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public void onDetachedFromWindow()
    {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(android.graphics.Canvas canvas)
    {
        super.onDraw(canvas);
        paint.setStrokeWidth(margin / 2);
        paint.setStyle(android.graphics.Paint.Style.STROKE);
        // The dash effect set for the edges stays on the shared paint between draws; clearing it
        // here keeps the brackets solid on every draw after the first.
        paint.setPathEffect(null);
        DrawUtils.applyColor(new StringBuilder("#"), colorHex, paint);
        //topleft corner
        path.reset();
        // Each bracket runs along the side from armLength to armOffset, cuts diagonally across the
        // corner, then runs along the top or bottom out to armLength; for margin 10 that is
        // (10,45) to (10,25) to (25,10) to (45,10).
        path.moveTo(margin, armLength);
        path.lineTo(margin, armOffset);
        path.lineTo(armOffset, margin);
        path.lineTo(armLength, margin);
        canvas.drawPath(path, paint);
        //topright corner
        path.reset();
        path.moveTo(width - margin, armLength);
        path.lineTo(width - margin, armOffset);
        path.lineTo(width - armOffset, margin);
        path.lineTo(width - armLength, margin);
        canvas.drawPath(path, paint);
        //bottomleft corner
        path.reset();
        path.moveTo(margin, height - armLength);
        path.lineTo(margin, height - armOffset);
        path.lineTo(armOffset, height - margin);
        path.lineTo(armLength, height - margin);
        canvas.drawPath(path, paint);
        //bottomright corner
        path.reset();
        path.moveTo(width - margin, height - armLength);
        path.lineTo(width - margin, height - armOffset);
        path.lineTo(width - armOffset, height - margin);
        path.lineTo(width - armLength, height - margin);
        canvas.drawPath(path, paint);
        paint.setStrokeWidth(margin / 3);
        paint.setStyle(android.graphics.Paint.Style.FILL_AND_STROKE);
        // Dots with a fixed 8-pixel radius mark the two outer ends of every bracket.
        canvas.drawCircle(margin, armLength, 8f, paint);
        canvas.drawCircle(armLength, margin, 8f, paint);
        canvas.drawCircle(width - margin, armLength, 8f, paint);
        canvas.drawCircle(width - armLength, margin, 8f, paint);
        canvas.drawCircle(margin, height - armLength, 8f, paint);
        canvas.drawCircle(armLength, height - margin, 8f, paint);
        canvas.drawCircle(width - margin, height - armLength, 8f, paint);
        canvas.drawCircle(width - armLength, height - margin, 8f, paint);
        paint.setStrokeWidth(margin / 4);
        paint.setStyle(android.graphics.Paint.Style.STROKE);
        paint.setPathEffect(dashEffect);
        //leftside dash
        path.reset();
        // Edge dashes start dashInset from each corner, leaving a gap of dashInset minus armLength
        // after each bracket (25 for margin 10).
        path.moveTo(margin, dashInset);
        path.lineTo(margin, height - dashInset);
        canvas.drawPath(path, paint);
        //rightside dash
        path.reset();
        path.moveTo(width - margin, dashInset);
        path.lineTo(width - margin, height - dashInset);
        canvas.drawPath(path, paint);
        //topside dash
        path.reset();
        path.moveTo(dashInset, margin);
        path.lineTo(width - dashInset, margin);
        canvas.drawPath(path, paint);
        //bottomside dash
        path.reset();
        path.moveTo(dashInset, height - margin);
        path.lineTo(width - dashInset, height - margin);
        canvas.drawPath(path, paint);
    }
}
