/*
 * Draws one thin arc whose colour comes from the hex text passed to setColor, with its geometry
 * fixed at construction from the given view size. setColor stores the text and redraws only while
 * the view is attached; otherwise the new colour appears on the next draw.
 */
package app.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import drawing.DrawUtils;
import tint.ColorTarget;

public final class ArcGaugeView
extends RelativeLayout
implements ColorTarget
{
    public int centerX;
    public int centerY;
    public RectF bounds;
    public Paint paint;
    public int radius;
    public String text;
    public int strokeWidth;
    public boolean attached = false;
    
    @Override
    public final void refresh()
    {
        
    }
    
    @Override
    public final void setColor(String label)
    {
        text = label;
        if (attached) {
            invalidate();
        }
    }
    
    @Override
    public final void setTypeface(Typeface typeface)
    {
        
    }
    
    @Override
    public final void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        attached = true;
    }
    
    @Override
    public final void onDetachedFromWindow()
    {
        attached = false;
        super.onDetachedFromWindow();
    }
    
    @Override
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth((float)strokeWidth / 4);
        DrawUtils.applyColor(new StringBuilder("#"), text, paint);
        // The arc sits inside the outer radius by a sixth of it: a radius of 266 gives 266 - 44 =
        // 222.
        int arcRadius = radius - radius / 6;
        bounds.set((float)(centerX - arcRadius), (float)(centerY - arcRadius), (float)(centerX + arcRadius), (float)(centerY + arcRadius));
        // Angles run clockwise from three o'clock, so starting at 225 degrees (upper left) and
        // sweeping 80 degrees ends the arc at 305 degrees, near the top.
        canvas.drawArc(bounds, 225.0f, 80.0f, false, paint);
    }
    
    public ArcGaugeView(Context context, String text, int viewWidth, int viewHeight)
    {
        super(context);
        this.text = text;
        // Geometry, paint and bounds are set only when both sizes are non-zero, and onDraw relies
        // on them. For 400x100: stroke 10, centre (200, 200), radius 266, so the centre sits below
        // the view and only the arc's upper part falls inside.
        if (viewWidth != 0 && viewHeight != 0) {
            strokeWidth = viewWidth / 40;
            centerX = viewWidth / 2;
            centerY = viewHeight * 2;
            radius = 2 * viewWidth / 3;
            bounds = new RectF();
            paint = new Paint(1);
            new Path();
        }
    }
}
