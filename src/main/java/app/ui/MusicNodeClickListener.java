/*
 * Switches builder's home area to the music view, or back through showHome when music is already
 * showing.
 */
package app.ui;

import android.view.View;

/**
 * The upper button of the left strip: shows the music player over the home widgets, or, while
 * the player shows, returns to the widgets.
 */
public final class MusicNodeClickListener implements View.OnClickListener {
    public final HomePanelBuilder builder;

    public MusicNodeClickListener(HomePanelBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void onClick(View view) {
        HomePanelBuilder b = builder;
        if (b.musicView.getVisibility() == View.VISIBLE) {
            b.showHome();
            return;
        }
        // The active and plain tab views swap, so music shows as active and weather as plain. The
        // home view, calendar card and weather panel are hidden.
        b.musicTabActive.setVisibility(View.VISIBLE);
        b.musicTab.setVisibility(View.GONE);
        b.weatherTab.setVisibility(View.VISIBLE);
        b.weatherTabActive.setVisibility(View.GONE);
        b.homeView.setVisibility(View.GONE);
        b.calendarCard.setVisibility(View.GONE);
        b.weatherPanel.setVisibility(View.GONE);
        b.musicView.setVisibility(View.VISIBLE);
        b.musicOverlay.setVisibility(View.VISIBLE);
        // The view and its overlay both start the same Animation object, musicEnterAnim.
        b.musicView.startAnimation(b.musicEnterAnim);
        b.musicOverlay.startAnimation(b.musicEnterAnim);
    }
}
