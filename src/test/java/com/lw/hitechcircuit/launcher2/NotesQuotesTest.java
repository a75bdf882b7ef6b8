/*
 * Tests work the notes page and the quotes page of a started launcher through the views that
 * MainScreen.screens holds. startOn moves the pager to the page and idles before capturing those
 * views. Each field widget sits two levels down inside its layout, and inner reaches it. Note
 * results are read back from the TAB_NOTES table and the notes recycler. Quote results are read
 * from the shown text, the prefs index, the clipboard and started intents.
 */
package com.lw.hitechcircuit.launcher2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import common.LauncherPrefs;
import common.MainScreen;
import database.DbHelper;
import notes.NotesView;
import quotes.Quote;
import quotes.QuotesView;

/**
 * The notes page (pager page 2) and the quotes page (page 0) of the started Launcher, used through
 * their own views.
 */
public class NotesQuotesTest extends LauncherTestBase {
    private NotesView notes;
    private QuotesView quotes;

    private void startOn(int page) {
        acceptTerms();
        start();
        // The pager is moved first and the looper idled so the page's posted work finishes before
        // its views are taken from MainScreen.screens.
        launcher.pager.setCurrentItem(page);
        shadowOf(Looper.getMainLooper()).idle();
        notes = MainScreen.screens.notesView;
        quotes = MainScreen.screens.quotesView;
    }

    /**
     * Child 0 (holder), its child 0, as the page builders made them.
     */
    private static View inner(RelativeLayout layout) {
        // This assumes each layout wraps a holder RelativeLayout whose first child is the real
        // widget; any other shape throws ClassCastException.
        return ((RelativeLayout) layout.getChildAt(0)).getChildAt(0);
    }

    private void write(String title, String text) {
        ((EditText) inner(notes.getTitleEditTextBV())).setText(title);
        ((EditText) inner(notes.getDescriptionEditTextBV())).setText(text);
        // The save click posts work, and the idle lets the database write and the list refresh
        // finish before the table or rows are read.
        notes.getSaveNoteButtonBV().performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not bound, so asking for
        // one throws NullPointerException.
        return launcher.notesController.notesRecycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * TAB_NOTES as "title|text" rows in their order.
     */
    private static ArrayList<String> table() {
        ArrayList<String> rows = new ArrayList<>();
        // Rows are ordered by NOTES_SEQ so the joined list has a fixed order that can be compared
        // as a string.
        Cursor cursor = DbHelper.instance.db.rawQuery("select NOTES_TITLE, NOTES_DATA from TAB_NOTES order by NOTES_SEQ", null);
        while (cursor.moveToNext()) {
            // An empty field joins as nothing, so a title-only note reads "A|".
            rows.add(cursor.getString(0) + "|" + cursor.getString(1));
        }
        cursor.close();
        return rows;
    }

    @Test
    public void noteIsAddedEditedAndDeletedAndBackClosesTheDialog() {
        startOn(2);
        assertEquals(View.VISIBLE, notes.getAddNoteStartButtonBV().getVisibility());
        assertEquals(View.GONE, notes.getShowNotesBV().getVisibility());

        notes.getAddNoteStartButtonBV().performClick();
        assertEquals(View.VISIBLE, notes.getAddNotesDialogBV().getVisibility());
        write("Shop", "milk");
        // One save stores one row, closes the dialog, shows the list, and hides the start button.
        assertEquals("[Shop|milk]", table().toString());
        assertEquals(View.GONE, notes.getAddNotesDialogBV().getVisibility());
        assertEquals(View.VISIBLE, notes.getShowNotesBV().getVisibility());
        assertEquals(View.GONE, notes.getAddNoteStartButtonBV().getVisibility());
        assertEquals("Shop", ((TextView) ((ViewGroup) row(0)).getChildAt(0)).getText().toString());

        // Clicking the row opens it with its stored title. Saving again updates that row instead
        // of adding one, so the table still holds a single entry.
        row(0).performClick();
        assertEquals("Shop", ((EditText) inner(notes.getTitleEditTextBV())).getText().toString());
        write("Shop", "milk, bread");
        assertEquals("[Shop|milk, bread]", table().toString());

        // The heading button opens a blank dialog over the hidden list. Back closes it without
        // storing anything.
        notes.getAddNoteHeadingButtonBV().performClick();
        assertEquals(View.GONE, notes.getShowNotesBV().getVisibility());
        launcher.onBackPressed();
        assertEquals(View.GONE, notes.getAddNotesDialogBV().getVisibility());
        assertEquals(View.VISIBLE, notes.getShowNotesBV().getVisibility());

        // A long click deletes the note. After idling, the table and MainScreen.notes are both
        // empty and the start button is back.
        row(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, table().size());
        assertEquals(0, MainScreen.notes.size());
        assertEquals(View.VISIBLE, notes.getAddNoteStartButtonBV().getVisibility());
        assertEquals(View.GONE, notes.getShowNotesBV().getVisibility());
    }

    @Test
    public void emptyNoteIsNotStoredAndStoredNotesAreListedAtStart() {
        startOn(2);
        notes.getAddNoteStartButtonBV().performClick();
        // A save with both fields empty stores nothing, and the start button stays visible.
        write("", "");
        assertEquals(0, table().size());
        assertEquals(View.VISIBLE, notes.getAddNoteStartButtonBV().getVisibility());
        notes.getAddNoteStartButtonBV().performClick();
        launcher.onBackPressed();
        assertEquals(View.GONE, notes.getAddNotesDialogBV().getVisibility());
        assertEquals(View.GONE, notes.getShowNotesBV().getVisibility());

        notes.getAddNoteStartButtonBV().performClick();
        write("A", "");
        row(0).performClick();
        // Saving empty fields over an existing note leaves it as it was. A note with only text is
        // still stored, which gives "[A|, |b]".
        write("", "");
        notes.getAddNoteHeadingButtonBV().performClick();
        // The heading button clears the title field, even after a note was opened for editing.
        assertEquals("", ((EditText) inner(notes.getTitleEditTextBV())).getText().toString());
        write("", "b");
        assertEquals("[A|, |b]", table().toString());

        // The first activity is destroyed before the second start. The notes then reload from the
        // database, and the text-only note shows "b" in child 1 of row 1.
        controller.destroy();
        startOn(2);
        assertEquals(View.VISIBLE, notes.getShowNotesBV().getVisibility());
        assertEquals(View.GONE, notes.getAddNoteStartButtonBV().getVisibility());
        assertEquals("b", MainScreen.notes.get(1).description);
        assertEquals("b", ((TextView) ((ViewGroup) row(1)).getChildAt(1)).getText().toString());
    }

    private String shown() {
        // Text and author are joined with " - ", the same string that copy and share produce.
        return ((TextView) inner(quotes.getQuoteDataBV())).getText() + " - " + ((TextView) inner(quotes.getAuthorNameBV())).getText();
    }

    private int picture() {
        // Robolectric records the resource a drawable was created from, so the image is compared
        // by resource id.
        return shadowOf(((ImageView) inner(quotes.getAuthorImageBV())).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void quoteIsShownMovedCopiedAndShared() {
        startOn(0);
        Quote first = MainScreen.quotes.get(0);
        assertEquals(first.text + " - " + first.author, shown());
        assertEquals(R.drawable.quote_albert_einstein, picture());

        quotes.getNextButtonBV().performClick();
        Quote second = MainScreen.quotes.get(1);
        assertEquals(second.text + " - " + second.author, shown());
        assertEquals(R.drawable.quote_abraham_lincoln, picture());
        // Moving to the next quote stores index 1 in the prefs.
        assertEquals(1, new LauncherPrefs(app).getQuoteIndex());

        quotes.getCopyButtonBV().performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(second.text + " - " + second.author, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.quote_copied), ShadowToast.getTextOfLatestToast());

        // Share starts a chooser whose wrapped intent is a plain-text ACTION_SEND carrying the
        // same string.
        quotes.getShareButtonBV().performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(second.text + " - " + second.author, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void quotesWrapAtBothEndsAndTheStoredOneShowsAtStart() {
        startOn(0);
        int last = MainScreen.quotes.size() - 1;
        // Previous from index 0 wraps to the last index. Next from the last index wraps back to 0.
        quotes.getPreviousButtonBV().performClick();
        assertEquals(last, new LauncherPrefs(app).getQuoteIndex());
        Quote end = MainScreen.quotes.get(last);
        assertEquals(end.text + " - " + end.author, shown());
        quotes.getNextButtonBV().performClick();
        assertEquals(0, new LauncherPrefs(app).getQuoteIndex());
        // The second Previous leaves the last quote stored, so the restart below shows it together
        // with its image.
        quotes.getPreviousButtonBV().performClick();

        controller.destroy();
        startOn(0);
        assertEquals(end.text + " - " + end.author, shown());
        assertEquals(R.drawable.quote_elon_musk, picture());
        quotes.getNextButtonBV().performClick();
        assertEquals(MainScreen.quotes.get(0).text + " - " + MainScreen.quotes.get(0).author, shown());
    }
}
