/*
 * RecyclerView adapter over a list of Note that builds each card in code, a vertical LinearLayout
 * holding two TextViews, and sets text and style on bind. The view holder catches clicks itself
 * and forwards the adapter position to the static onItemClick and onItemLongClick, which must be
 * set before the first tap. The card colour is read from Launcher.instance on every bind, so a
 * theme change shows as soon as cards are rebound.
 */
package notes;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.hitechcircuit.launcher2.Launcher;

import java.util.ArrayList;

import common.AppUtils;

/**
 * One card per note, title over text, on the theme colour at about 15 % alpha. A tap edits the
 * note, a long press deletes it.
 */
public final class NotesAdapter extends RecyclerView.Adapter<NotesAdapter.NoteViewHolder> {
    /**
     * Shared by every adapter: the last one set by Launcher wins.
     */
    public static NoteItemClick onItemClick;
    public static NoteLongClick onItemLongClick;
    public Context context;
    public ArrayList<Note> notes;
    public int width;
    public String fontColor;
    public int fontSize;
    public Typeface typeface;

    public NotesAdapter(Context context, ArrayList<Note> notes, int width, String fontColor, int fontSize, Typeface typeface) {
        this.context = context;
        this.notes = notes;
        this.width = width;
        this.fontColor = fontColor;
        this.fontSize = fontSize;
        this.typeface = typeface;
    }

    @Override
    public final NoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Spacing scales with the given width: at 1080 the margin is 36, so cards sit 18 apart
        // vertically and are padded 36 inside.
        int margin = width / 30;
        LinearLayout card = new LinearLayout(context);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and a height that fits
        // the text.
        RecyclerView.LayoutParams cardParams = new RecyclerView.LayoutParams(-1, -2);
        cardParams.setMargins(margin, margin / 2, margin, margin / 2);
        card.setLayoutParams(cardParams);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(margin, margin, margin, margin);
        TextView titleView = new TextView(context);
        card.addView(titleView, new LinearLayout.LayoutParams(-1, -2));
        TextView descriptionView = new TextView(context);
        card.addView(descriptionView, new LinearLayout.LayoutParams(-1, -2));
        return new NoteViewHolder(card, titleView, descriptionView);
    }

    @Override
    public final void onBindViewHolder(NoteViewHolder holder, int position) {
        Note note = notes.get(position);
        // The same tint CoverView uses: the alpha byte 26 in hex prepended to the six-digit theme
        // colour.
        holder.itemView.setBackgroundColor(Color.parseColor("#26" + Launcher.instance.getThemeColor()));
        holder.titleView.setText(note.title);
        // Title gets base size 18 and description 16, both with the same fontSize, colour and
        // typeface.
        AppUtils.styleText(holder.titleView, 18, fontSize, fontColor, typeface, 1);
        holder.descriptionView.setText(note.description);
        AppUtils.styleText(holder.descriptionView, 16, fontSize, fontColor, typeface, 1);
    }

    @Override
    public final int getItemCount() {
        return notes.size();
    }

    public static final class NoteViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {
        public TextView titleView;
        public TextView descriptionView;

        public NoteViewHolder(View card, TextView titleView, TextView descriptionView) {
            super(card);
            this.titleView = titleView;
            this.descriptionView = descriptionView;
            // The holder listens on the whole card, so a tap on either text counts.
            card.setOnClickListener(this);
            card.setOnLongClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            onItemClick.onItemClick(getAdapterPosition());
        }

        @Override
        public final boolean onLongClick(View view) {
            onItemLongClick.onItemLongClick(getAdapterPosition());
            // Returning true consumes the long press, so the click handler does not fire as well.
            return true;
        }
    }
}
