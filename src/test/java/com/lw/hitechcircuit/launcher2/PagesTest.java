/*
 * Tests drive the pages opened over the home screen as a user would. They use gestures, clicks on
 * rows found by their text, the back key, and home intents. Launcher.pageStack holds one tag per
 * shown page, and launcher.backHandler is the page that receives back. find and pageList locate
 * rows in fragmentHolder. idle and settle advance main-looper time so posted animations and panel
 * scrolling finish before assertions. Results are read from the stored prefs, the page stack, view
 * visibility, and the intents that shadowOf(app) records.
 */
package com.lw.hitechcircuit.launcher2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lw.hitechcircuit.launcher2.customkeyboard.CustomKeyboardView1;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import app.circuit.AbstractRingView;
import app.widgets.BatteryView;
import apps.AppEntry;
import common.AppUtils;
import common.LauncherPrefs;
import common.MainScreen;
import common.ViewRegistry;
import database.DbHelper;
import effects.WallpaperRenderer;
import gesture.GesturePage;
import icons.IconSlotView;
import notification.NotificationPanel;
import settings.SettingsPage;

/**
 * The pages over the home screen, driven through their views, the back key and the home intent.
 */
public class PagesTest extends LauncherTestBase {
    /**
     * The first view under root showing exactly this text.
     */
    static View find(View root, String text) {
        // The search is depth-first in child order. The whole text must match exactly, so a
        // leading space in the label matters.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    View click(int textId) {
        View view = find(launcher.fragmentHolder, app.getString(textId));
        // The text is used as the assertion message, so a missing row fails with its label.
        assertNotNull(app.getString(textId), view);
        view.performClick();
        return view;
    }

    static void idle() {
        // This runs the main-looper tasks due within the next 400 ms, which lets the delayed work
        // of the settings row finish.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    }

    /**
     * Runs the frames that move the sliding panel; Robolectric draws none, so computeScroll is
     * called as a frame would.
     */
    void settle() {
        // Forty 16 ms steps advance 640 ms in total, giving the panel's scroller time to reach its
        // end state.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            launcher.slidingLayout.computeScroll();
        }
    }

    void home() {
        // newIntent delivers the home intent to the running activity, as a home press would.
        controller.newIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
    }

    Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** The list of a page built as header + scroll view + list. */
    ViewGroup pageList() {
        // This assumes the page root is child 0 of fragmentHolder and the list is the first child
        // of its first ScrollView. Otherwise it fails with "no list".
        ViewGroup root = (ViewGroup) launcher.fragmentHolder.getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof ScrollView) {
                return (ViewGroup) ((ViewGroup) root.getChildAt(i)).getChildAt(0);
            }
        }
        throw new AssertionError("no list");
    }

    Launcher startHome() {
        acceptTerms();
        return start();
    }

    void openSettings() {
        launcher.handleGesture(5);
        idle();
        launcher.findViewById(R.id.backSetting).performClick();
    }

    // Job 2
    @Test
    public void firstStartStoresDefaultsAndTheTermsDialogWaitsForContinue() {
        // acceptTerms is not called, so this first start shows the terms dialog.
        start();
        LauncherPrefs prefs = launcher.prefs;
        assertEquals("QUICK_SEARCH", prefs.getStringPref(R.string.pref_key__swipe_down_shortcut, null));
        assertEquals("OPEN_SYSTEM_SETTING", prefs.getStringPref(R.string.pref_key__swipe_up_shortcut, null));
        assertEquals("OPEN_SETTING", prefs.getStringPref(R.string.pref_key__double_tap_shortcut, null));
        assertFalse(prefs.getBoolPref(R.string.pref_key__is_first_time_initialization, true));
        // The dialog tag is pushed twice. Back leaves both copies and the same dialog view in
        // place.
        assertEquals(Arrays.asList("TERM_COND_DIALOG", "TERM_COND_DIALOG"), Launcher.pageStack);
        View dialog = launcher.fragmentHolder.getChildAt(0);

        launcher.onBackPressed();
        assertEquals(2, Launcher.pageStack.size());
        assertSame(dialog, launcher.fragmentHolder.getChildAt(0));
        find(dialog, " " + app.getString(R.string.terms_and_conditions)).performClick();
        find(dialog, app.getString(R.string.privacy_policy)).performClick();
        // The terms and privacy labels start no activity.
        assertNull(started());

        // Continue stores that the terms are accepted, pops every copy of the dialog tag, and
        // empties fragmentHolder.
        find(dialog, app.getString(R.string.continu)).performClick();
        assertFalse(prefs.needsTerms());
        assertTrue(Launcher.pageStack.isEmpty());
        assertEquals(0, launcher.fragmentHolder.getChildCount());

        // The defaults are set once: a later start keeps the user's choice.
        prefs.putStringPref(R.string.pref_key__swipe_down_shortcut, "NONE");
        // recreate runs a second start on the same prefs. That start keeps "NONE" and shows no
        // terms dialog.
        controller.recreate();
        assertEquals("NONE", prefs.getStringPref(R.string.pref_key__swipe_down_shortcut, null));
        assertTrue(Launcher.pageStack.isEmpty());
    }

    // Job 3
    @Test
    public void backClosesPagesThenTheDrawerThenTheHomePanelsAndHomeClearsAll() {
        startHome();
        openSettings();
        click(R.string.settings_gestures);
        assertEquals(Arrays.asList("SETTING", "GESTURE"), Launcher.pageStack);
        launcher.onBackPressed();
        assertEquals(Arrays.asList("SETTING"), Launcher.pageStack);
        assertNotNull(find(launcher.fragmentHolder, app.getString(R.string.settings_reset)));
        assertTrue(launcher.backHandler instanceof SettingsPage);
        launcher.onBackPressed();
        assertTrue(Launcher.pageStack.isEmpty());
        assertEquals(0, launcher.fragmentHolder.getChildCount());

        // settle is needed because the panel moves only through computeScroll frames.
        launcher.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        settle();
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, launcher.slidingLayout.getPanelState());
        launcher.onBackPressed();
        settle();
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, launcher.slidingLayout.getPanelState());

        ((View) launcher.homePanelBuilder.musicTab.getParent()).performClick();
        assertEquals(View.VISIBLE, launcher.homePanelBuilder.musicView.getVisibility());
        launcher.onBackPressed();
        assertEquals(View.VISIBLE, launcher.homePanelBuilder.homeView.getVisibility());
        assertEquals(View.GONE, launcher.homePanelBuilder.musicView.getVisibility());

        openSettings();
        click(R.string.settings_notifications);
        // The notifications page, the pager on item 2, and the expanded panel are all set so that
        // one home intent can be shown to reset every one of them.
        launcher.pager.setCurrentItem(2);
        launcher.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        settle();
        home();
        settle();
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, launcher.slidingLayout.getPanelState());
        assertTrue(Launcher.pageStack.isEmpty());
        assertEquals(0, launcher.fragmentHolder.getChildCount());
        // The home intent puts the pager back on item 1, even though item 2 was set.
        assertEquals(1, launcher.pager.getCurrentItem());
    }

    /**
     * The page stack rules the pages rest on: every show pushes its tag, a dialog closes with all
     * copies of its tag, and popPage rebuilds the page below once, with its back handler.
     */
    @Test
    public void closingAPageRebuildsTheOneBelowFromItsTag() {
        startHome();
        openSettings();
        click(R.string.settings_gestures);
        // Two RATE_DIALOG shows push two tags. dismissDialog pops both and rebuilds the GESTURE
        // page from its tag.
        AppUtils.setUiVisible(new View(app), "RATE_DIALOG");
        AppUtils.setUiVisible(new View(app), "RATE_DIALOG");
        assertEquals(Arrays.asList("SETTING", "GESTURE", "RATE_DIALOG", "RATE_DIALOG"), Launcher.pageStack);
        AppUtils.dismissDialog();
        assertEquals(Arrays.asList("SETTING", "GESTURE"), Launcher.pageStack);
        assertNotNull(find(launcher.fragmentHolder, app.getString(R.string.page_swipe_up)));
        ViewGroup page = (ViewGroup) launcher.fragmentHolder.getChildAt(0);
        ((ViewGroup) page.getChildAt(1)).getChildAt(0).performClick();
        assertEquals(Arrays.asList("SETTING"), Launcher.pageStack);
        assertEquals(1, launcher.fragmentHolder.getChildCount());
        SettingsPage settings = (SettingsPage) launcher.backHandler;
        assertSame(settings.rootLayout, launcher.fragmentHolder.getChildAt(0));
        settings.backButton.performClick();
        assertTrue(Launcher.pageStack.isEmpty());
        // The settings back button pops the last page and leaves no back handler.
        assertNull(launcher.backHandler);
    }

    // Job 5
    @Test
    public void gesturesRunTheStoredActions() {
        startHome();
        View home = launcher.homePanelBuilder.rootLayout;
        // The shadow exposes the home view's touch listener. A drag from y 100 to y 700 within 30
        // ms at mid-width is read as a swipe down.
        View.OnTouchListener touch = shadowOf(home).getOnTouchListener();
        long t = android.os.SystemClock.uptimeMillis();
        float x = launcher.screenWidth / 2F;
        touch.onTouch(home, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 100, 0));
        touch.onTouch(home, MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, 300, 0));
        touch.onTouch(home, MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, 500, 0));
        touch.onTouch(home, MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, 700, 0));
        // Swipe down: QUICK_SEARCH
        assertEquals("SEARCH", Launcher.pageStack.peek());
        // The search page hides the pager.
        assertEquals(View.INVISIBLE, launcher.pager.getVisibility());
        launcher.onBackPressed();
        assertTrue(Launcher.pageStack.isEmpty());

        // Gesture 2 runs the swipe-up action, which by default starts the system settings screen.
        launcher.handleGesture(2);
        assertEquals(Settings.ACTION_SETTINGS, started().getAction());
        // Gesture 5 runs the double-tap action, which scales the pager. Back and idle restore it.
        launcher.handleGesture(5);
        assertTrue(MainScreen.pagerScaled);
        launcher.onBackPressed();
        idle();
        launcher.prefs.putStringPref(R.string.pref_key__swipe_up_shortcut, "DIALER");
        launcher.handleGesture(2);
        assertEquals(Intent.ACTION_DIAL, started().getAction());
        launcher.prefs.putStringPref(R.string.pref_key__double_tap_shortcut, "NONE");
        launcher.handleGesture(5);
        // With double tap set to NONE, gesture 5 does nothing, and gesture 3 starts nothing here
        // either.
        launcher.handleGesture(3);
        assertNull(started());
        assertFalse(MainScreen.pagerScaled);
        assertTrue(Launcher.pageStack.isEmpty());
    }

    // Job 25
    @Test
    public void openSettingShowsTheEditRowAndBackgroundTapOrBackRestoresThePager() {
        startHome();
        launcher.handleGesture(5);
        idle();
        assertEquals(View.VISIBLE, launcher.backgroundSetting.getVisibility());
        assertTrue(MainScreen.pagerScaled);
        // A tap on the background row hides that row and unscales the pager, and back does the
        // same.
        launcher.backgroundSetting.performClick();
        idle();
        assertEquals(View.GONE, launcher.backgroundSetting.getVisibility());
        assertFalse(MainScreen.pagerScaled);

        launcher.handleGesture(5);
        idle();
        launcher.onBackPressed();
        idle();
        assertEquals(View.GONE, launcher.backgroundSetting.getVisibility());
        // After back and idle, no animation is left on the pager.
        assertNull(launcher.pager.getAnimation());
    }

    // Job 26
    @Test
    public void themeColourPageStoresAndAppliesTheChosenColour() {
        startHome();
        launcher.handleGesture(5);
        idle();
        launcher.findViewById(R.id.themeSetting).performClick();
        // Back on the theme page empties the stack before the page is opened again.
        launcher.onBackPressed();
        assertTrue(Launcher.pageStack.isEmpty());
        launcher.findViewById(R.id.themeSetting).performClick();
        assertEquals("THEME_COLOR", Launcher.pageStack.peek());
        ViewGroup firstRow = (ViewGroup) pageList().getChildAt(0);
        // The third child of the first row picks a colour. It is stored, returned by
        // getThemeColor, and pushed to the battery view and the keyboard's static colour. After a
        // restart it is also on the icon slots.
        firstRow.getChildAt(2).performClick();
        assertEquals("2979FF", launcher.prefs.getStringPref(R.string.pref_key__theme_color, null));
        assertEquals("2979FF", launcher.getThemeColor());
        assertEquals("2979FF", ((BatteryView) ViewRegistry.instance.battery).accentColor);
        assertEquals("2979FF", CustomKeyboardView1.color);
        assertTrue(Launcher.pageStack.isEmpty());
        controller.recreate();
        assertEquals("2979FF", Launcher.instance.getThemeColor());
        assertEquals("2979FF", ((IconSlotView) ViewRegistry.instance.iconSlots.get(0)).config.iconColor);
    }

    // Job 27
    @Test
    public void wallpaperPageSetsTheChosenDesignAndTheDailyChange() {
        startHome();
        launcher.handleGesture(5);
        idle();
        launcher.findViewById(R.id.wallpaperSetting).performClick();
        assertEquals("WALLPAPER", Launcher.pageStack.peek());
        ViewGroup list = pageList();
        ((ViewGroup) list.getChildAt(2)).getChildAt(1).performClick();
        WallpaperManager manager = WallpaperManager.getInstance(app);
        Bitmap chosen = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertNotNull(chosen);
        assertEquals(4, launcher.prefs.preferences.getInt("wallpaper_number", -1));

        ((Switch) list.getChildAt(0)).performClick();
        assertTrue(launcher.prefs.getBoolPref(R.string.pref_key__wallpaper_change, false));
        launcher.onBackPressed();
        assertTrue(Launcher.pageStack.isEmpty());
    }

    @Test
    public void everyWallpaperNumberDrawsInTheThemeColourAndFromThePalette() {
        startHome();
        WallpaperManager manager = WallpaperManager.getInstance(app);
        // Each number is rendered with colour indexes -1 and 0 and set as the wallpaper. A stored
        // bitmap 120 wide shows that the render reached the WallpaperManager.
        for (int number : new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 128}) {
            for (int colorIndex = -1; colorIndex <= 0; colorIndex++) {
                View view = WallpaperRenderer.render(number, launcher, 120, 240, "2979FF", colorIndex, false);
                AppUtils.addWallpaperView(view, launcher, 120, 240);
                assertEquals(120, shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
            }
            // A design built from its palette with no colour of its own keeps that colour at a new level.
            View view = WallpaperRenderer.render(number, launcher, 120, 240, null, 0, false);
            if (view instanceof AbstractRingView) {
                AbstractRingView ring = (AbstractRingView) view;
                ring.setOpacity(ring.getDefaultOpacity());
                // The first colour in the ring's palette, without its first three characters, must
                // appear in what is drawn.
                assertTrue(ring.getClass().getName(), HomeWidgetsTest.draw(ring).uses(ring.getPossibleColorList().get(0)[0].substring(3)));
            }
        }
    }

    // Job 28
    @Test
    public void settingsPageChangesFontAndPageAnimationAndOpensItsPages() {
        acceptTerms();
        // A path to a missing font file is stored before start, so the start-up typeface comes
        // from that path and picking AccordAlternate must replace it.
        new LauncherPrefs(app).setFontFile("fonts/missing.ttf");
        start();
        android.graphics.Typeface before = launcher.typeface;
        openSettings();
        click(R.string.settings_notifications);
        assertEquals("NOTIFICATION", Launcher.pageStack.peek());
        launcher.onBackPressed();
        click(R.string.settings_gestures);
        assertEquals("GESTURE", Launcher.pageStack.peek());
        launcher.onBackPressed();
        click(R.string.settings_keyboard);
        assertEquals("APPLY_KEYBOARD", Launcher.pageStack.peek());
        launcher.onBackPressed();
        click(R.string.settings_app_lock);
        assertEquals("LOCKED_SCREEN_VIEW", Launcher.pageStack.peek());
        launcher.onBackPressed();
        assertEquals(Arrays.asList("SETTING"), Launcher.pageStack);

        find(launcher.fragmentHolder, "AccordAlternate").performClick();
        assertEquals("fonts/AccordAlternate.ttf", launcher.prefs.getFontPath());
        assertNotSame(before, launcher.typeface);
        // The chosen typeface is the same object the clock view uses.
        assertSame(launcher.typeface, ((app.widgets.ClockView) ViewRegistry.instance.clock).typeface);

        // The row labelled "4" stores page animation 3 and restarts the activity, so
        // Launcher.instance changes.
        find(launcher.fragmentHolder, "4").performClick();
        idle();
        assertEquals(3, launcher.prefs.getPageAnimation());
        assertNotSame(launcher, Launcher.instance);
        // The restarted pager turns pages with effect 3, "rotate down".
        ViewPager.PageTransformer effect = ReflectionHelpers.getField(Launcher.instance.pager, "mPageTransformer");
        View probe = new View(app);
        effect.transformPage(probe, 1);
        assertEquals(-15F, probe.getRotation(), 0);
    }

    // Job 29
    @Test
    public void gesturePageStoresTheActionsThatHandleGestureRuns() {
        startHome();
        openSettings();
        click(R.string.settings_gestures);
        ViewGroup list = pageList();
        // Swipe up title, then its five actions; swipe down; double tap.
        list.getChildAt(1 + Arrays.asList(GesturePage.ACTIONS).indexOf("DIALER")).performClick();
        list.getChildAt(13 + Arrays.asList(GesturePage.ACTIONS).indexOf("NONE")).performClick();
        assertEquals("DIALER", launcher.prefs.getStringPref(R.string.pref_key__swipe_up_shortcut, null));
        assertEquals("NONE", launcher.prefs.getStringPref(R.string.pref_key__double_tap_shortcut, null));
        assertEquals("QUICK_SEARCH", launcher.prefs.getStringPref(R.string.pref_key__swipe_down_shortcut, null));
        launcher.onBackPressed();
        launcher.onBackPressed();
        // Once both pages are closed, gesture 2 dials, and gesture 5 leaves the pager unscaled
        // because double tap is NONE.
        launcher.handleGesture(2);
        assertEquals(Intent.ACTION_DIAL, started().getAction());
        launcher.handleGesture(5);
        idle();
        assertFalse(MainScreen.pagerScaled);
    }

    // Job 30
    @Test
    public void notificationPageSwitchesBadgesAndStoresTheirColour() {
        // A database with one dock app is saved before start, so slot 0 holds an app and slot 1
        // stays empty.
        DbHelper.instance = new DbHelper(app);
        DbHelper.instance.saveDockApps(new ArrayList<>(Arrays.asList(new AppEntry(0, "Zeta", "zeta", "zeta.Main", "ICON", "",
                null))), app, null);
        startHome();
        // Badges are off at start.
        assertEquals(View.GONE, badge(0).getVisibility());
        openSettings();
        click(R.string.settings_notifications);
        ViewGroup list = pageList();
        ((Switch) list.getChildAt(0)).performClick();
        assertTrue(launcher.badgesEnabled);
        assertTrue(launcher.prefs.getBadgesEnabled());
        assertEquals(View.VISIBLE, badge(0).getVisibility());
        assertEquals(Color.RED, badgeColor());
        // An empty slot has no badge.
        assertEquals(View.GONE, badge(1).getVisibility());
        ((ViewGroup) list.getChildAt(2)).getChildAt(1).performClick();
        assertEquals(NotificationPanel.COLORS[1], launcher.prefs.getStringPref(R.string.pref_key__notification_color, null));
        assertEquals(NotificationPanel.COLORS[1], launcher.getNotificationColor());
        assertEquals(Color.parseColor("#" + NotificationPanel.COLORS[1]), badgeColor());
        ((Switch) list.getChildAt(0)).performClick();
        // Switching off hides the badge. The switch is then turned on again for the launch and
        // restart checks.
        assertFalse(launcher.prefs.getBadgesEnabled());
        assertEquals(View.GONE, badge(0).getVisibility());
        ((Switch) list.getChildAt(0)).performClick();

        // With badges on a tap still launches the app; the badge and its colour stay after a restart.
        ((View) ViewRegistry.instance.iconSlots.get(0)).performClick();
        // A tap on a badged slot still launches that slot's app.
        assertEquals("zeta", started().getComponent().getPackageName());
        controller.recreate();
        assertEquals(View.VISIBLE, badge(0).getVisibility());
        assertEquals(Color.parseColor("#" + NotificationPanel.COLORS[1]), badgeColor());
    }

    static View badge(int slot) {
        // Casting to IconSlotView assumes every slot in the registry is one.
        return ((IconSlotView) ViewRegistry.instance.iconSlots.get(slot)).badgeView;
    }

    static int badgeColor() {
        // The badge background is a GradientDrawable, and the default colour of its ColorStateList
        // is the badge colour.
        return ((GradientDrawable) badge(0).getBackground()).getColor().getDefaultColor();
    }
}
