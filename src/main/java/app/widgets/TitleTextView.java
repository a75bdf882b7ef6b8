/*
 * Draws the localized apps label as white text centred on a horizontal line across the middle of
 * the view, cut with an ellipsis to 95 percent of the width. refresh reloads the label from
 * resources and setTypeface swaps the typeface; both redraw only while attached, and setColor has
 * no effect. Width, height, text size and path are recomputed from the measured size on every
 * draw.
 */
package app.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.lw.hitechcircuit.launcher2.R;

import tint.ColorTarget;

public final class TitleTextView
extends RelativeLayout
implements ColorTarget
{
    public TextPaint textPaint;
    public Path path;
    public String text = "";
    public int height;
    public int textSize;
    public int width;
    public boolean attached;
    public Context context;
    public Typeface typeface;
    
    @Override
    public final void refresh()
    {
        text = context.getResources().getString(R.string.apps);
        // This uses the width saved by the last onDraw. Before the first draw it is 0, and the
        // text is left whole: onDraw shortens it after that draw.
        if (width > 0) {
            // By this point a draw has run, so textPaint already carries the text size set in
            // onDraw. For a width of 300 the limit is 285 px.
            text = ((String)TextUtils.ellipsize(text, textPaint, 95 * width / 100, TextUtils.TruncateAt.END));
        }
        if (attached) {
            invalidate();
        }
    }
    
    @Override
    public final void setColor(String label)
    {
        
    }
    
    @Override
    public final void setTypeface(Typeface typeface)
    {
        this.typeface = typeface;
        if (attached) {
            invalidate();
        }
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
        // Text size is 20 percent of the height: a 200 px tall view uses 40 px.
        textSize = 20 * height / 100;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize((float)textSize);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(typeface);
        // With CENTER alignment and no horizontal offset, the text is centred on the line's
        // midpoint, width / 2. The vertical offset of height / 5 moves the baseline below the
        // middle: 40 px for a 200 px view.
        path.reset();
        path.moveTo(0.0f, height / 2.0f);
        path.lineTo((float)width, height / 2.0f);
        // The text is shortened to fit the measured width; the full title stays for a wider draw.
        canvas.drawTextOnPath((String)TextUtils.ellipsize(text, textPaint, 95 * width / 100, TextUtils.TruncateAt.END), path, 0.0f, (float)(height / 5), textPaint);
    }
    
    public TitleTextView(Context context, Typeface typeface)
    {
        super(context);
        attached = false;
        this.context = context;
        this.typeface = typeface;
        textPaint = new TextPaint(1);
        path = new Path();
        text = context.getResources().getString(R.string.apps);
    }
}
