/*
 * Handles the dialog's save. It reads both fields through the controller and stores the note if
 * either field has text. It then resets the edit state, hides the keyboard and the dialog, and
 * refreshes the page.
 */
package notes;

import android.view.View;
import android.widget.RelativeLayout;

import common.AppUtils;

/**
 * The check mark of the dialog: stores the note (new or edited) unless title and text are both
 * empty, closes the dialog and shows the list.
 */
public final class SaveNoteOnClick implements View.OnClickListener {
    public final NotesController owner;
    public final RelativeLayout startButtonLayout;
    public final RelativeLayout dialogLayout;
    public final RelativeLayout showNotesLayout;

    public SaveNoteOnClick(NotesController owner, RelativeLayout startButtonLayout, RelativeLayout dialogLayout,
                        RelativeLayout showNotesLayout) {
        this.owner = owner;
        this.startButtonLayout = startButtonLayout;
        this.dialogLayout = dialogLayout;
        this.showNotesLayout = showNotesLayout;
    }

    @Override
    public final void onClick(View view) {
        String title = owner.titleEdit().getText().toString();
        String description = owner.descriptionEdit().getText().toString();
        // A note is skipped only when both fields are empty; for example, title "" with
        // description "milk" is still saved. Clearing both fields of an edited note leaves the
        // stored note unchanged.
        if (!title.isEmpty() || !description.isEmpty()) {
            Note note = owner.editedNote != null ? owner.editedNote : new Note();
            note.title = title;
            note.description = description;
            owner.dbHelper.saveNote(note);
        }
        // Reset so the finished edit does not carry over into the next save.
        owner.editedNote = null;
        AppUtils.hideKeyboard();
        dialogLayout.setVisibility(View.GONE);
        owner.showNotes(startButtonLayout, showNotesLayout);
    }
}
