/*
 * Draws a gauge for readings below zero. The outline's curved end is on the left, and a
 * translucent fill grows leftward from the right edge in proportion to the reading. refreshAngle
 * reads temperature and unit from LauncherPrefs into angle, unitLabel and offset, and onDraw draws
 * only from those fields and the constructor's geometry. WeatherTarget callbacks and
 * BelowZeroBarRefresher both call refreshAngle and then invalidate, which happens only while
 * attached. Colours are applied through DrawUtils.applyColor with a '#' or '#4D' prefix. paint and
 * path exist only when a nonzero size was given, and onDraw relies on them.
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
import common.AppUtils;
import common.GestureListener;
import common.LauncherPrefs;
import drawing.DrawUtils;
import styles.WeatherTarget;

/**
 * Horizontal gauge for temperatures below zero. An outlined bar is filled from its right edge
 * leftward by how far below zero the reading is, with a scale of tick labels. Tapping anywhere
 * inside opens the weather app.
 */
public final class BelowZeroBarView extends RelativeLayout implements WeatherTarget {

    public Path path;
    public Paint paint;

    /**
     * Holds the converted and clamped temperature; onDraw fills the bar only while it is negative.
     */
    public int angle = 0;

    /**
     * Bare hex, passed to applyColor separately from its '#' or '#4D' prefix.
     */
    public String colorHex = "00FF00";
    /**
     * Only "C" selects the 0..-60 scale; every other label, including the empty default, selects
     * 0..-120.
     */
    public String unitLabel = "";

    /**
     * unit is width/30 truncated, and every other coordinate is a multiple of it.
     */
    public int unit, height, width, span, midX;

    /**
     * offset is a pixel shift of the fill's left end, zero or negative. touchX and touchY hold the
     * last press.
     */
    public float offset, touchX, touchY;

    public Typeface typeface;
    public LauncherPrefs appState;

    public boolean attached = false;

    public BelowZeroBarView(Context context, int width, int height, String color, Typeface typeface, LauncherPrefs appState) {
        super(context);

        this.appState = appState;
        this.typeface = typeface;

        if(width != 0 || height != 0) {
            this.width  = width;
            this.height = height;

            // Width 300 gives unit 10, span 260 (the bar's usable length) and midX 280.
            unit  = width / 30;
            colorHex = color;

            span = width - unit * 4;
            midX = width - unit * 2;

            new RectF();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            path  = new Path();
        }

        // Swipes and double tap pass codes 1 to 5 to Launcher.handleGesture, and a long press
        // shrinks the pager.
        setOnTouchListener(new GestureListener(context){
            @Override
            public final void onLongPress() {
                Launcher.instance.shrinkPager();
            }

            @Override
            public final void onSwipeDown() {
                Launcher.instance.handleGesture(1);
            }

            @Override
            public final void onSwipeUp() {
                Launcher.instance.handleGesture(2);
            }

            @Override
            public final void onSwipeLeft() {
                Launcher.instance.handleGesture(3);
            }

            @Override
            public final void onSwipeRight() {
                Launcher.instance.handleGesture(4);
            }

            @Override
            public final void onDoubleTap() {
                Launcher.instance.handleGesture(5);
            }

            @Override
            public final void onTouch(MotionEvent event) {
                // Only the press is tested, so tap handling does not wait for release.
                if(event.getAction() == MotionEvent.ACTION_DOWN) {

                    touchX = event.getX();
                    touchY = event.getY();

                    // Edges are exclusive, so a touch exactly on the border does nothing.
                    if (touchX > 0 && touchX < width) {
                        if (touchY > 0 && touchY < height) {
                            AppUtils.openWeather();
                        }
                    }
                }
            }
        });
    }

    /**
     * The setters only store values for onDraw; an invalidate is requested only while the view is
     * attached.
     */
    @Override
    public final void setColor(String text) {
        this.colorHex = text;
        if(attached) invalidate();
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        if(attached) invalidate();
    }

    /**
     * onUpdate and refresh are identical: re-read, then redraw if attached.
     */
    @Override
    public final void onUpdate() {
        refreshAngle();
        if(attached) invalidate();
    }

    @Override
    public final void refresh() {
        refreshAngle();
        if(attached) invalidate();
    }

    /**
     * offset is computed in int arithmetic before being stored as a float. It is left unchanged
     * when the reading is not below zero, and onDraw only uses it for negative angles.
     */
    public final void refreshAngle() {
        // angle is overwritten with the fresh reading on every call, before any clamp.
        this.angle = appState.getTemperature();
        this.unitLabel = appState.getUnit();

        if("C".equals(unitLabel)) {
            // Celsius readings are clamped at -60, which maps to the full span: -60*260/60 = -260.
            // A reading of -30 gives -130.
            if(angle < -60) {
                angle  = -60;
                offset = -60 * span / 60;
            } else if(angle < 0) {
                offset = angle * span / 60;
            }
        } else {

            // Other units pass through toFahrenheit first and are clamped at -120, the end of that
            // scale.
            int newValue = AppUtils.toFahrenheit(angle);
            angle = newValue;

            if(angle < -120) {
                angle  = -120;
                offset = -120 * span / 120;
            } else if(angle < 0) {
                // Integer division truncates toward zero, so -25 with span 260 gives -6500/120 =
                // -54, not -55.
                offset = angle * span / 120;
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // attached is set before posting, so the refresher's check passes unless a detach
        // intervenes.
        attached = true;
        Handler handler = new Handler();
        // Detach does not cancel this posted runnable, so the refresher checks attached itself.
        handler.postDelayed(new BelowZeroBarRefresher(this), 350);
    }

    @Override
    public final void onDetachedFromWindow() {
        // attached is cleared before super, so a pending refresher and later setters stop
        // invalidating.
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        this.paint.setStyle(Paint.Style.STROKE);
        DrawUtils.applyColor(new StringBuilder("#"), colorHex, paint);
        // unit/4 truncates, so unit 10 gives a stroke width of 2.
        this.paint.setStrokeWidth(this.unit/4);

        // Outline: a rectangle from x = 3*unit to width-unit, between height-unit and
        // height-6*unit, closed on the left by a curve bulging out to x = unit.
        this.path.reset();
        this.path.moveTo(this.unit * 3, this.height - this.unit);
        this.path.lineTo(this.width - this.unit, this.height - this.unit);
        this.path.lineTo(this.width - this.unit, this.height - this.unit * 6);
        this.path.lineTo(this.unit * 3, this.height - this.unit * 6);
        // The control point at x = unit pulls the left end out. With unit 10 and width 300, the
        // straight edges run from 30 to 290.
        this.path.quadTo(this.unit, this.height - this.unit * 3, this.unit * 3, this.height - this.unit);
        canvas.drawPath(this.path, this.paint);

        // The fill starts at width-unit and extends left by offset. A full-scale offset of -span
        // ends at width-unit-span = 3*unit, the left end of the outline.
        if(this.angle < 0) {
            this.paint.setStyle(Paint.Style.FILL);
            DrawUtils.applyColor(new StringBuilder("#4D"), colorHex, paint);

            this.path.reset();
            this.path.moveTo(this.width - this.unit, this.height - this.unit);
            // offset is negative, so adding it moves left. With width 300, an offset of -65 ends
            // the bottom edge at 290 - 65 = 225.
            this.path.lineTo(this.width - this.unit + offset, this.height - this.unit);
            // A control point two units left of the moving edge bulges the fill's left end
            // outward, matching the outline's curved left end.
            this.path.quadTo(this.width - this.unit * 3 + offset, this.height - this.unit * 3, this.width - this.unit + offset, this.height - this.unit * 6);
            // The path is left open; FILL style closes it when drawing.
            this.path.lineTo(this.width - this.unit, this.height - this.unit * 6);

            canvas.drawPath(this.path, this.paint);
        }

        // Color and style are set again because the fill pass changed them.
        this.paint.setStyle(Paint.Style.STROKE);
        DrawUtils.applyColor(new StringBuilder("#"), colorHex, paint);
        this.paint.setStrokeWidth(this.unit/5);

        // span/4 is integer division. With span 260 the three ticks fall at x = 215, 150 and 85.
        float point = span/4;

        for(int x = 0; x < 3; x++) {
            canvas.drawLine(midX - point, height - this.unit * 6, midX - point, height - this.unit, paint);
            // point accumulates the truncated span/4, giving 65, 130 and 195 for span 260.
            point += span/4;
        }

        this.paint.setColor(Color.WHITE);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setStrokeWidth(this.unit/4);
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.setTextSize(unit * 2);
        this.paint.setTypeface(this.typeface);

        // The labels sit at the tick positions: 15-degree steps down to -60 for Celsius, and
        // 30-degree steps down to -120 otherwise.
        if("C".equals(this.unitLabel)) {
            // The "0" label sits at midX-unit, which is 270 for width 300, not at the bar's right
            // end at 290.
            canvas.drawText("0", this.midX - this.unit, unit * 8, this.paint);
            canvas.drawText("-15", this.midX - span/4, unit * 8, this.paint);
            canvas.drawText("-30", this.midX - span/2, unit * 8, this.paint);
            canvas.drawText("-45", DrawUtils.fraction(span, 3, 4, midX), unit * 8, this.paint);
            // The Celsius "-60" sits at unit*3, the outline's left end, while the other scale's
            // "-120" sits at unit*2.
            canvas.drawText("-60", unit * 3, unit * 8, this.paint);
        } else {
            canvas.drawText("0", this.midX - this.unit, unit * 8, this.paint);
            canvas.drawText("-30", this.midX - span/4, unit * 8, this.paint);
            canvas.drawText("-60", this.midX - span/2, unit * 8, this.paint);
            canvas.drawText("-90", DrawUtils.fraction(span, 3, 4, midX), unit * 8, this.paint);
            canvas.drawText("-120", unit * 2, unit * 8, this.paint);
        }

    }
}
