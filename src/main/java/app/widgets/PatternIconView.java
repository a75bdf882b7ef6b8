/*
 * Draws a symmetric figure in three passes over one reused Path. The passes are an open outer
 * contour, two branch lines, and two small closed quadrilaterals at the left edge that are filled
 * and then outlined. Each lower point mirrors an upper one as height minus its y, so the figure is
 * symmetric about the horizontal middle. Sizes are fixed at construction; setColor changes the
 * colour text and redraws only while attached.
 */
package app.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import drawing.DrawUtils;
import tint.ColorTarget;

public final class PatternIconView
extends RelativeLayout
implements ColorTarget
{
    public int height;
    public Paint paint;
    public String text;
    public int width;
    public Path path;
    public boolean attached = false;
    public int strokeInset;
    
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
        DrawUtils.applyColor(new StringBuilder("#"), text, paint);
        // Integer division: a strokeInset of 5 gives a 2 px stroke.
        paint.setStrokeWidth((float)(strokeInset / 2));
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // For 400x360 (inset 10) the contour runs (0,10), (360,40), (360,90), (320,110),
        // (320,250), (360,270), (360,320), (0,350). It is left open, so nothing joins the two
        // ends.
        path.moveTo(0.0f, (float)strokeInset);
        path.lineTo((float)(width - 4 * strokeInset), (float)(height / 9));
        path.lineTo((float)(width - 4 * strokeInset), (float)(height / 4));
        path.lineTo((float)(width - 8 * strokeInset), (float)(height / 4 + 2 * strokeInset));
        path.lineTo((float)(width - 8 * strokeInset), (float)(height - (height / 4 + 2 * strokeInset)));
        path.lineTo((float)(width - 4 * strokeInset), (float)(height - height / 4));
        path.lineTo((float)(width - 4 * strokeInset), (float)(height - height / 9));
        path.lineTo(0.0f, (float)(height - strokeInset));
        canvas.drawPath(path, paint);
        path.reset();
        // Both branches are drawn from one path, and the moveTo at the second starts a separate
        // subpath. For 400x360 the upper branch runs (320,120), (280,100), (280,102), (200,70),
        // (200,72).
        path.moveTo((float)(width - 8 * strokeInset), (float)(height / 3));
        path.lineTo((float)(width - 12 * strokeInset), (float)(height / 3 - 2 * strokeInset));
        path.lineTo((float)(width - 12 * strokeInset), (float)(height / 4 + height / 30));
        path.lineTo((float)(width / 2), (float)(height / 4 - 2 * strokeInset));
        path.lineTo((float)(width / 2), (float)(height / 5));
        path.moveTo((float)(width - 8 * strokeInset), (float)(height - height / 3));
        path.lineTo((float)(width - 12 * strokeInset), (float)(height - (height / 3 - 2 * strokeInset)));
        path.lineTo((float)(width - 12 * strokeInset), (float)(height - (height / 4 + height / 30)));
        path.lineTo((float)(width / 2), (float)(height - (height / 4 - 2 * strokeInset)));
        path.lineTo((float)(width / 2), (float)(height - height / 5));
        canvas.drawPath(path, paint);
        paint.setColor(Color.parseColor("#000000"));
        paint.setStyle(Paint.Style.FILL);
        path.reset();
        // For 400x360 the upper quadrilateral is (0,90), (40,102), (40,120), (0,108). close makes
        // each one a closed shape that the fill pass can fill.
        path.moveTo(0.0f, (float)(height / 4));
        path.lineTo((float)(4 * strokeInset), (float)(height / 4 + height / 30));
        path.lineTo((float)(4 * strokeInset), (float)(height / 3));
        path.lineTo(0.0f, (float)(height / 3 - height / 30));
        path.close();
        path.moveTo(0.0f, (float)(height - height / 4));
        path.lineTo((float)(4 * strokeInset), (float)(height - (height / 4 + height / 30)));
        path.lineTo((float)(4 * strokeInset), (float)(height - height / 3));
        path.lineTo(0.0f, (float)(height - (height / 3 - height / 30)));
        path.close();
        // The fill uses the colour text behind a "#80" prefix instead of "#". The same path is
        // then stroked again using the "#" form of the colour.
        DrawUtils.applyColor(new StringBuilder("#80"), text, paint);
        canvas.drawPath(path, paint);
        DrawUtils.applyColor(new StringBuilder("#"), text, paint);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
    }
    
    public PatternIconView(Context context, String text, int viewWidth, int viewHeight)
    {
        super(context);
        this.text = text;
        // Paint and path are created only when both sizes are non-zero, and onDraw relies on them.
        if (viewWidth != 0 && viewHeight != 0) {
            width = viewWidth;
            height = viewHeight;
            strokeInset = viewWidth / 40;
            paint = new Paint(1);
            path = new Path();
        }
    }
}
