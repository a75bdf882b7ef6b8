/*
 * Translates the callbacks of the shared GestureListener base into Launcher calls. The four swipes
 * and the double tap pass fixed codes to handleGesture, and a long press calls shrinkPager
 * instead.
 */
package listeners;

import android.content.Context;

import com.lw.hitechcircuit.launcher2.Launcher;

import common.GestureListener;

/**
 * Touches on the home layout: swipes and double tap run the gesture shortcuts, a long press opens
 * the edit row.
 */
public final class HomeTouchListener extends GestureListener {
    public final Launcher launcher;

    public HomeTouchListener(Launcher launcher, Context context) {
        super(context);
        this.launcher = launcher;
    }

    @Override
    public final void onSwipeDown() {
        // Codes are down 1, up 2, left 3, right 4 and double tap 5. handleGesture decides what
        // each code runs.
        launcher.handleGesture(1);
    }

    @Override
    public final void onSwipeUp() {
        launcher.handleGesture(2);
    }

    @Override
    public final void onSwipeLeft() {
        launcher.handleGesture(3);
    }

    @Override
    public final void onSwipeRight() {
        launcher.handleGesture(4);
    }

    @Override
    public final void onDoubleTap() {
        launcher.handleGesture(5);
    }

    @Override
    public final void onLongPress() {
        launcher.shrinkPager();
    }
}
