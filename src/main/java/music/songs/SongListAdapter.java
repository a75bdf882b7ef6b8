/*
 * Builds each row of a song list for a RecyclerView in code, and plays a song when its row is
 * tapped. onCreateViewHolder lays out a row as an icon, a column with title and artist text, and a
 * duration label. SongViewHolder finds those views again by child index, so both must keep the
 * same order. onBindViewHolder fills the views from the songs list with the current typeface and
 * accent color. A tap goes through the static songPicker to start playback and hide the list's
 * back view.
 */
package music.songs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.hitechcircuit.launcher2.R;

import java.util.ArrayList;

import common.AppUtils;
import common.MainScreen;
import music.PlaybackController;

public final class SongListAdapter
        extends RecyclerView.Adapter {

    /**
     * padding is fixed at 8 and passed to AppUtils.styleText for every text view; size is the
     * length from which the icon size and icon padding are derived.
     */
    public final int padding, size;
    public final String defaultColor;
    public final Context context;
    /**
     * Hex color with no leading '#', because every use adds one. It tints the icon background and
     * is read again on each bind, so a new value shows up as rows rebind.
     */
    public String color;
    public Typeface typeface;
    public ArrayList<Song> songs;

    public SongListAdapter(final Context c, final ArrayList<Song> theSongs,
                           final int size, final String accent, final Typeface t) {
        super();
        context = c;
        this.songs = theSongs;
        padding = 8;
        this.size = size;
        color = accent;
        typeface = t;
        defaultColor = "000000";
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            final ViewGroup parent, final int viewType) {
        // Example: size 1080 gives an icon 135 px square with 18 px of padding on each side.
        final int pad = size / 60, dimension = size / 8;

        final LinearLayout item = new LinearLayout(context);
        final LinearLayout.LayoutParams parameters = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        parameters.setMargins(30, 15, 30, 15);
        item.setLayoutParams(parameters);
        item.setGravity(Gravity.CENTER);
        item.setOrientation(LinearLayout.HORIZONTAL);

        final ImageView songIcon = new ImageView(context);
        final RelativeLayout.LayoutParams icon = new RelativeLayout.LayoutParams(
                dimension,
                dimension);
        icon.addRule(RelativeLayout.CENTER_IN_PARENT);
        songIcon.setLayoutParams(icon);
        songIcon.setBackgroundColor(Color.parseColor("#" + color));
        songIcon.setPadding(pad, pad, pad, pad);
        songIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.music_node));
        item.addView(songIcon);

        final LinearLayout textLayout = new LinearLayout(context);
        // Zero width with weight 1 makes the text column take all the width left between the icon
        // and the duration label.
        final LinearLayout.LayoutParams textLayoutParam = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.MATCH_PARENT, 1);
        textLayout.setLayoutParams(textLayoutParam);
        // These margins are set after the params are attached and still apply, because the view
        // keeps this same params object.
        textLayoutParam.setMargins(30, 0, 30, 0);
        textLayout.setGravity(Gravity.CENTER);
        textLayout.setOrientation(LinearLayout.VERTICAL);
        item.addView(textLayout);
        final TextView songView = new TextView(context);
        songView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        AppUtils.styleText(songView, 8, padding, defaultColor, typeface, 0);
        textLayout.addView(songView);
        final TextView subView = new TextView(context);
        subView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        textLayout.addView(subView);
        AppUtils.styleText(subView, 4, padding, defaultColor, typeface, 0);

        final TextView durView = new TextView(context);
        durView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        // Added third so it sits at child index 2, where SongViewHolder looks for it.
        item.addView(durView);
        durView.setGravity(Gravity.CENTER);
        AppUtils.styleText(durView, 6, padding, defaultColor, typeface, 0);
        return new SongViewHolder(item);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        SongViewHolder songHolder = (SongViewHolder) holder;
        // The index comes from the holder rather than the position argument. The guard skips
        // binding when songs is null or the index is out of range, for example
        // RecyclerView.NO_POSITION (-1).
        int songIndex = songHolder.getAdapterPosition();
        if (songs != null && songIndex >= 0 && songIndex < songs.size()) {
            //set view texts
            songHolder.titleView.setText(songs.get(songIndex).title);
            // The typeface is set on every bind, so a change to the typeface field also reaches
            // recycled rows.
            songHolder.titleView.setTypeface(typeface);
            songHolder.artistView.setText(songs.get(songIndex).artist);
            songHolder.artistView.setTypeface(typeface);
            // Starts at 3 and is then replaced by the song's duration before formatting.
            int dur = 3;
            try {
                dur = songs.get(songIndex).duration;
            } catch (final NumberFormatException e) {
            }
            songHolder.durationView.setText(AppUtils.formatDuration(dur));
            songHolder.durationView.setTypeface(typeface);
            songHolder.coverView.setBackgroundColor(Color.parseColor("#" + color));
        }
    }

    @Override
    public final int getItemCount() {
        // Counts the same list that onBindViewHolder reads, so replacing songs needs a
        // RecyclerView notify call before the new count is seen.
        return songs.size();
    }

    public final class SongViewHolder
            extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titleView, artistView, durationView;
        public ImageView coverView;

        /**
         * Takes views by child index in the order onCreateViewHolder adds them: icon at 0, the
         * text column at 1 (title, then artist), duration at 2. Changing that order breaks these
         * casts.
         */
        public SongViewHolder(final LinearLayout songLay) {
            super(songLay);
            coverView = (ImageView) songLay.getChildAt(0);
            LinearLayout layout = (LinearLayout) songLay.getChildAt(1);
            titleView = (TextView) layout.getChildAt(0);
            artistView = (TextView) layout.getChildAt(1);
            durationView = (TextView) songLay.getChildAt(2);
            songLay.setOnClickListener(this);
        }

        @Override
        public void onClick(final View view) {
            //handle song presses
            final SongPicker songPicker = SongListAdapter.songPicker;
            // The playback position is zeroed before playSong so the chosen song starts at its
            // beginning. songPicker must already be set and be the PlaybackController, or this throws.
            int position = getAdapterPosition();
            ((PlaybackController) songPicker).seekTimer = 0;
            ((PlaybackController) songPicker).songIndex = position;
            ((PlaybackController) songPicker).songsRecycler.scrollToPosition(position);
            ((PlaybackController) songPicker).playSong(MainScreen.songs, position, MainScreen.playMode);
            // Once the song is chosen, the song list's back view is hidden.
            MainScreen.screens.musicPlayer.getMusicSongListBackView().setVisibility(View.GONE);
            AppUtils.setStatusColors("00000000", "00000000");
        }
    }

    /**
     * Empty marker type for songPicker; onClick casts it to PlaybackController to reach its fields
     * and playSong.
     */
    public interface SongPicker {
    }

    /**
     * Static, so one picker is shared by every adapter instance. Nothing in this class assigns it,
     * and it is read on each tap.
     */
    public static SongPicker songPicker;
}
