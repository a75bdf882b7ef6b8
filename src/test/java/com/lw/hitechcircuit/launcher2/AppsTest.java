/*
 * Tests the app drawer, the nine home slots, the bind picker, folders, package add and remove
 * handling, quick search and the saved recent list. Apps are registered on the shadow
 * PackageManager for the MAIN/LAUNCHER query before start, or added later followed by a package
 * broadcast. The main looper is idled so posted work and layout run before assertions. Checks read
 * in-memory state (AppSettings, ViewRegistry slots, adapters, the page stack) and rows of
 * TAB_APP_INFO. Several tests recreate the activity to confirm that state is reloaded from
 * storage.
 */
package com.lw.hitechcircuit.launcher2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.bindapp.AppTileFactory;
import app.bindapp.BindAppFragment;
import apps.AppEntry;
import common.AppSettings;
import common.AppUtils;
import common.ViewRegistry;
import database.DbHelper;
import icons.IconSlotView;
import search.SearchOverlay;

/**
 * Jobs 14-19: drawer, home slots, bind picker, folders, package receiver and quick search, with
 * apps installed through the shadow PackageManager. App "Name" is package "name" with activity
 * "name.Main".
 */
public class AppsTest extends LauncherTestBase {
    /**
     * Installs and removals both use this same intent, so they change one resolve list.
     */
    static Intent launcherApps() {
        return new Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    void install(String... names) {
        for (String name : names) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            // The package is the lowercased name and the activity is "<package>.Main", matching
            // what entry and saved build.
            info.activityInfo.packageName = name.toLowerCase();
            info.activityInfo.name = name.toLowerCase() + ".Main";
            info.activityInfo.applicationInfo = new ApplicationInfo();
            info.activityInfo.applicationInfo.packageName = info.activityInfo.packageName;
            info.nonLocalizedLabel = name;
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(launcherApps(), info);
        }
    }

    void broadcast(String action, String name) {
        // Sends a "package:<lowercased name>" URI, then idles so the receiver's work has finished
        // before assertions run.
        app.sendBroadcast(new Intent(action, Uri.fromParts("package", name.toLowerCase(), null)));
        idle();
    }

    static AppEntry entry(int slot, String name) {
        // Tile type ICON with "" and null after it; the removal test passes "f1" and a member list
        // in those places for a folder.
        return new AppEntry(slot, name, name.toLowerCase(), name.toLowerCase() + ".Main", "ICON", "", null);
    }

    static String saved(String... names) {
        StringBuilder list = new StringBuilder();
        for (String name : names) {
            // Stored list format: name##package##activity, with each entry ended by "//";
            // saved("Beta") gives "Beta##beta##beta.Main//".
            list.append(name).append("##").append(name.toLowerCase()).append("##").append(name.toLowerCase()).append(".Main//");
        }
        return list.toString();
    }

    static void idle() {
        // Runs everything queued on the main looper, including posted layout and broadcast work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    Launcher startWith(String... names) {
        install(names);
        acceptTerms();
        return start();
    }

    static IconSlotView slot(int i) {
        // Slots are indexed by slot number and cast to IconSlotView.
        return (IconSlotView) ViewRegistry.instance.iconSlots.get(i);
    }

    static List<String> names(List<AppEntry> apps) {
        List<String> names = new ArrayList<>();
        for (AppEntry app : apps) {
            names.add(app.name);
        }
        return names;
    }

    String startedPackage() {
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        // Consumes the next started activity; returns null when nothing has started since the last
        // read.
        return intent == null ? null : intent.getComponent().getPackageName();
    }

    /** TAB_APP_INFO row of the slot: package, tile type. */
    static String savedSlot(int slot) {
        // An empty slot reads "/" because both columns are empty strings; a slot with no row
        // returns null.
        Cursor cursor = DbHelper.instance.db.rawQuery("select PACKAGE_NAME, TILE_TYPE from TAB_APP_INFO where ICON_NO=?",
                new String[]{String.valueOf(slot)});
        String row = cursor.moveToFirst() ? cursor.getString(0) + "/" + cursor.getString(1) : null;
        cursor.close();
        return row;
    }

    /** The page over the home screen. */
    ViewGroup page() {
        idle();
        return (ViewGroup) launcher.fragmentHolder.getChildAt(0);
    }

    /** Long-presses the slot and returns its option rows. */
    ViewGroup options(int i) {
        slot(i).performLongClick();
        // The long press opens the options page over home, whose first child holds the option
        // rows.
        return (ViewGroup) page().getChildAt(0);
    }

    /** Clicks the list item showing the app. */
    static void clickApp(RecyclerView list, String name) {
        idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup cell = (ViewGroup) list.getChildAt(i);
            // Child 1 of each cell is its name label.
            if (name.equals(((android.widget.TextView) cell.getChildAt(1)).getText().toString())) {
                cell.performClick();
                return;
            }
        }
        // Only attached children are searched, so the app must be laid out on screen to be found.
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void job14_drawerListsInstalledAppsOpensAndLaunches() {
        install("Hidden");
        // A fresh DbHelper is set before start, so the hidden-app row exists when the launcher
        // first loads apps.
        DbHelper.instance = new DbHelper(app);
        ContentValues hidden = new ContentValues();
        hidden.put("COL_ALL_APPS_PACKG", "hidden");
        hidden.put("COL_ALL_APPS_ACTIVITY", "hidden.Main");
        DbHelper.instance.db.insert("TAB_HIDDEN_APPS", null, hidden);
        startWith("Zeta", "alpha", "Beta");

        // Sorted by name ignoring case, without the hidden app and the launcher itself.
        assertEquals(Arrays.asList("alpha", "Beta", "Zeta"), names(AppSettings.getInstance().apps));
        assertSame(launcher.allAppsPanel, ViewRegistry.instance.allAppsTarget);
        // The drawer content starts fully transparent and must reach full alpha once the panel has
        // expanded.
        assertEquals(0.0F, launcher.allAppsLayout.getAlpha(), 0);
        AppUtils.openDrawer();
        // Advances the clock 20 ms at a time and drives the panel's scroll by hand, 600 ms in
        // total, so the slide can finish.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            launcher.slidingLayout.computeScroll();
        }
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, launcher.slidingLayout.getPanelState());
        assertEquals(1.0F, launcher.allAppsLayout.getAlpha(), 0);
        clickApp(launcher.allAppsPanel.recycler, "Beta");
        assertEquals("beta", startedPackage());
    }

    @Test
    public void drawerSearchFiltersIgnoringCaseAndBackOrResumeCloseIt() {
        startWith("Zeta", "alpha", "Beta");
        panel.PanelController search = launcher.allAppsPanel.panelController;
        // Uppercase "ETA" matches "Beta" and "Zeta" but not "alpha", so the filter ignores case.
        search.searchField.setText("ETA");
        assertEquals(Arrays.asList("Beta", "Zeta"), names(launcher.allAppsPanel.adapter.apps));
        // Back collapses the search and restores the full list of three.
        launcher.onBackPressed();
        assertFalse(search.expanded);
        assertEquals(3, launcher.allAppsPanel.adapter.getItemCount());
        // Back from an app: onResume on the home page closes the search.
        search.searchField.setText("q");
        assertEquals(0, launcher.allAppsPanel.adapter.getItemCount());
        // Pausing and resuming clears the query text as well as collapsing the search.
        controller.pause().resume();
        assertFalse(search.expanded);
        assertEquals("", search.searchField.getText().toString());
    }

    @Test
    public void job15_slotsShowDefaultsLaunchAndOpenOptions() {
        startWith("Zeta", "alpha", "Beta");

        // AppListLoader: the first apps by name in slots 0-2, the rest empty; nine rows saved.
        assertEquals(9, ViewRegistry.instance.iconSlots.size());
        // Ignoring case, the order is alpha, Beta, Zeta, so slot 1 holds Beta.
        assertEquals("Beta", slot(1).getAppName());
        assertEquals("beta/ICON", savedSlot(1));
        assertEquals("/", savedSlot(8));
        slot(1).performClick();
        assertEquals("beta", startedPackage());

        ViewGroup rows = options(1);
        assertEquals("BIND_APP", Launcher.pageStack.peek());
        // An app slot shows four option rows, and the options page is pushed under BIND_APP.
        assertEquals(4, rows.getChildCount());
        assertTrue(launcher.backHandler instanceof AppTileFactory);
        launcher.onBackPressed();
        assertTrue(Launcher.pageStack.isEmpty());
        // Back from the options pops the stack and removes the page from fragmentHolder.
        assertEquals(0, launcher.fragmentHolder.getChildCount());
        // An empty slot has only "bind" and "back"; a tap on it opens the picker.
        assertEquals(2, options(5).getChildCount());
        launcher.onBackPressed();
        slot(5).performClick();
        assertTrue(launcher.backHandler instanceof BindAppFragment);
    }

    @Test
    public void job16_bindPickerSearchesAndSavesTheChoice() {
        // "9Gag" adds a fourth side-index letter; sorted, the last one is Z.
        startWith("Zeta", "alpha", "Beta", "9Gag");
        options(2).getChildAt(0).performClick();
        BindAppFragment picker = (BindAppFragment) launcher.backHandler;
        assertEquals(Arrays.asList("BIND_APP"), new ArrayList<>(Launcher.pageStack));
        ViewGroup letters = picker.sideIndex;
        assertEquals(4, letters.getChildCount());
        assertEquals("Z", ((android.widget.TextView) letters.getChildAt(3)).getText().toString());
        idle();
        // Seven-eighths of the height falls in the last quarter of the index, where Z, the fourth
        // of four letters, sits.
        float y = letters.getHeight() * 7 / 8.0F;
        picker.sideIndex.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, y, 0));
        assertEquals("Z", picker.alphabetIndicator.getText().toString());

        ((View) picker.searchEditText.getParent()).performClick();
        // Typing works only after the tap on the field's parent above has opened search.
        picker.searchEditText.setText("ZE");
        assertEquals(Arrays.asList("Zeta"), names(picker.adapter.apps));
        assertEquals(View.VISIBLE, picker.clearIcon.getVisibility());
        picker.searchEditText.setText("xyz");
        assertEquals(0, picker.adapter.getItemCount());
        // The clear icon empties the text but leaves the picker searching with no results; only
        // back leaves search and shows all four.
        picker.clearIcon.performClick();
        assertEquals(0, picker.adapter.getItemCount());
        // Back leaves the search first, then the page.
        launcher.onBackPressed();
        assertFalse(picker.isSearching);
        assertEquals(4, picker.adapter.getItemCount());
        assertEquals("BIND_APP", Launcher.pageStack.peek());

        clickApp(picker.recyclerView, "Zeta");
        // Choosing an app closes the picker, fills slot 2 and saves it; the recreate below shows
        // it reloaded from storage.
        assertTrue(Launcher.pageStack.isEmpty());
        assertEquals("Zeta", slot(2).getAppName());
        assertEquals("zeta/ICON", savedSlot(2));
        controller.recreate();
        assertEquals("Zeta", slot(2).getAppName());
    }

    @Test
    public void job17_folderFromSlotOpensGrowsAndRemoveEmptiesSlot() {
        startWith("Zeta", "alpha", "Beta");
        // Option 1 turns the app slot into a folder, saved with empty package and type FOLDER;
        // alpha, the slot's app, becomes its first member.
        options(0).getChildAt(1).performClick();
        assertTrue(Launcher.pageStack.isEmpty());
        assertEquals("FOLDER", slot(0).getIconType());
        assertEquals("/FOLDER", savedSlot(0));

        // A folder's options add an app to it.
        ViewGroup rows = options(0);
        // A folder slot shows two option rows; the first opens the picker to add a member.
        assertEquals(2, rows.getChildCount());
        rows.getChildAt(0).performClick();
        clickApp(((BindAppFragment) launcher.backHandler).recyclerView, "Zeta");
        assertEquals(Arrays.asList("alpha", "Zeta"), names(slot(0).app.children));

        slot(0).performClick();
        assertEquals("FOLDER", Launcher.pageStack.peek());
        // The folder page's last child is its app list.
        clickApp((RecyclerView) page().getChildAt(page().getChildCount() - 1), "Zeta");
        assertEquals("zeta", startedPackage());
        launcher.onBackPressed();

        // Option 2 of an app slot removes the app, leaving an empty slot saved as "/".
        options(1).getChildAt(2).performClick();
        assertTrue(Launcher.pageStack.isEmpty());
        assertEquals("", slot(1).getPkgName());
        assertEquals("/", savedSlot(1));

        controller.recreate();
        assertEquals("FOLDER", slot(0).getIconType());
        assertEquals(Arrays.asList("alpha", "Zeta"), names(slot(0).app.children));
        assertEquals("", slot(1).getPkgName());
    }

    @Test
    public void job18_receiverReloadsOnInstallAndReplacesRemovedApps() {
        startWith("alpha", "Beta");
        install("Gamma");
        broadcast(Intent.ACTION_PACKAGE_ADDED, "Gamma");
        // The add broadcast reloads the app list in name order, now with Gamma.
        assertEquals(Arrays.asList("alpha", "Beta", "Gamma"), names(AppSettings.getInstance().apps));

        shadowOf(app.getPackageManager()).removeResolveInfosForIntent(launcherApps(), "alpha");
        broadcast(Intent.ACTION_PACKAGE_FULLY_REMOVED, "alpha");
        assertEquals(Arrays.asList("Beta", "Gamma"), names(AppSettings.getInstance().apps));
        // The removed app is dropped from the saved list as well.
        assertFalse(AppSettings.getPrefs().getAppList().contains("alpha"));
        // Slot 0 held alpha and is refilled with Beta, both on screen and in storage.
        assertEquals("Beta", slot(0).getAppName());
        assertEquals("beta/ICON", savedSlot(0));
        // Empty slots are no apps that went missing: they stay empty, also after a restart.
        assertEquals("", slot(2).getPkgName());
        assertEquals("/", savedSlot(8));
        controller.recreate();
        assertEquals("", slot(8).getPkgName());
    }

    @Test
    public void removalKeepsInstalledSlotsAndRefillsFolderMembersInPlace() {
        install("alpha", "Beta", "Zeta");
        DbHelper.instance = new DbHelper(app);
        // Slot 1 is a folder with members Zeta and alpha, and slots 0 and 2 hold Zeta and alpha;
        // all are saved before start.
        ArrayList<AppEntry> members = new ArrayList<>(Arrays.asList(entry(0, "Zeta"), entry(0, "alpha")));
        ArrayList<AppEntry> dock = new ArrayList<>(Arrays.asList(entry(0, "Zeta"),
                new AppEntry(1, "Folder", "", "", "FOLDER", "f1", members), entry(2, "alpha")));
        DbHelper.instance.saveDockApps(dock, app, null);
        acceptTerms();
        start();
        // The replacement is the first saved app still installed.
        AppSettings.getPrefs().setAppList(saved("Zeta", "Beta", "alpha"));
        launcher.refreshAppIcons();
        // refreshAppIcons loads the saved list into the drawer's suggestions in saved order.
        assertEquals(Arrays.asList("Zeta", "Beta", "alpha"), names(launcher.allAppsPanel.suggestedApps));

        shadowOf(app.getPackageManager()).removeResolveInfosForIntent(launcherApps(), "zeta");
        broadcast(Intent.ACTION_PACKAGE_FULLY_REMOVED, "Zeta");
        // Zeta in slot 0 and Zeta at the first folder position both become Beta; the folder keeps
        // its extra "f1" and member order, and slot 2 is unchanged.
        assertEquals("Beta", slot(0).getAppName());
        assertEquals("f1", slot(1).app.extra);
        assertEquals(Arrays.asList("Beta", "alpha"), names(slot(1).app.children));
        assertEquals("alpha", slot(2).getAppName());
        // The replacements are stored too, and the saved list no longer has Zeta.
        List<AppEntry> stored = DbHelper.instance.loadDockApps();
        assertEquals("beta", stored.get(0).packageName);
        assertEquals(Arrays.asList("Beta", "alpha"), names(stored.get(1).children));
        assertEquals("alpha", stored.get(2).packageName);
        assertEquals(saved("Beta", "alpha"), AppSettings.getPrefs().getAppList());
    }

    @Test
    public void job19_quickSearchFiltersLaunchesClearsAndCloses() {
        startWith("Zeta", "alpha", "Beta", "Alphabet");
        // Gesture 1 opens quick search under SEARCH and hides the home pager.
        launcher.handleGesture(1);
        SearchOverlay search = (SearchOverlay) launcher.backHandler;
        assertEquals("SEARCH", Launcher.pageStack.peek());
        assertEquals(View.INVISIBLE, launcher.pager.getVisibility());
        // The empty query shows the saved list.
        assertEquals(names(apps.SavedAppList.load(app, AppSettings.getPrefs())), names(search.adapter.items));
        assertEquals(4, search.adapter.getItemCount());

        // "ALP" matches alpha and Alphabet, ignoring case.
        search.searchField.setText("ALP");
        assertEquals(Arrays.asList("alpha", "Alphabet"), names(search.adapter.items));
        idle();
        // After idling, the result list is laid out again and shows both matches.
        assertFalse(search.resultList.isLayoutSuppressed());
        assertEquals(2, search.resultList.getChildCount());
        assertEquals(View.VISIBLE, search.cancelIcon.getVisibility());
        search.searchField.setText("qqq");
        assertEquals(0, search.adapter.getItemCount());
        // Cancel clears the text, hides itself and brings back the four saved entries.
        search.cancelIcon.performClick();
        assertEquals("", search.searchField.getText().toString());
        assertEquals(View.GONE, search.cancelIcon.getVisibility());
        assertEquals(4, search.adapter.getItemCount());

        // "bet" matches Beta and, inside the word, Alphabet, so any part of the name can match.
        search.searchField.setText("bet");
        clickApp(search.resultList, "Alphabet");
        assertEquals("alphabet", startedPackage());
        assertTrue(Launcher.pageStack.isEmpty());
        assertEquals(View.VISIBLE, launcher.pager.getVisibility());

        launcher.handleGesture(1);
        // Back closes the search, clears the stack, drops the back handler and shows the pager; a
        // tap on the overlay's first child closes it the same way.
        launcher.onBackPressed();
        assertTrue(Launcher.pageStack.isEmpty());
        assertNull(launcher.backHandler);
        assertEquals(View.VISIBLE, launcher.pager.getVisibility());
        launcher.handleGesture(1);
        ((SearchOverlay) launcher.backHandler).rootLayout.getChildAt(0).performClick();
        assertTrue(Launcher.pageStack.isEmpty());
        assertEquals(View.VISIBLE, launcher.pager.getVisibility());
    }

    @Test
    public void savedListKeepsSevenDistinctInstalledEntries() {
        String[] apps = {"A1", "A2", "A3", "A4", "A5", "A6", "A7", "A8", "A9"};
        install(apps);
        acceptTerms();
        start();
        // The stored list holds a duplicate A9, an uninstalled "Gone" and a two-field entry;
        // loading drops these, keeps the first seven left in order and writes the cleaned list
        // back.
        AppSettings.getPrefs().setAppList(saved("A9", "A9", "Gone", "A8") + "bad##entry//"
                + saved("A7", "A6", "A5", "A4", "A3", "A2"));
        launcher.handleGesture(1);
        SearchOverlay search = (SearchOverlay) launcher.backHandler;
        assertEquals(Arrays.asList("A9", "A8", "A7", "A6", "A5", "A4", "A3"), names(search.adapter.items));
        assertEquals(saved("A9", "A8", "A7", "A6", "A5", "A4", "A3"), AppSettings.getPrefs().getAppList());
    }
}
