/*
 * Draws a single left-aligned white line of text, the add-note string resource, across the middle
 * of the view. The constructor loads the string and creates the path and paint when it is given a
 * nonzero size. refresh reloads the string from resources and redraws only while attached, and
 * setTypeface stores the new face for the next draw.
 */
package app.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.lw.hitechcircuit.launcher2.R;

import tint.ColorTarget;

public final class NoteWidget extends RelativeLayout implements ColorTarget {

    public Path path;

    public String text = "";

    public int height;

    public int width;

    public TextPaint textPaint;

    public boolean attached = false;

    public Typeface typeface;

    public Context context;

    public NoteWidget(Context context, int width, int height, Typeface typeface) {
        super(context);

        this.typeface = typeface;
        // The context, path, paint and text are set only for a nonzero size, and both onDraw and
        // refresh use them.
        if (width != 0 || height != 0) {
            this.context = context;
            this.width = width;
            this.height = height;
            path = new Path();
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            text = context.getResources().getString(R.string.addnote);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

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

        //draw text
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(height * 40 / 100f);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTypeface(typeface);

        path.reset();
        // The path starts a twentieth of the width in and runs along the vertical middle. The
        // vertical offset pushes the baseline down by a fifth of the height, so with height 100
        // the text size is 40 and the baseline lands at y 70.
        path.moveTo(width / 20f, height / 2f);
        path.lineTo(width, height / 2f);
        canvas.drawTextOnPath(text, path, 0, height * 20 / 100f, textPaint);
    }

    @Override    
    public final void refresh() {
        text = context.getResources().getString(R.string.addnote);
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
    public final void setColor(String color) {
    }
}
