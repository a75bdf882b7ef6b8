/*
 * Passed to a GestureDetector for the bind screen. It claims every touch-down and reacts only to
 * flings, leaving every other gesture unhandled.
 */
package app.bindapp;

import android.view.GestureDetector;
import android.view.MotionEvent;

import common.AppUtils;

/**
 * Gestures on the bind screen: a downward fling puts the soft keyboard away.
 */
public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    public final BindAppFragment fragment;

    public GestureListener(BindAppFragment bindAppFragment) {
        this.fragment = bindAppFragment;
    }

    @Override
    public final boolean onDown(MotionEvent event) {
        // SlidingTouchListener returns the detector's answer. Claiming the down here keeps the
        // later moves and the lift coming to the view, so a fling can be seen at all.
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
        // Positive velocityY means downward. The fling must be faster vertically than
        // horizontally: velocityY 800 with velocityX -300 qualifies, while 800 with 900 does not.
        if (start != null && velocityY > Math.abs(velocityX)) {
            AppUtils.hideKeyboard();
            return true;
        }
        return false;
    }
}
