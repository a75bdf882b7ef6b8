/*
 * Draws the today-quotes string resource as one centered white line, cut with an ellipsis to fit
 * 95% of the width. The constructor measures and truncates the text once when it is given a
 * nonzero size. refresh reloads and re-truncates the text, then redraws only while attached. The
 * text size is fixed at 30% of the height.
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

public final class QuotesWidget extends RelativeLayout implements ColorTarget {

    public Path path;

    public String text = "";

    public int height;

    public int width;

    public TextPaint textPaint;

    public boolean attached = false;

    public Typeface typeface;

    public Context context;

    public int textSize;

    public QuotesWidget(Context context, int width, int height, Typeface typeface) {
        super(context);

        this.context = context;
        this.typeface = typeface;
        // The context and typeface are kept for any size, but the paint, path, text size and
        // truncation are set only for a nonzero size. With width 400 and height 90, textSize is 27
        // and the text is cut to 380 pixels.
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            textSize = height * 30 / 100;
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            text = context.getResources().getString(R.string.today_quotes);

            // The text is truncated to 95% of the width at the size and typeface it is drawn with.
            textPaint.setTextSize(textSize);
            textPaint.setTypeface(typeface);
            text = (String) TextUtils.ellipsize(text, textPaint, width * 95 / 100, TextUtils.TruncateAt.END);
            path = new Path();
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
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(typeface);

        path.reset();
        path.moveTo(0, height / 2f);
        path.lineTo(width, height / 2f);
        // The text is centered on a full-width path through the vertical middle, with the baseline
        // moved down by a third of the text size. For textSize 27 that offset is 9, which puts the
        // baseline at y 54 when the height is 90.
        canvas.drawTextOnPath(text, path, 0, textSize / 3, textPaint);
    }

    @Override
    public final void refresh() {
        text = context.getResources().getString(R.string.today_quotes);

        // On refresh the paint carries the size and typeface of the last draw.
        text = (String) TextUtils.ellipsize(text, textPaint, width * 95 / 100, TextUtils.TruncateAt.END);

        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        // Only stores the face and redraws; the truncated text keeps the measurement made with the
        // earlier face until refresh runs.
        this.typeface = typeface;
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void setColor(String color) {
    }
}
