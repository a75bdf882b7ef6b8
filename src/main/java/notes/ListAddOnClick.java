/*
 * Makes the same null-note openDialog call as AddOnClick, but first hides the note list so the
 * dialog takes its place. Both layouts are fixed at construction, so recreated views need a new
 * listener.
 */
package notes;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * The "+" button over the note list: hides the list and opens the dialog for a new note.
 */
public final class ListAddOnClick implements View.OnClickListener {
    public final NotesController owner;
    public final RelativeLayout showNotesLayout;
    public final RelativeLayout dialogLayout;

    public ListAddOnClick(NotesController owner, RelativeLayout showNotesLayout, RelativeLayout dialogLayout) {
        this.owner = owner;
        this.showNotesLayout = showNotesLayout;
        this.dialogLayout = dialogLayout;
    }

    @Override
    public final void onClick(View view) {
        showNotesLayout.setVisibility(View.GONE);
        owner.openDialog(null, dialogLayout);
    }
}
