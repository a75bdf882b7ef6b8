/*
 * Deletes the note through the controller's dbHelper, then calls showNotes to rebuild the list
 * using the start-button and list layouts found through MainScreen.screens.
 */
package notes;

import common.MainScreen;

/**
 * A long press on a note: deletes it.
 */
public final class NoteLongClick {
    public final NotesController owner;

    public NoteLongClick(NotesController owner) {
        this.owner = owner;
    }

    public final void onItemLongClick(int position) {
        owner.dbHelper.deleteNote(MainScreen.notes.get(position));
        NotesView notesView = MainScreen.screens.notesView;
        owner.showNotes(notesView.getAddNoteStartButtonBV(), notesView.getShowNotesBV());
    }
}
