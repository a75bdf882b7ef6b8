/*
 * Tests drive the launcher's own keyboard from its settings page to typing. pickOnKeyboardPage
 * picks a row on the keyboard page. Clicking a text field then adds a keyboard view to the
 * activity content. shown finds that view, and type taps its keys with synthetic touch events.
 * Each check reads back the field text, the stored preference, or whether a keyboard view is still
 * attached.
 */
package com.lw.hitechcircuit.launcher2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lw.hitechcircuit.launcher2.customkeyboard.CustomKeyboardView2;

import org.junit.Test;

import app.bindapp.BindAppFragment;
import common.MainScreen;
import common.ViewRegistry;
import search.SearchOverlay;

/**
 * The custom keyboard: its style page, and typing into the quick search, the notes and the
 * bind-app search.
 */
public class KeyboardTest extends LauncherTestBase {
    /**
     * The keyboard shown at the bottom of the activity's content, or null.
     */
    KeyboardView shown() {
        // Children are scanned from last to first, so the most recently added keyboard view wins
        // if more than one is attached.
        ViewGroup content = launcher.findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (content.getChildAt(i) instanceof KeyboardView) {
                return (KeyboardView) content.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Taps the keys as a finger would; '<' is delete, '^' shift, '!' done.
     */
    void type(String keys) {
        KeyboardView view = shown();
        // The view is laid out at full screen width and one third of the screen height so that
        // every key gets real bounds. Without this, the centre coordinates computed below would
        // not fall on any key.
        view.layout(0, 0, launcher.screenWidth, launcher.screenHeight / 3);
        for (char c : keys.toCharArray()) {
            // The three marker characters map to the keyboard's special codes, and any other
            // character is its own code, so 'a' looks for a key whose first code is 97.
            int code = c == '<' ? Keyboard.KEYCODE_DELETE : c == '^' ? Keyboard.KEYCODE_SHIFT
                    : c == '!' ? Keyboard.KEYCODE_DONE : c;
            // Every key whose first code matches receives the tap, so a character on two keys
            // would be typed twice.
            for (Keyboard.Key key : view.getKeyboard().getKeys()) {
                if (key.codes[0] == code) {
                    long t = SystemClock.uptimeMillis();
                    float x = key.x + key.width / 2F;
                    float y = key.y + key.height / 2F;
                    // A down event and an up event 20 ms later, both at the key centre and sharing
                    // one down time, make a single tap.
                    view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                    view.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
                }
            }
        }
    }

    /**
     * Taps the row of the keyboard page showing the text, then leaves the page and the settings.
     */
    void pickOnKeyboardPage(int textId) {
        // Gesture 5 runs the stored double-tap action, which opens the settings row. The idle lets
        // that row's posted work run before the settings button is clicked.
        launcher.handleGesture(5);
        PagesTest.idle();
        launcher.findViewById(R.id.backSetting).performClick();
        PagesTest.find(launcher.fragmentHolder, app.getString(R.string.settings_keyboard)).performClick();
        PagesTest.find(launcher.fragmentHolder, app.getString(textId)).performClick();
        // The first back closes the keyboard page and the second closes settings, so the home
        // screen is free for the next step.
        launcher.onBackPressed();
        launcher.onBackPressed();
    }

    // Job 31
    @Test
    public void styleIsChosenOnItsPageAndTheKeyboardTypesIntoSearchNotesAndBindSearch() {
        acceptTerms();
        start();
        pickOnKeyboardPage(R.string.page_keyboard_style_2);
        // The row for style 2 stores 2 as the keyboard style.
        assertEquals(2, launcher.prefs.getKeyboardStyle());

        launcher.handleGesture(1);
        // Gesture 1 opens the quick search page, which becomes the back handler.
        EditText search = ((SearchOverlay) launcher.backHandler).searchField;
        search.performClick();
        assertTrue(shown() instanceof CustomKeyboardView2);
        assertEquals(launcher.getThemeColor(), CustomKeyboardView2.color);
        // 'x' is typed and then removed by '<', so the field reads "abc".
        type("abx<c");
        assertEquals("abc", search.getText().toString());
        launcher.onBackPressed();
        // Back removes the keyboard view from the content.
        assertNull(shown());

        EditText title = (EditText) ((ViewGroup) MainScreen.screens.notesView.getTitleEditTextBV().getChildAt(0)).getChildAt(0);
        title.performClick();
        // The notes' keyboard, built at start, takes the new style without a restart.
        assertTrue(shown() instanceof CustomKeyboardView2);
        type("note");
        assertEquals("note", title.getText().toString());

        ((View) ViewRegistry.instance.iconSlots.get(0)).performClick();
        // Clicking the first icon slot pushes the BIND_APP page, which becomes the back handler.
        assertEquals("BIND_APP", Launcher.pageStack.peek());
        BindAppFragment bind = (BindAppFragment) launcher.backHandler;
        ((View) bind.searchEditText.getParent()).performClick();
        bind.searchEditText.performClick();
        type("ma");
        assertEquals("ma", bind.searchEditText.getText().toString());
    }

    @Test
    public void deleteShiftAndDoneKeysAndTheSystemKeyboardPreference() {
        acceptTerms();
        start();
        launcher.handleGesture(1);
        EditText search = ((SearchOverlay) launcher.backHandler).searchField;
        search.performClick();
        // Delete on the empty field leaves it empty, and shift upper-cases the next letter, so
        // "<^a" gives "A".
        type("<^a");
        assertEquals("A", search.getText().toString());
        type("!");
        // The done key removes the keyboard view.
        assertNull(shown());
        launcher.onBackPressed();

        pickOnKeyboardPage(R.string.page_system_keyboard);
        assertTrue(launcher.prefs.useSystemKeyboard());
        launcher.handleGesture(1);
        ((SearchOverlay) launcher.backHandler).searchField.performClick();
        // While the system keyboard preference is set, clicking the field attaches no custom
        // keyboard view.
        assertNull(shown());
    }
}
