/*
 * Gesture listener for a ClockView that forwards swipes and double tap as fixed codes to
 * Launcher.instance.handleGesture. A long press passes the page that BindViewPageBuilder builds
 * for "CLOCK" to AppUtils.setUiVisible. A touch-down inside the given area opens the configured
 * tap app, or calls AppUtils.openAlarms when none is set. The touch position is written onto the
 * clock view's touchX and touchY fields.
 */
package app.widgets;

import android.content.Context;
import android.view.MotionEvent;

import com.lw.hitechcircuit.launcher2.Launcher;

import app.weather.BindViewPageBuilder;
import common.AppSettings;
import common.AppUtils;
import common.GestureListener;

public final class ClockTouchHandler
extends GestureListener
{
    /**
     * The clock view whose touch fields this handler writes; width and height are the area for the
     * bounds test, fixed at construction.
     */
    public final ClockView target;
    public final int width;
    public final int height;
    
    /**
     * Each gesture sends its fixed code: down 1, up 2, left 3, right 4, double tap 5.
     */
    @Override
    public final void onDoubleTap()
    {
        Launcher.instance.handleGesture(5);
    }
    
    @Override
    public final void onSwipeDown()
    {
        Launcher.instance.handleGesture(1);
    }
    
    @Override
    public final void onSwipeRight()
    {
        Launcher.instance.handleGesture(4);
    }
    
    @Override
    public final void onSwipeUp()
    {
        Launcher.instance.handleGesture(2);
    }
    
    @Override
    public final void onSwipeLeft()
    {
        Launcher.instance.handleGesture(3);
    }
    
    @Override
    public final void onTouch(MotionEvent motionEvent)
    {
        // Action 0 is MotionEvent.ACTION_DOWN, so the launch happens on touch down, not on
        // release.
        if (motionEvent.getAction() == 0) {
            // The touch point is stored on the clock view even when it falls outside the bounds.
            target.touchX = motionEvent.getX();
            target.touchY = motionEvent.getY();
            // Only touches inside the view bounds are handled
            if ((target.touchX > 0.0f) && (target.touchX < width) && (target.touchY > 0.0f) && (target.touchY < height)) {
                // Launches the configured tap app if one is set, otherwise the default.
                if (AppSettings.getPrefs().isTapAppSet()) {
                    AppUtils.openApp(AppSettings.getPrefs().getTapApp());
                } else {
                    AppUtils.openAlarms();
                }
            }
        }
    }

    @Override
    public final void onLongPress()
    {
        AppUtils.setUiVisible(new BindViewPageBuilder().build("CLOCK"), "BIND_VIEW");
    }
    
    /**
     * The area size is copied once, so if the clock is later resized the bounds test keeps using
     * the old size.
     */
    public ClockTouchHandler(ClockView clock, Context context, int areaWidth, int areaHeight)
    {
        super(context);
        target = clock;
        width = areaWidth;
        height = areaHeight;
    }
}
