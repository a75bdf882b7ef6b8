/*
 * Focus callback that PlaybackController.resume registers. Any loss goes through controller.pause,
 * which also saves the position; gains are ignored and never restart playback.
 */
package music;

import android.media.AudioManager;

/**
 * Pauses the music when another app takes the audio focus.
 */
public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final PlaybackController controller;

    public AudioFocusListener(PlaybackController controller) {
        this.controller = controller;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        // Every loss (permanent, transient, may-duck) is negative.
        if (focusChange < 0) {
            controller.pause();
        }
    }
}
