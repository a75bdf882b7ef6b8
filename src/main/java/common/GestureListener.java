/*
 * Wraps a GestureDetector so touches on the view it is attached to reach subclass hooks.
 * onTouch(View, MotionEvent) first hands each raw event to onTouch(MotionEvent), then feeds it to
 * the detector. The detector's inner SimpleOnGestureListener sorts flings by their dominant axis
 * and forwards double taps and long presses. The listener always reports the touch as consumed, so
 * the view's own onTouchEvent is skipped.
 */
package common;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns the touches on a view into swipes, double taps and long presses. Every hook does nothing
 * unless a subclass overrides it. onTouch(MotionEvent) sees each raw event first.
 */
public abstract class GestureListener implements View.OnTouchListener {
    /**
     * A fling counts as a swipe when it travels this many pixels at this speed along its main axis.
     */
    public static final int SWIPE_DISTANCE = 100;
    public static final int SWIPE_VELOCITY = 100;
    public final GestureDetector detector;

    public GestureListener(Context context) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent event) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                GestureListener.this.onDoubleTap();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent event) {
                GestureListener.this.onLongPress();
            }

            @Override
            public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
                // The start event can be null when the detector saw an incomplete event stream, so
                // such a fling is ignored rather than dereferenced.
                if (start == null) {
                    return false;
                }
                float dx = end.getX() - start.getX();
                float dy = end.getY() - start.getY();
                // The axis with the larger travel decides the direction, and a tie counts as
                // vertical. Example: dx = -150, dy = 40 and velocityX = -800 give a left swipe,
                // while dx = 80 fails the minimum and the fling is dropped.
                if (Math.abs(dx) > Math.abs(dy)) {
                    // Magnitudes are compared, so the sign does not matter, and the test is strict
                    // less-than: a travel or speed of exactly 100 passes, 99 fails.
                    if (Math.abs(dx) < SWIPE_DISTANCE || Math.abs(velocityX) < SWIPE_VELOCITY) {
                        return false;
                    }
                    if (dx > 0) {
                        onSwipeRight();
                    } else {
                        onSwipeLeft();
                    }
                } else {
                    if (Math.abs(dy) < SWIPE_DISTANCE || Math.abs(velocityY) < SWIPE_VELOCITY) {
                        return false;
                    }
                    // Screen y grows downward, so a positive dy is a downward swipe.
                    if (dy > 0) {
                        onSwipeDown();
                    } else {
                        onSwipeUp();
                    }
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The raw hook runs before the detector, so a subclass sees each event before any gesture
        // callback that event triggers.
        onTouch(event);
        detector.onTouchEvent(event);
        return true;
    }

    public void onTouch(MotionEvent event) {}

    public void onSwipeDown() {}

    public void onSwipeUp() {}

    public void onSwipeLeft() {}

    public void onSwipeRight() {}

    public void onDoubleTap() {}

    public void onLongPress() {}
}
