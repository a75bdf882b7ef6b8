/*
 * Holds references to the player's child views in public fields and hands them out through getters
 * under other names, for example getAlbumButtonView returns extraControls and getSingerNameView
 * returns artistView. It builds nothing itself: every field stays null until assigned from
 * outside, and a getter called earlier returns null. PlaybackController and the click listeners
 * reach the same instance through MainScreen.screens.musicPlayer or a constructor argument.
 */
package music;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The music player: Launcher builds its parts and sets these fields; HomePanelBuilder places and
 * fills them through the getters.
 */
public final class MusicPlayerLayout extends RelativeLayout {
    public RelativeLayout contentLayout;
    /**
     * The white song-list overlay (header, song recycler, "no songs" text).
     */
    public RelativeLayout infoLayout;
    /**
     * Child 0 is a ViewGroup whose child 0 is the ImageView that PlaybackController switches
     * between the play and pause icons.
     */
    public RelativeLayout playControls;
    public RelativeLayout previousControls;
    public RelativeLayout nextControls;
    /**
     * The shuffle and repeat buttons hold their icon ImageView at child 1, which the toggle
     * listeners tint in place.
     */
    public RelativeLayout shuffleControls;
    public RelativeLayout repeatControls;
    public RelativeLayout songsListControls;
    public RelativeLayout extraControls;
    public TextView songTitleView;
    public TextView artistView;
    /**
     * Elapsed time of the song.
     */
    public TextView timeView;
    /**
     * Length of the song.
     */
    public TextView durationView;
    /**
     * Progress runs from 0 to 100 as a percentage of the song length; PlaybackController both sets
     * and reads it.
     */
    public SeekBar seekBar;
    public CoverView coverView;

    public MusicPlayerLayout(Context context) {
        super(context);
    }

    public final View getMusicBaseView() {
        return contentLayout;
    }

    public final RelativeLayout getMusicSongListBackView() {
        return infoLayout;
    }

    public final RelativeLayout getPlayButtonView() {
        return playControls;
    }

    public final RelativeLayout getPreviousButtonView() {
        return previousControls;
    }

    public final RelativeLayout getNextButtonView() {
        return nextControls;
    }

    public final RelativeLayout getShuffleButtonView() {
        return shuffleControls;
    }

    public final RelativeLayout getRepeatButtonView() {
        return repeatControls;
    }

    public final RelativeLayout getSongsListButtonView() {
        return songsListControls;
    }

    public final RelativeLayout getAlbumButtonView() {
        return extraControls;
    }

    public final TextView getSongNameView() {
        return songTitleView;
    }

    public final TextView getSingerNameView() {
        return artistView;
    }

    public final TextView getSongStartTimeView() {
        return timeView;
    }

    public final TextView getSongEndTimeView() {
        return durationView;
    }

    /**
     * Typed as View, so callers cast it back to SeekBar.
     */
    public final View getSeekBarView() {
        return seekBar;
    }
}
