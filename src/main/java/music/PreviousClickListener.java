/*
 * Steps back one song from the controller's songIndex and zeroes seekTimer so playSong starts at
 * the beginning. Adding size before the modulo wraps index 0: with 6 songs, (0 - 1 + 6) % 6 = 5.
 */
package music;

import android.view.View;

import common.MainScreen;

/**
 * Plays the previous song from its start; before the first comes the last.
 */
public final class PreviousClickListener implements View.OnClickListener {
    public final PlaybackController controller;

    public PreviousClickListener(PlaybackController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        int size = MainScreen.songs.size();
        if (size > 0) {
            controller.seekTimer = 0;
            controller.playSong(MainScreen.songs, (controller.songIndex - 1 + size) % size, MainScreen.playMode);
        }
    }
}
