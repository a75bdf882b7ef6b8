/*
 * Shows the current time as one line of text centred along a horizontal path at two thirds of the
 * view height. updateTime fills the hour, minute and AM/PM fields, and onDraw only draws them.
 * Attaching posts a ClockRefresher after 350 ms; the attached flag records whether the view is in
 * a window.
 */
package app.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.format.DateFormat;
import android.widget.RelativeLayout;

import java.util.Calendar;

import clock.ClockTarget;

public final class ClockView extends RelativeLayout implements ClockTarget {
    public Paint textPaint;

    public String hourPattern = "", hourText = "", minText = "", amPmText = "";
    public float x_course, y_course;
    /**
     * The last touch-down point, stored by ClockTouchHandler.
     */
    public float touchX, touchY;
    public Path watermarkPath;
    public Typeface typeface;
    public Context context;
    /**
     * Created on first use by updateTime and reused, with its time reset on each call.
     */
    public Calendar calendar;

    public ClockView(Context context, int maxAvailableWidthInPixel, int maxAvailableHeightInPixel, Typeface typeface) {
        super(context);
        this.context = context;
        this.typeface = typeface;

        // With both dimensions zero, textPaint and watermarkPath stay null.
        if (maxAvailableWidthInPixel != 0 || maxAvailableHeightInPixel != 0) {

            int w1 = maxAvailableWidthInPixel;
            int stroke = maxAvailableWidthInPixel / 30;

            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setStyle(Paint.Style.FILL);
            // Text height is a fifth of the width, 80 px for width 400.
            textPaint.setTextSize(w1 / 5);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(Paint.Align.CENTER);
            watermarkPath = new Path();
            // The path spans the full width, so the centre-aligned text sits at x = width/2; for
            // height 300 the baseline is at y = 200.
            int markY = maxAvailableHeightInPixel * 2 / 3;
            watermarkPath.moveTo(0, markY);
            watermarkPath.lineTo(maxAvailableWidthInPixel, markY);

        }

        setOnTouchListener(new ClockTouchHandler(this, context, maxAvailableWidthInPixel, maxAvailableHeightInPixel));
    }

    public final void updateTime() {

        if (calendar == null) {
            calendar = Calendar.getInstance();
        }

        calendar.setTimeInMillis(System.currentTimeMillis());

        // The pattern follows the device's 24-hour setting; in 24-hour mode amPmText is empty, so
        // the drawn string ends with a space, for example "14:05 ".
        if (DateFormat.is24HourFormat(context)) {
            hourPattern = "HH";
            amPmText = "";
        } else {
            hourPattern = "hh";
            // 12-hour mode takes the marker from the same calendar, giving a string such as "02:05
            // PM".
            amPmText = (String) DateFormat.format("aa", calendar);
        }

        hourText = (String) DateFormat.format(hourPattern, calendar);
        minText = (String) DateFormat.format("mm", calendar);

    }

    public boolean attached = false;

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // A no-argument Handler runs the refresher on the thread that attached the view.
        new Handler().postDelayed(new ClockRefresher(this), 350);
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        textPaint.setTypeface(typeface);
        canvas.drawTextOnPath(hourText + ":" + minText + " " + amPmText, watermarkPath, 0, 0, textPaint);
    }
}
