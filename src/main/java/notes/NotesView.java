/*
 * Holds the notes page's sections as public fields, so one place can assign them and another can
 * read them through the getters. Each getter only returns its field, so it returns null until that
 * field is set.
 */
package notes;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The parts of the notes page: Launcher sets the fields, the page-2 builder fills them through the
 * getters.
 */
public final class NotesView extends RelativeLayout {
    /**
     * Returned as a plain View by getNotesFullScreenBV, unlike the other getters.
     */
    public RelativeLayout fullScreenLayout;
    /**
     * "Add note" button shown while there are no notes.
     */
    public RelativeLayout startButtonLayout;
    /**
     * The full-screen add/edit dialog.
     */
    public RelativeLayout dialogLayout;
    /**
     * The title row; NotesController.titleEdit expects its child 0 to be a RelativeLayout whose
     * child 0 is an EditText.
     */
    public RelativeLayout titleLayout;
    /**
     * Has the same child layout as titleLayout and is read by NotesController.descriptionEdit.
     */
    public RelativeLayout descriptionLayout;
    public RelativeLayout saveButtonLayout;
    /**
     * The note list with its title and "+" button.
     */
    public RelativeLayout showNotesLayout;
    public RelativeLayout headingButtonLayout;

    public NotesView(Context context) {
        super(context);
    }

    public final View getNotesFullScreenBV() {
        return fullScreenLayout;
    }

    public final RelativeLayout getAddNoteStartButtonBV() {
        return startButtonLayout;
    }

    public final RelativeLayout getAddNotesDialogBV() {
        return dialogLayout;
    }

    public final RelativeLayout getTitleEditTextBV() {
        return titleLayout;
    }

    public final RelativeLayout getDescriptionEditTextBV() {
        return descriptionLayout;
    }

    public final RelativeLayout getSaveNoteButtonBV() {
        return saveButtonLayout;
    }

    public final RelativeLayout getShowNotesBV() {
        return showNotesLayout;
    }

    public final RelativeLayout getAddNoteHeadingButtonBV() {
        return headingButtonLayout;
    }
}
