/*
 * Keeps the state the notes page's listeners share: the views they read, the database helper, the
 * adapter and the note under edit. openDialog records the note being edited and fills the two text
 * fields. SaveNoteOnClick later reads those fields and editedNote, stores the note and calls
 * showNotes, which reloads MainScreen.notes and switches between the list and the start button.
 * Only the constructor arguments are set at construction, so dbHelper, adapter, titleLayout and
 * descriptionLayout must be assigned before any of these methods runs.
 */
package notes;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.hitechcircuit.launcher2.utils.WrapContentGridLayoutManager;

import common.MainScreen;
import database.DbHelper;

/**
 * The notes page controller: holds what the add, edit, save and delete listeners share, and the
 * note being edited (null while a new one is written).
 */
public final class NotesController {
    public Context context;
    public String themeColor;
    public int width;
    public int height;
    public int unit;
    public Typeface typeface;
    public DbHelper dbHelper;
    public RelativeLayout titleLayout;
    public RelativeLayout descriptionLayout;
    public TextView titleView;
    public RecyclerView notesRecycler;
    public NotesAdapter adapter;
    public WrapContentGridLayoutManager layoutManager;
    /**
     * Set by openDialog and cleared by SaveNoteOnClick after each save. A non-null value makes the
     * save overwrite that note instead of creating a new one.
     */
    public Note editedNote;

    public NotesController(Context context, String themeColor, int width, int height, int unit, Typeface typeface) {
        this.context = context;
        this.themeColor = themeColor;
        this.width = width;
        this.height = height;
        this.unit = unit;
        this.typeface = typeface;
    }

    /**
     * The title field: the title row's child 0 (ArrowView), its child 0.
     */
    public final EditText titleEdit() {
        return (EditText) ((RelativeLayout) titleLayout.getChildAt(0)).getChildAt(0);
    }

    /**
     * The description field: the description row's child 0 (holder), its child 0.
     */
    public final EditText descriptionEdit() {
        return (EditText) ((RelativeLayout) descriptionLayout.getChildAt(0)).getChildAt(0);
    }

    /**
     * Shows the add/edit dialog filled with note, or empty for a new note (null).
     */
    public final void openDialog(Note note, RelativeLayout dialogLayout) {
        // Recorded before the fields are filled, so the save listener knows whether to update this
        // note or make a new one.
        editedNote = note;
        titleEdit().setText(note != null ? note.title : "");
        descriptionEdit().setText(note != null ? note.description : "");
        dialogLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Reloads the notes and shows the list, or the start button when there are none.
     */
    public final void showNotes(RelativeLayout startButtonLayout, RelativeLayout showNotesLayout) {
        dbHelper.loadNotes(MainScreen.notes);
        adapter.notifyDataSetChanged();
        boolean empty = MainScreen.notes.isEmpty();
        startButtonLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        showNotesLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
