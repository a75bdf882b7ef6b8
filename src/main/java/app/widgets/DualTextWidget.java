/*
 * Draws two lines of white, centered text one above the other, read from a LauncherPrefs source
 * through loadData. The constructor sets the padding and creates the paint and path.
 * onAttachedToWindow marks the view attached and schedules a DualTextRefresher. refresh and
 * onUpdate reload both strings and ask for a redraw only while the view is attached. onDraw lays
 * each string along a horizontal path at a fixed fraction of the height.
 */
package app.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import common.LauncherPrefs;
import styles.WeatherTarget;

public final class DualTextWidget extends RelativeLayout implements WeatherTarget {

    public LauncherPrefs dataSource;

    public String topText = "";

    public String bottomText = "";

    public Paint paint;

    public Path path;

    public int width;

    public int height;

    public int padding;

    public Typeface typeface;


    /**
     * Copies both strings from dataSource without redrawing; callers invalidate afterwards when
     * they need to.
     */
    public final void loadData() {
        topText = dataSource.getTopText();
        bottomText = dataSource.getBottomText();
    }

    public boolean attached = false;

    public float touchX;
    public float touchY;

    public DualTextWidget(Context context, int width, int height, Typeface typeface, LauncherPrefs dataSource) {
        super(context);

        this.dataSource = dataSource;
        this.typeface = typeface;
        // The paint and path are created only when a nonzero size is given, and onDraw relies on
        // them. Padding is a thirtieth of the width, so width 300 gives padding 10.
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            padding = width / 30;
            int centerX = width / 2;
            int centerY = height / 2;
            RectF bounds = new RectF();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            path = new Path();
        }

        // Set actions
        setOnTouchListener(new DualTextTouchHandler(this, context, width, height));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Set before the refresher is posted, and cleared in onDetachedFromWindow, so refresh,
        // onUpdate and setTypeface redraw only between attach and detach.
        attached = true;

        //reload the texts 350ms after attaching
        (new Handler()).postDelayed(new DualTextRefresher(this), 350);
    }

    @Override
    public void onDetachedFromWindow() {
        attached = false;

        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStrokeWidth(padding / 8);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.WHITE);
        paint.setTypeface(typeface);

        //draw top text
        paint.setTextSize(height * 35 / 100);
        path.reset();
        // All sizes use integer math on height. With height 200 the text size is 70, the top
        // baseline sits at y 80 and the bottom one at y 160. Each path runs from padding to width
        // minus padding, and centered alignment puts the string in the middle of it.
        path.moveTo(padding, height * 40 / 100);
        path.lineTo(width - padding, height * 40 / 100);
        canvas.drawTextOnPath(topText, path, 0, 0, paint);

        //draw bottom text
        path.reset();
        path.moveTo(padding, height * 80 / 100);
        path.lineTo(width - padding, height * 80 / 100);
        canvas.drawTextOnPath(bottomText, path, 0, 0, paint);
    }

    @Override
    public final void refresh() {
        // refresh and onUpdate do the same thing: reload both texts, then redraw if attached.
        loadData();
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void onUpdate() {
        loadData();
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
        if (attached) {
            invalidate();
        }
    }
}
