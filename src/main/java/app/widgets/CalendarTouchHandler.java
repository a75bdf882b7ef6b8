/*
 * Turns gestures on the calendar widget into launcher actions: swipes and double tap pass a
 * numeric code to Launcher.handleGesture, and a long press shows the bind view page built for
 * "CALENDER". A press inside the view opens a calendar app, and its position is also written onto
 * the CalendarView's touch fields.
 */
package app.widgets;

import android.content.Context;
import android.view.MotionEvent;

import app.weather.BindViewPageBuilder;
import com.lw.hitechcircuit.launcher2.Launcher;
import common.AppSettings;
import common.AppUtils;
import common.GestureListener;

public final class CalendarTouchHandler extends GestureListener {
    public final CalendarView calendarView;

    @Override
    public final void onDoubleTap() {
        Launcher.instance.handleGesture(5);
    }

    @Override
    public final void onTouch(MotionEvent event) {
        // Action 0 is MotionEvent.ACTION_DOWN, so the app opens on the press, not the release.
        // Points outside 0 to width or 0 to height, with the edges themselves excluded, do
        // nothing.
        if (event.getAction() == 0) {
            calendarView.touchX = event.getX();
            calendarView.touchY = event.getY();
            CalendarView calendarView = this.calendarView;
            float f = calendarView.touchX;
            if (f > 0.0f && f < calendarView.width) {
                CalendarView calendarView2 = this.calendarView;
                float f2 = calendarView2.touchY;
                if (f2 > 0.0f && f2 < calendarView2.height) {
                    // Opens the app chosen in the settings when one is stored, otherwise the
                    // default calendar.
                    if (AppSettings.getPrefs().hasCalendarApp()) {
                        AppUtils.openApp(AppSettings.getPrefs().getCalendarApp());
                    } else {
                        AppUtils.openCalendar();
                    }
                }
            }
        }
    }

    @Override
    public final void onLongPress() {
        AppUtils.setUiVisible(new BindViewPageBuilder().build("CALENDER"), "BIND_VIEW");
    }

    @Override
    public final void onSwipeDown() {
        Launcher.instance.handleGesture(1);
    }

    @Override
    public final void onSwipeRight() {
        Launcher.instance.handleGesture(4);
    }

    @Override
    public final void onSwipeUp() {
        Launcher.instance.handleGesture(2);
    }

    @Override
    public final void onSwipeLeft() {
        Launcher.instance.handleGesture(3);
    }

    public CalendarTouchHandler(CalendarView calendarView, Context context) {
        super(context);
        this.calendarView = calendarView;
    }

}
