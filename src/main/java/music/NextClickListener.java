/*
 * Zeroes the controller's seekTimer before playSong, because playSong seeks to seekTimer and would
 * otherwise start the new song at the old position.
 */
package music;

import android.view.View;

import common.MainScreen;

/**
 * Plays the next song (a random one with shuffle on) from its start.
 */
public final class NextClickListener implements View.OnClickListener {
    public final PlaybackController controller;

    public NextClickListener(PlaybackController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        // The guard is required because nextIndex divides by the list size, which is zero when the
        // list is empty.
        if (!MainScreen.songs.isEmpty()) {
            controller.seekTimer = 0;
            controller.playSong(MainScreen.songs, controller.nextIndex(), MainScreen.playMode);
        }
    }
}
