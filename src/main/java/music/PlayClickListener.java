/*
 * Three-way toggle driven by the prepared flag and the player state. A playing player pauses, a
 * prepared idle one resumes where it stopped, and otherwise the stored songIndex plays from the
 * stored seekTimer. The last case is how playback continues after a restart.
 */
package music;

import android.view.View;

import common.MainScreen;

/**
 * Play / pause: pauses a playing song, resumes a paused one, else plays the stored song from the
 * stored position.
 */
public final class PlayClickListener implements View.OnClickListener {
    public final PlaybackController controller;

    public PlayClickListener(PlaybackController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        PlaybackController controller = this.controller;
        if (controller.prepared && controller.player.isPlaying()) {
            controller.pause();
        } else if (controller.prepared) {
            controller.resume();
        } else if (!MainScreen.songs.isEmpty()) {
            controller.playSong(MainScreen.songs, controller.songIndex, MainScreen.playMode);
        }
    }
}
