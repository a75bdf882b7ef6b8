/*
 * Toggles builder.rightPanelLayout between VISIBLE and GONE, and each time starts builder's
 * matching slide animation on it.
 */
package app.ui;

import android.view.View;

/**
 * The tap target on the top arrow frame: slides the calendar card in or out.
 */
public final class CalendarCardClickListener implements View.OnClickListener {
    public final HomePanelBuilder builder;

    public CalendarCardClickListener(HomePanelBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void onClick(View view) {
        View card = builder.rightPanelLayout;
        if (card.getVisibility() == View.VISIBLE) {
            // Visibility changes before the animation starts, so the next tap already sees the new
            // state.
            card.setVisibility(View.GONE);
            card.startAnimation(builder.slideOutAnimation);
        } else {
            card.setVisibility(View.VISIBLE);
            card.startAnimation(builder.slideInAnimation);
        }
    }
}
