/*
 * Draws a filled rectangle with an outline, using the colour text in subtitle for the fill and the
 * text passed to setColor for the outline. Its size is read from the measured size on every draw,
 * so it follows layout changes. setColor redraws only while the view is attached.
 */
package app.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import drawing.DrawUtils;
import tint.ColorTarget;

public final class ArrowView
extends RelativeLayout
implements ColorTarget
{
    public int height;
    public Paint paint;
    public int strokeInset;
    public Path path;
    public String label;
    public int width;
    public boolean attached = false;
    public String subtitle;
    
    @Override
    public final void refresh()
    {
        
    }
    
    @Override
    public final void setColor(String label)
    {
        this.label = label;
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
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        path.reset();
        // For a 100x40 view the corners are (2,2), (98,2), (98,38) and (2,38).
        path.moveTo((float)strokeInset, (float)strokeInset);
        path.lineTo((float)(width - strokeInset), (float)strokeInset);
        path.lineTo((float)(width - strokeInset), (float)(height - strokeInset));
        path.lineTo((float)strokeInset, (float)(height - strokeInset));
        path.close();
        paint.setStyle(Paint.Style.FILL);
        DrawUtils.applyColor(new StringBuilder("#"), subtitle, paint);
        canvas.drawPath(path, paint);
        // The fill is drawn first, so the outline stroke lies on top of it. One paint serves both
        // passes, so its colour and style are switched between them.
        DrawUtils.applyColor(new StringBuilder("#"), label, paint);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
    }
    
    public ArrowView(Context context, String label, String subtitle)
    {
        super(context);
        this.label = label;
        this.subtitle = subtitle;
        // An inset of 2 matches the 2 px stroke width. The stroke straddles the path, so this
        // keeps the outline inside the view's edges.
        strokeInset = 2;
        paint = new Paint(1);
        paint.setStrokeWidth(2);
        path = new Path();
    }
}
