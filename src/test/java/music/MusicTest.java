/*
 * Exercises the home page music player, with songs inserted into Robolectric's MediaStore provider
 * and played through ShadowMediaPlayer. The @Before executor makes the song loader's background
 * work run on the calling thread. The idle helper then runs the main looper to deliver the result
 * and registers media info for every loaded song so the shadow player can prepare it. The
 * accessors read static fields on MainScreen and Launcher at each call, so after a restart they
 * reach the new activity's player and controller. The tests cover the permission request, loading,
 * controls, seeking, shuffle and repeat state, wrap-around, a stored index out of range and an
 * empty store.
 */
package music;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.lw.hitechcircuit.launcher2.Launcher;
import com.lw.hitechcircuit.launcher2.LauncherTestBase;
import com.lw.hitechcircuit.launcher2.R;

import java.time.Duration;
import java.util.concurrent.Executor;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import common.LauncherPrefs;
import common.MainScreen;
import music.songs.SongListAdapter;

/**
 * The music player of the home page, fed from Robolectric's MediaStore provider and
 * ShadowMediaPlayer.
 */
public class MusicTest extends LauncherTestBase {
    /**
     * The audio permission whose grant decides whether songs are loaded.
     */
    private static final String AUDIO = Manifest.permission.READ_MEDIA_AUDIO;

    @Before
    public void loadSongsInLine() {
        // SongLoader's doInBackground runs at once; its onPostExecute waits for the main looper.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
    }

    /** Adds one audio file to the device's media store. */
    private void addSong(String title, int durationMs) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.TITLE, title);
        // The artist is built as "by " plus the title, which is the text the loading test expects,
        // such as "by Alpha".
        values.put(MediaStore.Audio.Media.ARTIST, "by " + title);
        values.put(MediaStore.Audio.Media.DURATION, durationMs);
        values.put(MediaStore.Audio.Media.IS_MUSIC, 1);
        app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** Starts with the audio permission granted. */
    private void startWithPermission() {
        // Granted before start, so songs load at start without a permission request.
        shadowOf(app).grantPermissions(AUDIO);
        acceptTerms();
        start();
        idle();
    }

    /** Runs the main looper (SongLoader's onPostExecute) and gives ShadowMediaPlayer each loaded song. */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        // ShadowMediaPlayer needs media info for a data source before it can be prepared. This
        // loop must run after the looper idle, since only then are the songs loaded, and it uses
        // each song's duration with a preparation delay of 0.
        for (int i = 0; i < MainScreen.songs.size(); i++) {
            ShadowMediaPlayer.addMediaInfo(source(i), new ShadowMediaPlayer.MediaInfo(MainScreen.songs.get(i).duration, 0));
        }
    }

    private DataSource source(int song) {
        // Builds the data source from the song's uri the same way the player does, so it compares
        // equal to getDataSource.
        return DataSource.toDataSource(app, Uri.parse(MainScreen.songs.get(song).uri));
    }

    private static MusicPlayerLayout player() {
        // Read fresh on each call, so after a restart this returns the new screen's layout.
        return MainScreen.screens.musicPlayer;
    }

    private static PlaybackController controller() {
        return Launcher.instance.playbackController;
    }

    private static ShadowMediaPlayer media() {
        // Shadow of the controller's current MediaPlayer, which a restart replaces.
        return shadowOf(controller().player);
    }

    private static String title() {
        return player().getSongNameView().getText().toString();
    }

    private static void click(ViewGroup button) {
        button.performClick();
    }

    /** The play button's icon resource (button child 0, its child 0). */
    private static int playIcon() {
        // Relies on the layout: the play button's child 0 is a group whose child 0 is the icon.
        ImageView icon = (ImageView) ((ViewGroup) player().getPlayButtonView().getChildAt(0)).getChildAt(0);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    private static Object tint(ViewGroup button) {
        // Child 1 of a toggle button holds its tint, and the filter is compared with equals.
        return ((ImageView) button.getChildAt(1)).getColorFilter();
    }

    private static PorterDuffColorFilter themeTint() {
        // The tint an active toggle is expected to carry: the current theme colour with SRC_ATOP.
        return new PorterDuffColorFilter(Color.parseColor("#" + Launcher.instance.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
    }

    private static LauncherPrefs prefs() {
        return controller().settings;
    }

    // Job 20
    @Test
    public void songsLoadFromTheMediaStoreOnceThePermissionIsGranted() {
        addSong("Beta", 100000);
        addSong("Alpha", 200000);
        acceptTerms();
        start();
        idle();
        // Two songs are stored, but without the permission none are loaded.
        assertTrue(MainScreen.songs.isEmpty());

        click(player().getSongsListButtonView());
        // Opening the list asks for the permission with request code 23 while showing the list and
        // its no-songs view.
        ShadowActivity.PermissionsRequest request = shadowOf(launcher).getLastRequestedPermission();
        assertEquals(23, request.requestCode);
        assertArrayEquals(new String[]{AUDIO}, request.requestedPermissions);
        assertEquals(View.VISIBLE, player().getMusicSongListBackView().getVisibility());
        assertEquals(View.VISIBLE, controller().noSongsView.getVisibility());

        shadowOf(app).grantPermissions(AUDIO);
        // The grant is set in the shadow first so the loader's permission check passes; 0 is
        // PERMISSION_GRANTED.
        launcher.onRequestPermissionsResult(23, new String[]{AUDIO}, new int[]{0});
        idle();
        assertEquals(2, MainScreen.songs.size());
        // Alpha shows first although Beta was inserted first. Its 200000 ms, which is 200 s, are
        // shown as 03:20.
        assertEquals("Alpha", title());
        assertEquals("by Alpha", player().getSingerNameView().getText().toString());
        assertEquals("03:20", player().getSongEndTimeView().getText().toString());
        assertEquals(2, controller().songsRecycler.getAdapter().getItemCount());
        assertEquals(View.GONE, controller().noSongsView.getVisibility());
    }

    // Job 21
    @Test
    public void playPauseNextPreviousSeekAndPickFromTheList() {
        addSong("A", 60000);
        addSong("B", 120000);
        addSong("C", 180000);
        startWithPermission();

        click(player().getPlayButtonView());
        // The first play uses song 0.
        assertEquals(ShadowMediaPlayer.State.STARTED, media().getState());
        assertEquals(source(0), media().getDataSource());
        assertEquals(R.drawable.pause, playIcon());
        // Three seconds of looper time move the shadow player to 3000 ms, which is 5 % of 60000
        // ms, so the bar reads 5 on a 0 to 100 scale.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("00:03", player().getSongStartTimeView().getText().toString());
        assertEquals(5, ((SeekBar) player().getSeekBarView()).getProgress());

        click(player().getPlayButtonView());
        assertEquals(ShadowMediaPlayer.State.PAUSED, media().getState());
        assertEquals(R.drawable.play, playIcon());
        // Pausing stores the position of 3000 ms in seek_timer.
        assertEquals(3000, prefs().getIntPref(R.string.pref_key__seek_timer, 0));
        // The D-pad moves the bar as a drag does: 5 % further, 10 % of one minute.
        player().getSeekBarView().onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        shadowOf(Looper.getMainLooper()).idle();
        // From 3000 ms, one step adds 3000 ms, giving 6000 ms.
        assertEquals(6000, media().getCurrentPositionRaw());
        assertEquals("00:06", player().getSongStartTimeView().getText().toString());
        click(player().getPlayButtonView());
        assertEquals(ShadowMediaPlayer.State.STARTED, media().getState());

        click(player().getNextButtonView());
        assertEquals("B", title());
        // Next loads B from position 0 rather than keeping the old position.
        assertEquals(0, media().getCurrentPositionRaw());
        click(player().getPreviousButtonView());
        assertEquals("A", title());

        ((View) Launcher.instance.homePanelBuilder.musicNodeIcon.getParent()).performClick();
        click(player().getSongsListButtonView());
        idle();
        // Adapter position 2 is C, whose 180000 ms are shown as 03:00.
        SongListAdapter.SongViewHolder row =
                (SongListAdapter.SongViewHolder) controller().songsRecycler.findViewHolderForAdapterPosition(2);
        assertEquals("C", row.titleView.getText().toString());
        assertEquals("03:00", row.durationView.getText().toString());
        row.itemView.performClick();
        assertEquals("C", title());
        assertEquals(source(2), media().getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, media().getState());
        // Picking a row stores its index in song_index and hides the list.
        assertEquals(2, prefs().getIntPref(R.string.pref_key__song_index, 0));
        assertEquals(View.GONE, player().getMusicSongListBackView().getVisibility());
    }

    // Job 22
    @Test
    public void shuffleAndRepeatAreStoredTintedAndFollowedAndTheSongResumesOnANewStart() {
        addSong("A", 60000);
        addSong("B", 120000);
        startWithPermission();
        ViewGroup shuffle = player().getShuffleButtonView();
        ViewGroup repeat = player().getRepeatButtonView();

        // Repeat on is stored and tinted with the theme colour, so a completion replays A.
        click(repeat);
        assertTrue(prefs().isRepeat());
        assertEquals(themeTint(), tint(repeat));
        click(player().getPlayButtonView());
        media().invokeCompletionListener();
        assertEquals("A", title());
        assertEquals(ShadowMediaPlayer.State.STARTED, media().getState());
        click(repeat);
        assertFalse(prefs().isRepeat());
        // The off tint is the colour int -1, which is opaque white.
        assertEquals(new PorterDuffColorFilter(-1, PorterDuff.Mode.SRC_ATOP), tint(repeat));
        // With repeat off, a completion moves on to B.
        media().invokeCompletionListener();
        assertEquals("B", title());
        click(shuffle);
        assertTrue(prefs().isShuffle());
        assertEquals(themeTint(), tint(shuffle));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AudioManager audio = app.getSystemService(AudioManager.class);
        // A transient focus loss after 2 s pauses playback and stores 2000 in seek_timer.
        shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertEquals(ShadowMediaPlayer.State.PAUSED, media().getState());
        assertEquals(2000, prefs().getIntPref(R.string.pref_key__seek_timer, 0));
        click(player().getPlayButtonView());
        // Resuming plays one more second, so the position is 3000 ms when the restart comes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        ShadowMediaPlayer first = media();
        // The restart stops the first player, which reaches END once the old activity is
        // destroyed.
        Launcher.instance.restartActivity();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
        // Stopped, then let go when the old activity is destroyed.
        assertEquals(ShadowMediaPlayer.State.END, first.getState());
        idle();
        assertNotSame(launcher, Launcher.instance);
        // The new start restores B, the 3000 ms position and the shuffle tint. Repeat has no
        // filter at all because an off toggle gets no tint at start, unlike the white it gets
        // after a click.
        assertEquals("B", title());
        assertEquals("00:03", player().getSongStartTimeView().getText().toString());
        assertEquals(themeTint(), tint(player().getShuffleButtonView()));
        assertNull(tint(player().getRepeatButtonView()));
        click(player().getPlayButtonView());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(source(1), media().getDataSource());
        // Where restartActivity stopped it, 5 ms after its post.
        assertEquals(3005, media().getCurrentPositionRaw());
    }

    @Test
    public void nextPreviousAndTrackEndWrapAroundTheEnds() {
        addSong("A", 60000);
        addSong("B", 60000);
        addSong("C", 60000);
        startWithPermission();
        click(player().getPlayButtonView());
        // Previous from the first song wraps to the last, C, and a completion on C wraps to A.
        click(player().getPreviousButtonView());
        assertEquals("C", title());
        media().invokeCompletionListener();
        assertEquals("A", title());
        click(player().getPreviousButtonView());
        // Previous then next returns to A and reloads its source.
        click(player().getNextButtonView());
        assertEquals("A", title());
        assertEquals(source(0), media().getDataSource());
    }

    @Test
    public void trackEndRepeatsBeforeItShufflesAndShuffleLeavesTheListOrder() {
        addSong("A", 60000);
        addSong("B", 60000);
        addSong("C", 60000);
        startWithPermission();
        click(player().getShuffleButtonView());
        click(player().getRepeatButtonView());
        click(player().getPlayButtonView());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Repeat wins over shuffle: a completion replays A from 0.
        media().invokeCompletionListener();
        assertEquals("A", title());
        assertEquals(0, media().getCurrentPositionRaw());

        click(player().getRepeatButtonView());
        int jumps = 0;
        // With only shuffle on, each completion loads the chosen index's source. A move that is
        // not the next index mod 3 counts as a jump, and at least one jump is expected in 20
        // tries.
        for (int i = 0; i < 20; i++) {
            int before = controller().songIndex;
            media().invokeCompletionListener();
            assertEquals(source(controller().songIndex), media().getDataSource());
            if (controller().songIndex != (before + 1) % 3) {
                jumps++;
            }
        }
        assertTrue(jumps > 0);
    }

    @Test
    public void aStoredSongBeyondTheListFallsBackToTheFirstAndASeekBeforePlayIsKept() {
        addSong("A", 60000);
        addSong("B", 60000);
        // A separate LauncherPrefs writes index 5 and a seek of 30000 ms before start.
        LauncherPrefs stored = new LauncherPrefs(app);
        stored.putIntPref(R.string.pref_key__song_index, 5);
        stored.putIntPref(R.string.pref_key__seek_timer, 30000);
        startWithPermission();
        // Index 5 is past the two songs, so A is chosen and the shown position is reset to 00:00.
        assertEquals("A", title());
        assertEquals("00:00", player().getSongStartTimeView().getText().toString());

        // A seek made before the first play is kept: 5 % of 60000 ms gives 3000 ms.
        player().getSeekBarView().onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        click(player().getPlayButtonView());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(source(0), media().getDataSource());
        // 5 % of one minute; the bar's own animation lets a few ms of play pass.
        assertEquals(3000, media().getCurrentPositionRaw(), 100);
    }

    @Test
    public void anEmptyStoreShowsNoSongsAndTheButtonsDoNothing() {
        startWithPermission();
        // With the permission granted and no songs, the list shows the no-songs view and asks for
        // nothing.
        click(player().getSongsListButtonView());
        assertEquals(View.VISIBLE, controller().noSongsView.getVisibility());
        assertNull(shadowOf(launcher).getLastRequestedPermission());
        click(player().getShuffleButtonView());
        click(player().getPlayButtonView());
        click(player().getNextButtonView());
        click(player().getPreviousButtonView());
        // Every control is a no-op, so the player stays IDLE and the title shows the Unknown
        // string.
        assertEquals(ShadowMediaPlayer.State.IDLE, media().getState());
        assertEquals(launcher.getString(R.string.Unknown), title());
    }
}
