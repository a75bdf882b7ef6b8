/*
 * Every launcher test builds on this shared start-up. Before each test, the static singletons and
 * the page stack left by an earlier test are dropped. A test then calls acceptTerms if it needs
 * the home screen, and start installs the settings store before Robolectric runs the activity
 * through setup. After the test, the activity is taken down unless the test already destroyed it.
 */
package com.lw.hitechcircuit.launcher2;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import common.AppSettings;
import common.AppSettingsStore;
import common.LauncherPrefs;
import common.ViewRegistry;
import database.DbHelper;

/**
 * Starts the real Launcher behind its licence check: the store is set before the activity is
 * created, as a passed check would set it. Static state of an earlier test is dropped first.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LauncherTestBase {
    protected Application app;
    protected ActivityController<Launcher> controller;
    protected Launcher launcher;

    @Before
    public void resetStatics() {
        // The singletons are statics that live for the whole test run, so clearing them makes this
        // test's start build new ones against the current application.
        app = RuntimeEnvironment.getApplication();
        LauncherPrefs.instance = null;
        DbHelper.instance = null;
        AppSettings.instance = null;
        Launcher.pageStack.clear();
        Launcher.instance = null;
        // Only allAppsTarget is cleared; the ViewRegistry instance itself is kept.
        ViewRegistry.instance.allAppsTarget = null;
    }

    /**
     * Closes the activity a test started, as the system would before another start: its drawer
     * would otherwise stay registered and be laid out again by the next test's start.
     */
    @After
    public void finish() {
        // The isDestroyed check skips tests that already called controller.destroy themselves, so
        // the activity is not torn down twice.
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Accepts the terms so that the home screen is reachable.
     */
    protected void acceptTerms() {
        // A new LauncherPrefs is created because no activity exists yet. Storing false for the
        // terms flag means start skips the terms dialog.
        new LauncherPrefs(app).putBoolPref(R.string.pref_key__is_term_condition_dialog_open, false);
    }

    protected Launcher start() {
        // This must run before buildActivity so that a store is already in place when the activity
        // is created.
        AppSettings.instance = new AppSettingsStore(app);
        // setup runs the activity through create, start and resume to a visible state.
        controller = Robolectric.buildActivity(Launcher.class).setup();
        launcher = controller.get();
        return launcher;
    }
}
