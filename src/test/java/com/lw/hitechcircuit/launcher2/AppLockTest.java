/*
 * Tests the app lock on a started Launcher that has one launchable app installed. The tests drive
 * it only through views found by their text. Helpers search under fragmentHolder for a text or
 * class, climb to the nearest clickable parent, and press keypad digits one at a time or type a
 * security answer. Assertions read the page stack, stored prefs, the latest toast and the next
 * started activity. Together the tests cover setup with confirmation, the answer, locking an app,
 * opening it from the drawer, recovery by answer, CLR and key vibration.
 */
package com.lw.hitechcircuit.launcher2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import common.LauncherPrefs;
import common.MainScreen;

/**
 * App lock (jobs 33 and 34) driven through the real keypad and settings views of a started
 * Launcher.
 */
public class AppLockTest extends LauncherTestBase {
    static final String PKG = "com.example.mail";
    static final String ACTIVITY = "com.example.mail.MailActivity";

    /** Installs one launchable app, then starts the Launcher past the terms. */
    Launcher startWithApp() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = PKG;
        info.activityInfo.name = ACTIVITY;
        info.nonLocalizedLabel = "Mail";
        // Registered for the MAIN/LAUNCHER query, so the Launcher's app list includes "Mail".
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
        acceptTerms();
        return start();
    }

    /** Clicks the view showing text in the open page, or the nearest parent that takes the click. */
    void tap(String text) {
        View view = find(launcher.fragmentHolder, text);
        // Labels often sit inside a clickable row, so the walk climbs until some view has a
        // listener; a text that is not found makes find return null and this loop throws.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    void tap(int textRes) {
        tap(launcher.getString(textRes));
    }

    /** The OPEN_SETTING gesture's edit row, its Settings button, then the App lock row. */
    void openLockSettings() {
        launcher.handleGesture(5);
        launcher.findViewById(R.id.backSetting).performClick();
        tap(R.string.settings_app_lock);
    }

    void keys(String digits) {
        for (char digit : digits.toCharArray()) {
            // Each digit is pressed by its text, so the first view in tree order showing that
            // digit is the key that gets the click.
            tap(String.valueOf(digit));
        }
    }

    static View find(View view, Object textOrClass) {
        // Matches a view whose class equals the given one exactly (subclasses do not match) or a
        // TextView whose text equals the string; && binds tighter than ||, so the text test
        // applies only to TextViews.
        if (textOrClass.equals(view.getClass()) || view instanceof TextView
                && textOrClass.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Depth-first through children in order: the first match wins, and null means nothing
            // in this subtree matched.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), textOrClass);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Types into the first EditText found under the page, then presses Done.
     */
    void answer(String text) {
        ((EditText) find(launcher.fragmentHolder, EditText.class)).setText(text);
        tap(R.string.done);
    }

    String toast() {
        // Only the most recent toast is read, so each check sees the message of the latest action.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Job 33: Settings > App lock, the PIN twice, then the answer. */
    @Test
    public void setPinAndAnswerFromSettings() {
        startWithApp();
        openLockSettings();
        // The keypad's back key leaves the setup page for the settings page.
        tap(R.string.back);
        // Only SETTING is left, so the lock page's tag was removed when leaving it.
        assertEquals(Arrays.asList("SETTING"), Launcher.pageStack);
        tap(R.string.settings_app_lock);
        assertEquals("LOCKED_SCREEN_VIEW", Launcher.pageStack.peek());
        keys("1234");
        // The first four digits only record the first entry; the stored code keeps its earlier
        // value until the confirmation.
        assertEquals("aaaaa", launcher.prefs.getSecurityCode());
        keys("1234");
        // A matching second entry stores the code, toasts passSet and moves on to the
        // security-answer page.
        assertEquals(launcher.getString(R.string.passSet), toast());
        assertEquals("1234", launcher.prefs.getSecurityCode());
        assertEquals("SECURITY_QUE_ANS", Launcher.pageStack.peek());
        answer("7");
        assertEquals("7", launcher.prefs.getStringPref(R.string.pref_key__saved_security_answer, null));
        // The lock counts as done only once the answer is saved, and from then on App lock opens
        // PIN entry instead of setup.
        assertTrue(launcher.prefs.getBoolPref(R.string.pref_key__is_app_lock_done, false));
        // Setup ends on the locked-apps list, which must list the installed app.
        assertEquals("SETTING_LOCKED_APP_VIEW", Launcher.pageStack.peek());
        assertTrue(find(launcher.fragmentHolder, "Mail") != null);
    }

    /** Job 34: lock an app, turn the lock on, open it from the drawer, wrong and right PIN, forgot. */
    @Test
    public void lockedAppAsksForThePin() {
        // Written before start, so the Launcher finds a finished lock with PIN 1234 and answer 7,
        // and key vibration off.
        new LauncherPrefs(app).setSecurityCode("1234");
        new LauncherPrefs(app).putBoolPref(R.string.pref_key__is_app_lock_done, true);
        new LauncherPrefs(app).putStringPref(R.string.pref_key__saved_security_answer, "7");
        new LauncherPrefs(app).putBoolPref(R.string.pref_key__is_app_vib, false);
        startWithApp();
        openLockSettings();
        // With the lock done, App lock opens PIN entry; the right PIN leads to the locked-apps
        // list.
        keys("1234");
        assertEquals("SETTING_LOCKED_APP_VIEW", Launcher.pageStack.peek());
        // Tapping the app's name locks it, and tapping the App lock row turns the global lock on.
        tap("Mail");
        tap(R.string.settings_app_lock);
        assertTrue(launcher.prefs.isAppLockEnabled());
        // Locked-app keys have the form activity name, "##", package.
        assertTrue(MainScreen.lockedApps.contains(ACTIVITY + "##" + PKG));
        // Backs out of every page so the drawer is opened from the bare home screen.
        while (!Launcher.pageStack.isEmpty()) {
            launcher.onBackPressed();
        }

        openFromDrawer();
        // Opening the locked app shows PIN entry under LOCKED_APP; forgot leads to the answer
        // page, and back returns to the PIN entry.
        tap(R.string.forgot_password);
        launcher.onBackPressed();
        assertEquals("LOCKED_APP", Launcher.pageStack.peek());
        // A wrong four-digit PIN toasts a mismatch and launches nothing.
        keys("9999");
        assertEquals(launcher.getString(R.string.passDoesNotMatch), toast());
        assertNull(shadowOf(app).getNextStartedActivity());
        // "19", CLR, "234" enters 1234 because CLR removes only the 9, so the app starts and the
        // lock page leaves the stack.
        keys("19");
        tap(R.string.clr);
        keys("234");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName(PKG, ACTIVITY), started.getComponent());
        assertTrue(Launcher.pageStack.isEmpty());

        openFromDrawer();
        tap(R.string.forgot_password);
        answer("3");
        // A wrong answer toasts and stays on the answer page; the right answer reopens PIN setup.
        assertEquals(launcher.getString(R.string.wrong_answer), toast());
        answer("7");
        assertEquals("LOCKED_SCREEN_VIEW", Launcher.pageStack.peek());
        // Eight digits are a new PIN and its confirmation; recovery launches nothing, and no key
        // vibrates because the pref is off.
        keys("56785678");
        assertEquals("5678", launcher.prefs.getSecurityCode());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(shadowOf((Vibrator) launcher.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }

    void openFromDrawer() {
        // Measured and laid out by hand at 1080×1920 so the view holder at position 0, the one
        // installed app, exists to be clicked.
        RecyclerView list = launcher.allAppsPanel.recycler;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    /** A mismatching confirmation keeps the first entry; CLR takes back the last digit. */
    @Test
    public void setupMismatchKeepsFirstEntryAndClearErases() {
        startWithApp();
        openLockSettings();
        // "12", CLR, "345" enters 1345, since CLR takes back only the 2.
        keys("12");
        tap(R.string.clr);
        keys("345");
        // A 5678 confirmation mismatches, but the first entry 1345 is kept, so entering 1345 next
        // confirms it.
        keys("5678");
        assertEquals(launcher.getString(R.string.passDoesNotMatch), toast());
        assertEquals("aaaaa", launcher.prefs.getSecurityCode());
        keys("1345");
        assertEquals("1345", launcher.prefs.getSecurityCode());
    }

    /** Done with no answer stores nothing; key presses vibrate only while pref_key__is_app_vib is on. */
    @Test
    public void emptyAnswerRefusedAndVibrationFollowsPref() {
        startWithApp();
        Vibrator vibrator = (Vibrator) launcher.getSystemService(Context.VIBRATOR_SERVICE);
        launcher.prefs.putBoolPref(R.string.pref_key__is_app_vib, false);
        openLockSettings();
        // With the pref off, the first key does not vibrate; the pref is read on each key press,
        // because turning it on mid-entry makes the next keys vibrate.
        keys("1");
        assertFalse(shadowOf(vibrator).isVibrating());
        launcher.prefs.putBoolPref(R.string.pref_key__is_app_vib, true);
        // These seven digits finish the PIN 1234 and confirm it, reaching the answer page.
        keys("2341234");
        assertTrue(shadowOf(vibrator).isVibrating());
        // An empty answer is refused with a toast, the answer page stays on top and the lock is
        // not marked done.
        answer("");
        assertEquals(launcher.getString(R.string.plsProvideAnswer), toast());
        assertEquals("SECURITY_QUE_ANS", Launcher.pageStack.peek());
        assertFalse(launcher.prefs.getBoolPref(R.string.pref_key__is_app_lock_done, false));
    }
}
