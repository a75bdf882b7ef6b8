/*
 * A RelativeLayout that paints a solid bar in a hex colour with one white label read from
 * resources. Colour, typeface and label change through the ColorTarget setters, which store the
 * new value and repaint only while the view is attached. The attached flag is kept by the window
 * callbacks, and onDraw reads every stored field afresh on each pass.
 */
package header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.lw.hitechcircuit.launcher2.R;

import tint.ColorTarget;

/**
 * The "All songs" bar over the song list: the theme colour with one line of white, left-aligned
 * text.
 */
public final class SongHeaderView extends RelativeLayout implements ColorTarget {
    public Context context;
    public int width;
    public int height;
    /**
     * Hex colour without '#'; onDraw prepends it before parsing.
     */
    public String color;
    public Typeface typeface;
    public String text;
    public Paint paint;
    public TextPaint textPaint;
    public boolean attached = false;

    public SongHeaderView(Context context, int width, int height, String color, Typeface typeface) {
        super(context);
        this.context = context;
        this.width = width;
        this.height = height;
        this.color = color;
        this.typeface = typeface;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        text = context.getResources().getString(R.string.allsongs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Set after the super call so setters only invalidate once the view is really attached.
        attached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.parseColor("#" + color));
        // Fills the width and height given to the constructor, not the measured size of the view.
        canvas.drawRect(0, 0, width, height, paint);
        textPaint.setColor(Color.WHITE);
        // Text size is 40 % of the bar height, so a 100 px bar gets 40 px text, drawn from one
        // twentieth of the width.
        textPaint.setTextSize(height * 40 / 100f);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTypeface(typeface);
        // The baseline sits 15 % of the height below the middle, so the text looks centred.
        canvas.drawText(text, width / 20f, height * 65 / 100f, textPaint);
    }

    @Override
    public final void setColor(String color) {
        this.color = color;
        // A detached view skips invalidate, but the colour is kept and used at the next draw.
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void refresh() {
        // Re-reads the label so a changed string resource shows after refresh.
        text = context.getResources().getString(R.string.allsongs);
        if (attached) {
            invalidate();
        }
    }
}
