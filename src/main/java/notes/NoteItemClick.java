/*
 * Not a View listener: NotesAdapter's view holder calls onItemClick with its adapter position.
 * That position indexes MainScreen.notes, so that list must match the adapter's list.
 */
package notes;

import android.view.View;

import common.MainScreen;

/**
 * A tap on a note: opens it in the dialog for editing.
 */
public final class NoteItemClick {
    public final NotesController owner;

    public NoteItemClick(NotesController owner) {
        this.owner = owner;
    }

    public final void onItemClick(int position) {
        NotesView notesView = MainScreen.screens.notesView;
        notesView.getShowNotesBV().setVisibility(View.GONE);
        owner.openDialog(MainScreen.notes.get(position), notesView.getAddNotesDialogBV());
    }
}
