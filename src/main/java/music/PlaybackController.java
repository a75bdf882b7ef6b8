/*
 * Central playback engine. Clicks, the seek bar, focus loss and completion all funnel into
 * playSong, resume, pause and stopPlayback, which share the prepared flag, songIndex and
 * seekTimer. playSong resets the player, prepares the song synchronously and starts it. resume
 * requests focus, starts the player and posts ticker, which reschedules itself each second while
 * playing and is removed on every pause, stop or new song. player and the view fields are public
 * and assigned from outside; player must be set before any call. The inner SongLoader fills
 * MainScreen.songs off the main thread and clamps songIndex.
 */
package music;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.hitechcircuit.launcher2.R;
import com.lw.hitechcircuit.launcher2.utils.WrapContentGridLayoutManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import common.AppUtils;
import common.LauncherPrefs;
import common.MainScreen;
import music.songs.Song;
import music.songs.SongListAdapter;

/**
 * Owns the one MediaPlayer and the song list state. The current song and its position are kept in
 * songIndex and seekTimer and stored in the preferences, so they resume after a restart.
 */
public final class PlaybackController
        implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener, SongListAdapter.SongPicker {
    public Context context;
    public Activity activity;
    public String themeColor;
    public int width;
    public int height;
    public Typeface typeface;
    public String accentColor;
    public LauncherPrefs settings;
    public boolean adsEnabled;
    public MediaPlayer player;
    /**
     * Index of the current song in MainScreen.songs.
     */
    public int songIndex;
    /**
     * Position in the current song, in milliseconds.
     */
    public int seekTimer;
    public AudioFocusListener focusListener;
    /**
     * May stay null, in which case resume starts the player without requesting focus.
     */
    public AudioManager audioManager;
    public RecyclerView songsRecycler;
    public WrapContentGridLayoutManager layoutManager;
    public SongListAdapter songAdapter;
    public TextView headerView;
    public TextView noSongsView;
    /**
     * True while the player holds the current song (prepared, playing or paused).
     */
    public boolean prepared;
    /**
     * Handler() binds to the constructing thread's Looper, and ticker runs there and updates
     * views, so the controller must be built on the main thread.
     */
    public final Handler handler = new Handler();
    /**
     * While playing: moves the seek bar and the elapsed time once a second and stores the position.
     */
    public final Runnable ticker = new Runnable() {
        @Override
        public final void run() {
            // The check ends the loop by itself once playback stops or pauses. Each run saves
            // seekTimer, so a restart resumes within about a second of where playback was.
            if (prepared && player.isPlaying()) {
                seekTimer = player.getCurrentPosition();
                showPosition(player.getDuration());
                settings.putIntPref(R.string.pref_key__seek_timer, seekTimer);
                handler.postDelayed(this, 1000L);
            }
        }
    };

    /**
     * fontColor is stored as accentColor. player and the view fields are not set here.
     */
    public PlaybackController(Context context, Activity activity, String themeColor, int width, int height,
                              Typeface typeface, String fontColor, LauncherPrefs settings) {
        this.context = context;
        this.activity = activity;
        this.themeColor = themeColor;
        this.width = width;
        this.height = height;
        this.typeface = typeface;
        this.accentColor = fontColor;
        this.settings = settings;
    }

    /**
     * Plays songs[index] from seekTimer. playMode is MainScreen.playMode, which nothing sets; it is
     * not read.
     */
    public final void playSong(ArrayList<Song> songs, int index, int playMode) {
        Song song = songs.get(index);
        // The index is stored before preparing, so even a file that fails to open becomes the
        // remembered song.
        songIndex = index;
        settings.putIntPref(R.string.pref_key__song_index, index);
        // Cancels the old ticker and drops prepared before reset, so nothing treats the player as
        // usable while it returns to idle for the new data source.
        handler.removeCallbacks(ticker);
        prepared = false;
        player.reset();
        // Shown before preparing, so the title and the stored position appear even if the file
        // fails to open.
        showSong(song);
        try {
            player.setDataSource(context, Uri.parse(song.uri));
            player.prepare();
        } catch (IOException e) {
            // On failure the player stays unprepared and shows the play icon, and a later play tap
            // retries the same index.
            setPlayIcon(false);
            return;
        }
        prepared = true;
        // seekTimer is 0 after next, previous or completion, so those start at the beginning. A
        // stored or seek-bar position resumes mid-song.
        if (seekTimer > 0) {
            player.seekTo(seekTimer);
        }
        resume();
    }

    /**
     * Starts the prepared song again where it stands.
     */
    public final void resume() {
        // Focus is requested on every start, with focusListener as the callback that pauses on
        // loss.
        if (audioManager != null) {
            audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        player.start();
        setPlayIcon(true);
        handler.post(ticker);
    }

    public final void pause() {
        // The guard keeps pause off an unprepared or already paused player, while the icon is set
        // to play in every case.
        if (prepared && player.isPlaying()) {
            player.pause();
            savePosition();
        }
        setPlayIcon(false);
    }

    public final void stopPlayback() {
        // The position is saved before stop. prepared turns false because a stopped player must be
        // prepared again, which makes the next play tap go through playSong.
        if (prepared) {
            savePosition();
            player.stop();
            prepared = false;
        }
        setPlayIcon(false);
    }

    /**
     * Shared by pause and stop. It cancels the pending tick first, so the tick cannot overwrite
     * seekTimer afterwards, then stores the player's position.
     */
    private void savePosition() {
        handler.removeCallbacks(ticker);
        seekTimer = player.getCurrentPosition();
        settings.putIntPref(R.string.pref_key__seek_timer, seekTimer);
    }

    /**
     * The song after the current one: a random one with shuffle on, else the next, wrapping to 0.
     */
    public final int nextIndex() {
        // Callers must ensure the list is non-empty, because size 0 makes both Random.nextInt and
        // the modulo throw. Shuffle may pick the current song again. Without shuffle, 5 songs at
        // index 4 give (4 + 1) % 5 = 0.
        int size = MainScreen.songs.size();
        if (settings.isShuffle()) {
            return new Random().nextInt(size);
        }
        return (songIndex + 1) % size;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Reset first, so the next or repeated song starts at 0.
        seekTimer = 0;
        ArrayList<Song> songs = MainScreen.songs;
        if (songs.isEmpty()) {
            return;
        }
        // Repeat takes precedence over shuffle: with repeat on the same index replays, otherwise
        // nextIndex picks the next song.
        playSong(songs, settings.isRepeat() ? songIndex : nextIndex(), MainScreen.playMode);
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags are handled. The setProgress call in showPosition comes back here with
        // fromUser false, which keeps the two from looping.
        if (fromUser && !MainScreen.songs.isEmpty()) {
            // When unprepared, the length comes from the stored Song, so a position can be chosen
            // before anything plays; playSong later seeks there.
            int duration = prepared ? player.getDuration() : MainScreen.songs.get(songIndex).duration;
            // progress is a percentage, and the long cast avoids overflow. For example, 37 on a
            // 240000 ms song gives 37 * 240000 / 100 = 88800 ms.
            seekTimer = (int) ((long) progress * duration / 100);
            if (prepared) {
                player.seekTo(seekTimer);
            }
            settings.putIntPref(R.string.pref_key__seek_timer, seekTimer);
            showPosition(duration);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Title, artist and length of song in the player, with the position at seekTimer.
     */
    public final void showSong(Song song) {
        // Reads the layout through MainScreen.screens, so the player views must be assigned before
        // any song is shown.
        MusicPlayerLayout layout = MainScreen.screens.musicPlayer;
        layout.getSongNameView().setText(song.title);
        layout.getSingerNameView().setText(song.artist);
        layout.getSongEndTimeView().setText(AppUtils.formatDuration(song.duration));
        showPosition(song.duration);
    }

    private void showPosition(int duration) {
        // Converts seekTimer into a percentage for the seek bar, with a duration of 0 giving 0
        // instead of dividing by zero. For example, 88800 of 240000 gives 37.
        MusicPlayerLayout layout = MainScreen.screens.musicPlayer;
        ((SeekBar) layout.getSeekBarView()).setProgress(duration > 0 ? (int) ((long) seekTimer * 100 / duration) : 0);
        layout.getSongStartTimeView().setText(AppUtils.formatDuration(seekTimer));
    }

    /**
     * The play button's icon (button child 0, its child 0): pause while playing, else play.
     */
    private void setPlayIcon(boolean playing) {
        View button = MainScreen.screens.musicPlayer.getPlayButtonView().getChildAt(0);
        // If the button's first child is not a ViewGroup, the method returns without changing the
        // icon.
        if (button instanceof ViewGroup) {
            ((ImageView) ((ViewGroup) button).getChildAt(0)).setImageResource(playing ? R.drawable.pause : R.drawable.play);
        }
    }

    /**
     * Asks for the audio read permission (request 23) when it is missing; Launcher then loads the
     * songs. Below API 23 it is always granted.
     */
    public final void requestSongPermission() {
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        // API 33 replaced broad storage reads with READ_MEDIA_AUDIO, so the permission name
        // depends on the running version.
        String permission = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_AUDIO"
                : "android.permission.READ_EXTERNAL_STORAGE";
        // 0 is PackageManager.PERMISSION_GRANTED. The result arrives through the activity's
        // onRequestPermissionsResult with request code 23.
        if (ContextCompat.checkSelfPermission(context, permission) != 0) {
            activity.requestPermissions(new String[]{permission}, 23);
        }
    }

    /**
     * Reads the device's music (MediaStore, by title) into MainScreen.songs and fills the song list.
     */
    public final class SongLoader extends AsyncTask<Void, Void, ArrayList<Song>> {
        /**
         * These fields shadow the outer controller's context and themeColor inside the task.
         */
        public final Context context;
        public final String themeColor;

        public SongLoader(Context context, String themeColor) {
            this.context = context;
            this.themeColor = themeColor;
        }

        @Override
        protected final ArrayList<Song> doInBackground(Void... params) {
            // Runs off the main thread and fills only a local list. MainScreen.songs is replaced
            // later, on the main thread.
            ArrayList<Song> songs = new ArrayList<>();
            Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            String[] columns = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
                    MediaStore.Audio.Media.DURATION};
            // IS_MUSIC != 0 keeps only music entries, sorted by title. A null cursor yields an
            // empty list.
            Cursor cursor = context.getContentResolver().query(uri, columns, MediaStore.Audio.Media.IS_MUSIC + " != 0",
                    null, MediaStore.Audio.Media.TITLE + " ASC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    Song song = new Song();
                    // Column indexes follow the columns array: 0 id, 1 title, 2 artist, 3
                    // duration.
                    song.id = cursor.getLong(0);
                    song.title = cursor.getString(1);
                    song.artist = cursor.getString(2);
                    song.duration = cursor.getInt(3);
                    // The collection uri with the id appended gives the per-song content uri that
                    // playSong parses.
                    song.uri = ContentUris.withAppendedId(uri, song.id).toString();
                    songs.add(song);
                }
                cursor.close();
            }
            return songs;
        }

        @Override
        protected final void onPostExecute(ArrayList<Song> songs) {
            // Cleared and refilled rather than reassigned, so every holder of the MainScreen.songs
            // reference sees the new contents.
            MainScreen.songs.clear();
            MainScreen.songs.addAll(songs);
            songAdapter = new SongListAdapter(context, MainScreen.songs, width, themeColor, typeface);
            songsRecycler.setAdapter(songAdapter);
            // Makes this controller the static target for song taps in every SongListAdapter.
            SongListAdapter.songPicker = PlaybackController.this;
            if (MainScreen.songs.isEmpty()) {
                noSongsView.setVisibility(View.VISIBLE);
                return;
            }
            noSongsView.setVisibility(View.GONE);
            // A stored index past the end of a smaller library falls back to the first song from
            // its start; for example, index 12 with 10 songs becomes 0.
            if (songIndex >= MainScreen.songs.size()) {
                songIndex = 0;
                seekTimer = 0;
            }
            // Only displays the song. Nothing plays until the user taps play.
            showSong(MainScreen.songs.get(songIndex));
        }
    }
}
