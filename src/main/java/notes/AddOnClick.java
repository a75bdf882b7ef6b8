/*
 * Passes null as the note to NotesController.openDialog, together with the dialog layout fixed at
 * construction. NoteItemClick passes an existing Note to the same method.
 */
package notes;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * The start button (no notes yet): opens the dialog for a new note.
 */
public final class AddOnClick implements View.OnClickListener {
    public final NotesController owner;
    public final RelativeLayout dialogLayout;

    public AddOnClick(NotesController owner, RelativeLayout dialogLayout) {
        this.owner = owner;
        this.dialogLayout = dialogLayout;
    }

    @Override
    public final void onClick(View view) {
        owner.openDialog(null, dialogLayout);
    }
}
