/*
 * Switches builder's home area to the weather panel, or back through showHome when the panel
 * already shows. This mirrors MusicNodeClickListener.
 */
package app.ui;

import android.view.View;

/**
 * The lower button of the right strip: shows the weather panel over the home widgets, or, while
 * the panel shows, returns to the widgets.
 */
public final class WeatherClickListener implements View.OnClickListener {
    public final HomePanelBuilder builder;

    public WeatherClickListener(HomePanelBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void onClick(View view) {
        HomePanelBuilder b = builder;
        if (b.weatherPanel.getVisibility() == View.VISIBLE) {
            b.showHome();
            return;
        }
        // The tab views swap so weather shows as active and music as plain. Home, calendar card,
        // music view and its overlay are all hidden.
        b.weatherTabActive.setVisibility(View.VISIBLE);
        b.weatherTab.setVisibility(View.GONE);
        b.musicTab.setVisibility(View.VISIBLE);
        b.musicTabActive.setVisibility(View.GONE);
        b.homeView.setVisibility(View.GONE);
        b.calendarCard.setVisibility(View.GONE);
        b.musicView.setVisibility(View.GONE);
        b.musicOverlay.setVisibility(View.GONE);
        b.weatherPanel.setVisibility(View.VISIBLE);
        // Only the panel is animated, with weatherEnterAnim.
        b.weatherPanel.startAnimation(b.weatherEnterAnim);
    }
}
