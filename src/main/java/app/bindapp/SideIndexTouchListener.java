/*
 * Passes the finger's y position to the fragment and lets BindAppFragment.scrollToSection turn it
 * into a scroll. alphabetIndicator is shown while the finger is down or moving.
 */
package app.bindapp;

import android.view.MotionEvent;
import android.view.View;

/**
 * The A-Z side index: touching or dragging over a letter shows it in the bubble and scrolls the
 * list to that letter's first app; lifting the finger hides the bubble.
 */
public final class SideIndexTouchListener implements View.OnTouchListener {
    public final BindAppFragment fragment;

    public SideIndexTouchListener(BindAppFragment bindAppFragment) {
        this.fragment = bindAppFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // touchY is stored first, because scrollToSection is handed only the fragment.
            this.fragment.touchY = event.getY();
            this.fragment.alphabetIndicator.setVisibility(View.VISIBLE);
            BindAppFragment.scrollToSection(this.fragment);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            this.fragment.alphabetIndicator.setVisibility(View.INVISIBLE);
        }
        // Always true, so the index consumes every event, including unhandled actions, and keeps
        // receiving the whole drag.
        return true;
    }
}
