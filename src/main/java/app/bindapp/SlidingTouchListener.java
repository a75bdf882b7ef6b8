/*
 * Records where a touch began and forwards every event to the fragment's gestureDetector. The
 * detector's answer becomes the return value.
 */
package app.bindapp;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hands the touches on the bind screen to its gesture detector.
 */
public final class SlidingTouchListener implements View.OnTouchListener {
    public final BindAppFragment fragment;

    public SlidingTouchListener(BindAppFragment bindAppFragment) {
        this.fragment = bindAppFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only the x of the down event is stored; later moves leave touchStartX unchanged.
            this.fragment.touchStartX = event.getX();
        }
        return this.fragment.gestureDetector.onTouchEvent(event);
    }
}
