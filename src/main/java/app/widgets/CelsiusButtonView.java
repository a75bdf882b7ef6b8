/*
 * Draws a round Celsius toggle and calls AppUtils.useCelsius on a touch-down anywhere inside it;
 * swipes, double tap and long press go to the launcher. The constructor fixes the circle geometry
 * from the given size. refreshState copies the unit string from the LauncherPrefs model into
 * statusText, and onDraw fills the inner disc only when that string is "C". Attaching posts a
 * CelsiusButtonRefresher that runs the first refreshState 350 ms later, so until then statusText
 * is empty and the disc stays unfilled. The attached flag gates every invalidate from the setters
 * and update methods.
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
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.lw.hitechcircuit.launcher2.Launcher;
import drawing.DrawUtils;
import styles.WeatherTarget;
import common.AppUtils;
import common.GestureListener;
import common.LauncherPrefs;

/**
 * Round icon: a black disc, an accent border, an inner accent disc while statusText is "C", and
 * the letter "C" on top.
 */
public final class CelsiusButtonView extends RelativeLayout implements WeatherTarget {
    public Paint paint;
    /**
     * Geometry fixed in the constructor; all of it stays 0 when either size passed in is 0.
     */
    public int viewWidth, viewHeight, strokeWidth, radius, centerX, centerY;
    public Typeface typeface;
    public Path path;
    /**
     * label holds the color text passed to DrawUtils.applyColor for the ring and inner disc;
     * statusText holds the unit last read from model.
     */
    public String label, statusText = "";
    public float touchX, touchY;
    /**
     * Supplies the unit string; refreshState calls it, so it must be non-null by the first
     * refresh.
     */
    public LauncherPrefs model;

    public CelsiusButtonView(Context context, String attr, int maxAvailableWidthInPixel, int maxAvailableHeightInPixel, Typeface typeface, LauncherPrefs model) {
        super(context);
        this.model = model;
        label = attr;
        this.typeface = typeface;

        // Unlike the other views, this one needs both dimensions to be non-zero. Otherwise no
        // paint, path or touch listener is created.
        if (maxAvailableWidthInPixel != 0 && maxAvailableHeightInPixel != 0) {
            viewWidth = maxAvailableWidthInPixel;
            viewHeight = maxAvailableHeightInPixel;
            strokeWidth = maxAvailableWidthInPixel / 30;
            centerX = maxAvailableWidthInPixel / 2;
            centerY = maxAvailableHeightInPixel / 2;

            radius = 0;
            // The radius follows the smaller dimension so the circle fits. Example: 200×300 gives
            // strokeWidth 6, centerX 100 and radius 94, and the disc is drawn at radius 88.
            if (maxAvailableWidthInPixel < maxAvailableHeightInPixel) {
                radius = centerX - strokeWidth;
            } else {
                radius = centerY - strokeWidth;
            }

            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            new RectF();
            path = new Path();

            // The listener is set only in the sized branch, so a view built with a zero size does
            // not react to touches.
            setOnTouchListener(new GestureListener(context) {
                @Override
                public void onTouch(MotionEvent event) {

                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        touchX = event.getX();
                        touchY = event.getY();
                        // If clicked on the entire area of this icon.
                        if ((touchX > 0 && touchX < maxAvailableWidthInPixel)
                                &&
                                (touchY > 0 && touchY < maxAvailableHeightInPixel)) {
                            // The bounds are exclusive, so a down event exactly on an edge, such
                            // as x 0, does not switch units.
                            AppUtils.useCelsius();
                        }

                    }
                }

                // Gesture codes match the other widgets: down 1, up 2, left 3, right 4, double tap
                // 5. A long press calls shrinkPager instead.
                @Override
                public void onDoubleTap() {
                    Launcher.instance.handleGesture(5);
                }

                @Override
                public void onSwipeDown() {
                    Launcher.instance.handleGesture(1);
                }

                @Override
                public void onSwipeRight() {
                    Launcher.instance.handleGesture(4);
                }

                @Override
                public void onSwipeLeft() {
                    Launcher.instance.handleGesture(3);
                }

                @Override
                public void onSwipeUp() {
                    Launcher.instance.handleGesture(2);
                }

                @Override
                public void onLongPress() {
                    Launcher.instance.shrinkPager();
                }
            });
        }
    }

    /**
     * The setters store the new value even while detached, but they only invalidate while
     * attached. The stored value is used on the next draw.
     */
    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (attached) invalidate();
    }

    @Override
    public void setColor(String text) {
        label = text;
        if (attached) invalidate();
    }

    @Override
    public void onUpdate() {
        refreshState();
        if (attached) invalidate();
    }

    @Override
    public void refresh() {
        refreshState();
        if (attached) invalidate();
    }

    /**
     * Called from updateText, refreshLabel and CelsiusButtonRefresher. model.update runs before getMode
     * is read.
     */
    public final void refreshState() {
        model.refresh();
        statusText = model.getUnit();
    }

    /**
     * Set true in onAttachedToWindow and false in onDetachedFromWindow; CelsiusButtonRefresher and
     * the update methods read it.
     */
    public boolean attached = false;

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // A single state refresh runs 350 ms after attaching. It is skipped if the view is
        // detached by then.
        new Handler().postDelayed(new CelsiusButtonRefresher(this), 350);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Clearing the flag first makes a refresher still pending from the last attach return
        // without doing anything.
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Used as the text stroke width. It truncates, so strokeWidth 6 gives 0.
        int progressTextSize = strokeWidth / 8;

        //inner circle
        paint.setColor(Color.parseColor("#000000"));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
        // The black disc and the accent ring share radius minus strokeWidth, and the ring's stroke
        // is centred on that circle. With radius 94 and stroke 6, both sit at 88 and the ring
        // covers 85 to 91.
        canvas.drawCircle(centerX, centerY, radius - strokeWidth, paint);

        //border circle
        DrawUtils.applyColor(new StringBuilder("#"), label, paint);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(centerX, centerY, radius - strokeWidth, paint);

        //progress circle
        DrawUtils.applyColor(new StringBuilder("#4d"), label, paint);
        paint.setStyle(Paint.Style.FILL);
        // The inner disc appears only while the mode is "C". The letter is drawn regardless.
        if ("C".equals(statusText)) {
            // The inner disc is one strokeWidth smaller again, 82 in the 200×300 example, which
            // leaves a dark band between it and the ring.
            canvas.drawCircle(centerX, centerY, radius - strokeWidth * 2, paint);
        }

        //text
        paint.setStrokeWidth(progressTextSize);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.WHITE);
        paint.setTypeface(typeface);
        // The text size is 25% of the height, and the baseline sits at 58%, with a strokeWidth
        // margin on each side.
        paint.setTextSize(viewHeight * 25 / 100);
        // The path object is reused, and it is reset on every draw so it holds only the current
        // line.
        path.reset();
        path.moveTo(strokeWidth, viewHeight * 58 / 100);
        path.lineTo(viewWidth - strokeWidth, viewHeight * 58 / 100);
        // With CENTER alignment and zero offsets the glyph is centred on the line. 200×300 gives a
        // line from (6,174) to (194,174) and a text size of 75.
        canvas.drawTextOnPath("C", path, 0, 0, paint);

    }
}
