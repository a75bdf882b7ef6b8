/*
 * Requests the audio permission, then shows the song overlay of the given layout and sets both
 * status colours to the same value. The "no songs" text reflects MainScreen.songs as it is now,
 * before any loading that a new grant starts.
 */
package music;

import android.view.View;

import common.AppUtils;
import common.MainScreen;

/**
 * Opens the song list over the player ("no songs" text when empty) and asks for the audio
 * permission when it is missing.
 */
public final class SongsListClickListener implements View.OnClickListener {
    public final PlaybackController controller;
    public final MusicPlayerLayout layout;

    public SongsListClickListener(PlaybackController controller, MusicPlayerLayout layout) {
        this.controller = controller;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        controller.requestSongPermission();
        controller.noSongsView.setVisibility(MainScreen.songs.isEmpty() ? View.VISIBLE : View.GONE);
        layout.getMusicSongListBackView().setVisibility(View.VISIBLE);
        AppUtils.setStatusColors("80000000", "80000000");
    }
}
