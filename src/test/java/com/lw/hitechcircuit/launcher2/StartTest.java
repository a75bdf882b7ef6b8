/*
 * Checks the start-up path that Android takes for a home app, and what happens when the start is
 * tried without the settings store. The first test resolves the HOME intent through the package
 * manager and checks that it names Launcher. It then sets AppSettings.instance and builds the
 * activity with that intent through create, start and resume. Finally it asserts the pager, the
 * home widgets and the resumed flag, and prints counts of what was loaded. The second test skips
 * that setup and expects the start to fail with a NullPointerException.
 */
package com.lw.hitechcircuit.launcher2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import common.AppSettings;
import common.AppSettingsStore;
import common.MainScreen;
import common.ViewRegistry;

/**
 * The start, as Android starts a home app: the HOME intent of the manifest resolves to Launcher,
 * which runs through onCreate, onStart and onResume. Run alone, it prints what the start gives.
 */
public class StartTest extends LauncherTestBase {
    @Test
    public void homeIntentStartsLauncherOnTheHomePage() {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // Robolectric resolves the HOME intent against the manifest's filters. A null result would
        // make the next line throw.
        ResolveInfo info = app.getPackageManager().resolveActivity(home, 0);
        ComponentName component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        assertEquals(Launcher.class.getName(), component.getClassName());

        // Must be set before setup, because the second test shows the start fails while
        // AppSettings.instance is null.
        AppSettings.instance = new AppSettingsStore(app);
        launcher = Robolectric.buildActivity(Launcher.class, home.setComponent(component)).setup().get();

        // The pager holds three pages with page 1 current, so home sits between the other two.
        assertEquals(3, launcher.pager.getAdapter().getCount());
        assertEquals(1, launcher.pager.getCurrentItem());
        assertNotNull(ViewRegistry.instance.clock);
        // The home page registers nine app icon slots in the shared ViewRegistry.
        assertEquals(9, ViewRegistry.instance.iconSlots.size());
        assertTrue(Launcher.resumed);
        // These prints only report what was loaded; no assertion depends on them.
        System.out.println("Started " + component.flattenToShortString() + " for " + home.getAction() + "/HOME");
        System.out.println("Pager: " + launcher.pager.getAdapter().getCount() + " pages, showing page "
                + launcher.pager.getCurrentItem() + " (0 quotes, 1 home, 2 notes)");
        System.out.println("Home widgets registered: " + ViewRegistry.instance.colorTargets.size() + " themed, "
                + ViewRegistry.instance.buttonTargets.size() + " weather, " + ViewRegistry.instance.iconSlots.size()
                + " app slots; drawer apps: " + AppSettings.getInstance().apps.size());
        System.out.println("Notes: " + MainScreen.notes.size() + ", quotes: " + MainScreen.quotes.size()
                + ", songs: " + MainScreen.songs.size());
        System.out.println("Pages open over home: " + Launcher.pageStack);
    }

    @Test
    public void withoutTheLicenceTheStartStopsAtTheCheck() {
        // Throwable is caught so the failure's type can be asserted. If nothing is thrown, failure
        // stays null and the instanceof check fails.
        Throwable failure = null;
        try {
            Robolectric.buildActivity(Launcher.class).setup();
        } catch (Throwable e) {
            failure = e;
        }
        assertTrue(failure instanceof NullPointerException);
        // The start stops before anything sets AppSettings.instance or starts another activity.
        assertNull(AppSettings.instance);
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
    }
}
