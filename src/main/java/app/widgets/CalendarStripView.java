/*
 * Draws the current weekday and month name as text along two horizontal paths at 55% of the
 * height, and turns touches into launcher gestures or a calendar launch. The constructor sizes the
 * paint and paths from the given width and height, refreshDate fills dayName and monthName, and
 * onDraw reads them. The attached flag gates every invalidate. Attaching posts a
 * CalendarStripRefresher that refreshes the names 350 ms later and chains a redraw of the
 * CalendarView held in calendarView. Until that first refresh both names are empty strings, so no
 * text appears.
 */
package app.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import app.weather.BindViewPageBuilder;
import com.lw.hitechcircuit.launcher2.Launcher;
import common.AppSettings;
import common.AppUtils;
import common.GestureListener;
import common.LauncherPrefs;
import display.CalendarTarget;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Launcher widget that draws a short day name and a month name along two horizontal paths, and
 * opens an app when tapped near them. It repaints only while attached to a window.
 */
public final class CalendarStripView extends RelativeLayout implements CalendarTarget {

    /**
     * Shared by both labels: white, left aligned, and sized at twice unitSize.
     */
    public Paint textPaint;
    /**
     * Both names start empty and change only in refreshDate; onDraw draws whatever they hold at
     * that moment.
     */
    public String monthName = "";
    public String dayName = "";
    public Typeface typeface;
    public Path dayPath;
    public Path monthPath;
    /**
     * Last touch-down position in view coordinates, written by the touch listener before its zone
     * tests.
     */
    public float touchX;
    public float touchY;
    /**
     * One thirtieth of the width, truncated; it sets the text size.
     */
    public float unitSize;

    /**
     * Built in the constructor with the same size, color and typeface; CalendarStripRefresher
     * posts its redraw only while this view is attached.
     */
    public CalendarView calendarView;
    /**
     * True only between onAttachedToWindow and onDetachedFromWindow; the refresher and the update
     * methods check it before invalidating.
     */
    public boolean attached = false;

    public CalendarStripView(final Context context, final int width, final int height, String color, Typeface typeface, Activity activity) {
        super(context);

        this.typeface = typeface;

        this.calendarView = new CalendarView(context, width, height, color, typeface);

        // The paint and paths are built only when a size is given. unitSize uses integer division:
        // width 300 gives 10, width 310 also gives 10, so the text size is 20.
        if(width != 0 || height != 0) {
            unitSize = width / 30;

            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setTextSize(unitSize * 2f);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(Paint.Align.LEFT);

            // With width 300 and height 200, the first path runs from (30,110) to (180,110) and
            // the second from (180,110) to (285,110).
            dayPath = new Path();
            dayPath.moveTo(width * 10/100, height * 55/100);
            dayPath.lineTo(width * 60/100, height * 55/100);

            // The month path starts where the day path ends, so the month text continues the day
            // text along one line.
            monthPath = new Path();
            monthPath.moveTo(width * 60/100, height * 55/100);
            monthPath.lineTo(width * 95/100, height * 55/100);
        }

        // Swipes and double tap forward fixed codes to Launcher.instance.handleGesture: down 1, up
        // 2, left 3, right 4, double tap 5. A long press passes the page that BindViewPageBuilder
        // builds to AppUtils.setUiVisible with the "BIND_VIEW" key.
        setOnTouchListener(new GestureListener(context){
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
            public final void onLongPress() {
                AppUtils.setUiVisible(
                        new BindViewPageBuilder().build("CALENDER"), "BIND_VIEW"
                );
            }

            @Override
            public final void onTouch(MotionEvent event) {
                // Only the first touch-down is tested; moves and releases are ignored here.
                if(event.getAction() == MotionEvent.ACTION_DOWN) {

                    // The position is stored on the view fields first and then tested against two
                    // zones whose x ranges match the day and month paths.
                    touchX = event.getX();
                    touchY = event.getY();

                    // Tap on the day label
                    if (touchX > width * 10/100 && touchX < width * 60/100) {
                        if (touchY > height * 40/100 && touchY < height * 60/100) {
                            // Both zones share the band from 40% to 60% of the height, with
                            // exclusive bounds. With height 200 that is y strictly between 80 and
                            // 120. The app chosen in settings opens when one is set; otherwise
                            // the calendar opens.
                            if(AppSettings.getPrefs().hasCalendarApp()) {
                                AppUtils.openApp(AppSettings.getPrefs().getCalendarApp());
                            } else {
                                AppUtils.openCalendar();
                            }
                        }
                    }
                    // Tap on the month label
                    if (touchX > width * 60/100 && touchX < width * 95/100) {
                        // The two x ranges meet at 60% of the width and both bounds are exclusive.
                        // A touch exactly there, such as x 180 with width 300, opens nothing, and
                        // no touch can open twice.
                        if (touchY > height * 40/100 && touchY < height * 60/100) {
                            if(AppSettings.getPrefs().hasCalendarApp()) {
                                AppUtils.openApp(AppSettings.getPrefs().getCalendarApp());
                            } else {
                                AppUtils.openCalendar();
                            }
                        }
                    }
                }
            }
        });
    }


    @Override
    public final void setColor(String text) {

    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        // Invalidating is skipped while detached, and the next attach posts a refresh anyway.
        if(attached) invalidate();
    }

    @Override
    public final void onUpdate() {
        // onUpdate and refresh do the same work: they recompute both names, then invalidate only
        // while attached.
        refreshDate();
        if(attached) invalidate();
    }

    @Override
    public final void refresh() {
        refreshDate();
        if(attached) invalidate();
    }

    /**
     * The month is formatted as the full English name and passed to localizeMonth. The weekday is
     * passed to localizeDay the same way.
     */
    public final void refreshDate() {
        // Calendar.getInstance gives the current date and time in the default time zone.
        Date today = Calendar.getInstance().getTime();

        if(LauncherPrefs.instance.getLanguage().equals("en")) {
            SimpleDateFormat sdf = new SimpleDateFormat("MMMM", Locale.ENGLISH);
            this.monthName = AppUtils.localizeMonth(sdf.format(today.getTime()));
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("MMMM", Locale.ENGLISH);
            this.monthName = AppUtils.localizeMonth(sdf.format(today.getTime()));
        }

        Date today2 = Calendar.getInstance().getTime();

        if(LauncherPrefs.instance.getLanguage().equals("en")) {
            SimpleDateFormat sdf = new SimpleDateFormat("EEEE", Locale.ENGLISH);
            // For English, the localized day is cut to its first three characters; names shorter
            // than three are kept whole.
            if(AppUtils.localizeDay(sdf.format(today2.getTime())).length() >= 3)
                this.dayName   = AppUtils.localizeDay(sdf.format(today2.getTime())).substring(0, 3);
            else this.dayName = AppUtils.localizeDay(sdf.format(today2.getTime()));
        } else {
            // For other languages the full localized day name is kept.
            SimpleDateFormat sdf = new SimpleDateFormat("EEEE", Locale.ENGLISH);
            this.dayName = AppUtils.localizeDay(sdf.format(today2.getTime()));
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // attached is set first because the refresher returns without doing anything when it is
        // false. The Handler binds to the calling thread's looper, so the single refresh runs
        // there 350 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new CalendarStripRefresher(this), 350);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Clearing the flag makes the pending refresher and any later update calls skip their
        // invalidate.
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The paths are fixed at construction and are not rebuilt here, so a later size change
        // does not move the text.
        super.onDraw(canvas);

        // The typeface is set again on every draw so that setTypeface takes effect on the next
        // invalidate.
        textPaint.setTypeface(this.typeface);
        // With zero offsets and left alignment, each label starts at its path's first point and
        // sits on the path as its baseline.
        canvas.drawTextOnPath(dayName, dayPath, 0, 0, textPaint);
        canvas.drawTextOnPath(monthName, monthPath, 0, 0, textPaint);
    }
}
