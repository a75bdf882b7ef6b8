/*
 * Mutable holder read by NotesAdapter and passed to openDialog and deleteNote.
 */
package notes;

/**
 * One stored note; id is its TAB_NOTES row.
 */
public final class Note {
    public long id;
    public String title;
    public String description;
}
