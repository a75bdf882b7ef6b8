/*
 * Draws two open chevrons pointing left, one nested to the right of the other, in the colour text
 * passed to setColor. Sizes are fixed at construction: only the height is kept, and horizontal
 * positions come from strokeUnit and centerX. setColor redraws only while attached.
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

public final class LineIconView
extends RelativeLayout
implements ColorTarget
{
    public int height;
    public Paint paint;
    public Path path;
    public String text;
    public int centerX;
    public int centerY;
    public int strokeUnit;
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
        DrawUtils.applyColor(new StringBuilder("#"), text, paint);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke width is set here from strokeUnit, replacing the 1 px width set in the
        // constructor.
        paint.setStrokeWidth((float)(2 * strokeUnit));
        path.reset();
        // For 600x400: unit 10 and centre (300, 200), so the outer chevron runs (300,10),
        // (10,200), (300,390) with a 20 px stroke.
        path.moveTo((float)centerX, (float)strokeUnit);
        path.lineTo((float)strokeUnit, (float)centerY);
        path.lineTo((float)centerX, (float)(height - strokeUnit));
        // moveTo starts a separate subpath, so the two chevrons are not joined. For 600x400 the
        // inner one runs (400,150), (220,200), (400,250).
        path.moveTo((float)(centerX + 10 * strokeUnit), (float)(15 * strokeUnit));
        path.lineTo((float)(22 * strokeUnit), (float)centerY);
        path.lineTo((float)(centerX + 10 * strokeUnit), (float)(height - 15 * strokeUnit));
        canvas.drawPath(path, paint);
    }
    
    public LineIconView(Context context, String text, int viewWidth, int viewHeight)
    {
        super(context);
        // Fields are set when either size is non-zero, not only when both are.
        if (viewWidth != 0 || viewHeight != 0) {
            height = viewHeight;
            strokeUnit = viewWidth / 60;
            centerX = viewWidth / 2;
            centerY = viewHeight / 2;
            paint = new Paint(1);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1f);
            path = new Path();
            this.text = text;
        }
    }
}
