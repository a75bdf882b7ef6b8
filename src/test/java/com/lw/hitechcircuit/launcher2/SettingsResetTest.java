/*
 * Drives the settings page through Robolectric to check two flows: the reset action, confirmed
 * through its alert dialog, and the rate dialog with its buttons, back and a HOME intent. The
 * helpers register fake launcher apps in the shadow package manager, open settings, press items by
 * their visible text, and count rows straight from the DbHelper database. Each test calls
 * acceptTerms and start from LauncherTestBase first. The reset test then moves many settings away
 * from their defaults, so the assertions can tell a real reset from state that was never changed.
 */
package com.lw.hitechcircuit.launcher2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.database.DatabaseUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.clicks.RateDialog;
import apps.AppEntry;
import database.DbHelper;
import notes.Note;

/**
 * Reset launcher and the rate dialog, both reached from the settings page.
 */
public class SettingsResetTest extends LauncherTestBase {
    /**
     * Registers a fake app under the MAIN/LAUNCHER intent, with the activity name built as pkg
     * plus ".Main" (for example "com.a" gives "com.a.Main"). This matches the entries the tests
     * build by hand. Call it before start so the launcher sees the app when it first reads the
     * list.
     */
    void install(String label, String pkg) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        info.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
    }

    void openSettings() {
        // Gesture 5 leads to a page that holds the backSetting view. The idle lets that page
        // settle before the view is looked up and clicked to open settings.
        launcher.handleGesture(5);
        PagesTest.idle();
        launcher.findViewById(R.id.backSetting).performClick();
    }

    void click(int textId) {
        // Looks the item up by its displayed string inside fragmentHolder, so tests press what a
        // user would see rather than a view id.
        PagesTest.find(launcher.fragmentHolder, app.getString(textId)).performClick();
    }

    long rows(String table) {
        // Counts rows directly on the shared DbHelper database, without going through the helper's
        // own loaders.
        return DatabaseUtils.queryNumEntries(DbHelper.instance.db, table);
    }

    // Job 32
    @Test
    public void resetRestoresPreferencesTablesAndTheDefaultDock() {
        // Bravo is installed before Alpha, so the dock check below shows the default dock puts
        // com.a first whatever the install order.
        install("Bravo", "com.b");
        install("Alpha", "com.a");
        acceptTerms();
        start();
        assertEquals("com.a", DbHelper.instance.loadDockApps().get(0).packageName);
        // Works on a copy of the loaded dock, puts Bravo in slot 0 and saves it, so restoring the
        // default dock after the reset can be seen.
        ArrayList<AppEntry> dock = new ArrayList<>(DbHelper.instance.loadDockApps());
        dock.set(0, new AppEntry(0, "Bravo", "com.b", "com.b.Main", "ICON", "", null));
        DbHelper.instance.saveDockApps(dock, launcher, launcher.prefs);
        // Each write from here on moves away from a default that is checked after the reset: theme
        // colour, badges, security code, a note, a locked app and a hidden-app row inserted
        // directly.
        launcher.prefs.putStringPref(R.string.pref_key__theme_color, "2979FF");
        launcher.setBadgesEnabled(true);
        launcher.prefs.setSecurityCode("1234");
        Note note = new Note();
        note.title = "t";
        DbHelper.instance.saveNote(note);
        DbHelper.instance.setAppLocked("com.a", "com.a.Main", true);
        ContentValues hidden = new ContentValues();
        hidden.put("COL_ALL_APPS_PACKG", "com.b");
        hidden.put("COL_ALL_APPS_ACTIVITY", "com.b.Main");
        DbHelper.instance.db.insert("TAB_HIDDEN_APPS", null, hidden);

        openSettings();
        click(R.string.settings_reset);
        // The reset item only opens a confirmation dialog, and the latest dialog is the one it
        // opened; its positive button confirms.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the reset posted, including the launcher's recreation, before anything is
        // asserted.
        PagesTest.idle();

        // The reset recreates the activity, so Launcher.instance is new while the old launcher
        // field still reads the same preferences.
        assertNotSame(launcher, Launcher.instance);
        assertTrue(Launcher.pageStack.isEmpty());
        assertNull(launcher.prefs.getStringPref(R.string.pref_key__theme_color, null));
        assertEquals("00FF00", Launcher.instance.getThemeColor());
        assertFalse(launcher.prefs.getBadgesEnabled());
        // Defaults after the reset are the security code "aaaaa" and page animation 9.
        assertEquals("aaaaa", launcher.prefs.getSecurityCode());
        assertEquals(9, launcher.prefs.getPageAnimation());
        // Adding the three counts asserts in one check that notes, locked apps and hidden apps are
        // all empty.
        assertEquals(0, rows("TAB_NOTES") + rows("TAB_LOCKED_APPS") + rows("TAB_HIDDEN_APPS"));
        List<AppEntry> saved = DbHelper.instance.loadDockApps();
        // The dock is rebuilt from the two installed apps, com.a then com.b, and the third slot
        // gets an empty package because no third app exists.
        assertEquals(Arrays.asList("com.a", "com.b", ""), Arrays.asList(saved.get(0).packageName,
                saved.get(1).packageName, saved.get(2).packageName));
    }

    // Job 32b
    @Test
    public void rateDialogOpensTheStoreOrClosesAndBackClosesIt() {
        acceptTerms();
        start();
        openSettings();
        click(R.string.settings_rate);
        // Opening rate pushes RATE_DIALOG onto pageStack above SETTING and makes the dialog the
        // back handler.
        assertEquals(Arrays.asList("SETTING", "RATE_DIALOG"), Launcher.pageStack);
        assertTrue(launcher.backHandler instanceof RateDialog);
        // The rate button starts a store intent for the app's own package, sets is_rating_done and
        // pops only the dialog.
        click(R.string.page_rate);
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.lw.hitechcircuit.launcher2"), store.getData());
        assertTrue(launcher.prefs.getBoolPref(R.string.pref_key__is_rating_done, false));
        assertEquals(Arrays.asList("SETTING"), Launcher.pageStack);

        // Later and Close each dismiss only the rate dialog and leave settings open.
        for (int button : new int[]{R.string.page_later, R.string.page_close}) {
            click(R.string.settings_rate);
            click(button);
            assertEquals(Arrays.asList("SETTING"), Launcher.pageStack);
        }
        click(R.string.settings_rate);
        // Back pops only the dialog, and the find that follows shows the settings items are still
        // on screen.
        launcher.onBackPressed();
        assertEquals(Arrays.asList("SETTING"), Launcher.pageStack);
        PagesTest.find(launcher.fragmentHolder, app.getString(R.string.settings_reset));
        click(R.string.settings_rate);
        // A HOME intent with the dialog open clears the whole page stack and fragmentHolder. The
        // store intent was already taken from the queue, so a null next activity means nothing new
        // was started.
        controller.newIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
        assertTrue(Launcher.pageStack.isEmpty());
        assertEquals(0, launcher.fragmentHolder.getChildCount());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
