/*
 * Runs the home-screen activity. onCreate builds the shared preferences, database helper and view
 * registry, then the music, notes and quotes screens, and then a three-page pager whose middle
 * page holds the dock and a sliding app drawer. A clock runnable ticks once per second; it is
 * started from onAttachedToWindow and onResume and removed in onPause, and it pushes minute, day
 * and connectivity changes into the widgets held by the static ViewRegistry. A package broadcast
 * receiver prunes an uninstalled app from the saved app list, the dock icons and the folders. A
 * static stack of page tags, together with backHandler, drives back and home handling, the
 * rebuilding of settings pages and the visibility of the banner ad. Theme, font and reset methods
 * either push new values into every registered widget or recreate the activity.
 */
package com.lw.hitechcircuit.launcher2;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.h0_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.lw.hitechcircuit.launcher2.customkeyboard.CustomKeyboard;
import com.lw.hitechcircuit.launcher2.customkeyboard.CustomKeyboardView1;
import com.lw.hitechcircuit.launcher2.customkeyboard.CustomKeyboardView2;
import com.lw.hitechcircuit.launcher2.customkeyboard.KeyboardFactoryUpdateThemeColor;
import com.lw.hitechcircuit.launcher2.utils.CustomViewPager;
import com.lw.hitechcircuit.launcher2.utils.WrapContentGridLayoutManager;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import applock.PasswordEntryPage;
import apps.AppEntry;
import apps.AppListLoader;
import apps.SavedAppList;
import base.BaseActivity;
import battery.BatteryTarget;
import brightness.BrightnessTarget;
import buttons.IconButtonView;
import clock.ClockTarget;
import common.AllAppsTarget;
import common.AppGridConfig;
import common.AppInfo;
import common.AppLoader;
import common.AppSettings;
import common.AppSettingsStore;
import common.AppUtils;
import common.BackHandler;
import common.GestureListener;
import common.MainScreen;
import common.PrefsEditor;
import common.PrefsSource;
import common.ScreenRefs;
import common.IconPackState;
import common.ViewRegistry;
import common.LauncherPrefs;
import database.DbHelper;
import display.CalendarTarget;
import drawing.DrawUtils;
import drawer.AllAppsPanel;
import drawer.IconOrderComparator;
import effects.WallpaperRenderer;
import geometry.ArcPathHelper;
import gesture.GesturePage;
import header.SongHeaderView;
import app.ui.HomePanelBuilder;
import icons.IconSlot;
import icons.IconSlotView;
import keyboard.KeyboardPage;
import listeners.AdsInitListener;
import listeners.HomeTouchListener;
import listeners.EditRowSettingsClickListener;
import listeners.BackgroundClickListener;
import listeners.LayoutChangeListener;
import listeners.PageChangeListener;
import listeners.ThemeClickListener;
import listeners.WallpaperClickListener;
import music.AudioFocusListener;
import music.CoverView;
import music.MusicPlayerLayout;
import music.NextClickListener;
import music.PlayClickListener;
import music.PlaybackController;
import music.PreviousClickListener;
import music.RepeatClickListener;
import music.ShuffleClickListener;
import music.songs.SongListAdapter;
import music.SongsListClickListener;
import notes.AddOnClick;
import notes.SaveNoteOnClick;
import notes.Note;
import notes.NoteItemClick;
import notes.NoteLongClick;
import notes.NotesAdapter;
import notes.NotesView;
import notes.ListAddOnClick;
import notes.NotesController;
import notification.NotificationPanel;
import panel.PanelController;
import quicksettings.Tintable;
import quotes.CopyClick;
import quotes.NextClick;
import quotes.PrevClick;
import quotes.Quote;
import quotes.QuotesController;
import quotes.QuotesView;
import quotes.ShareClick;
import result.ResultCallback;
import search.CancelClickListener;
import search.CloseOnClickListener;
import search.SearchAdapter;
import search.SearchEditorAction;
import search.SearchIconClick;
import search.SearchOverlay;
import search.SearchScrollListener;
import search.SearchTextWatcher;
import settings.SettingsPage;
import styles.WeatherTarget;
import app.clicks.AcceptTermsClickListener;
import app.clicks.TermsDialogBackHandler;
import app.clicks.SupportClickListener;
import app.clicks.WebsiteClickListener;
import tint.ColorTarget;
import wallpaper.WallpaperPage;
import widgets.ArrowButtonView;
import app.widgets.ArrowFrameView;
import app.widgets.ArrowView;
import app.widgets.BatteryView;
import app.widgets.BrightnessView;
import app.widgets.ClockView;
import app.widgets.LineIconView;
import app.widgets.NoteWidget;
import app.widgets.QuickSettingsWidget;
import app.widgets.QuotesWidget;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Stack;

/**
 * Shared state is split in two. Static fields (page stack, clock values, connectivity flags,
 * registry, instance) live as long as the process and so survive recreate(). Instance fields are
 * rebuilt by each onCreate. Many methods reach their state through the static instance field
 * rather than through this.
 */
public class Launcher extends BaseActivity {
    /**
     * Set in onCreate from ViewRegistry.instance after its lists are cleared. Widgets built on
     * every page register here, so that theme, font and clock updates can reach them without
     * holding a direct reference.
     */
    public static ViewRegistry viewRegistry;
    /**
     * Last minute, hour and day of month that clockUpdater has seen. They are static, so they keep
     * their values across recreate(), and a new activity in the same minute does not count as a
     * change.
     */
    public static int lastMinute;
    public static int lastHour;
    public static int lastDay;
    /**
     * True between onResume and onPause; it is set here and not read elsewhere in this class.
     */
    public static boolean resumed;
    /**
     * Tint states currently applied to the quick-settings icons for wifi (A), bluetooth (B),
     * airplane mode (C) and mobile data (D). onStart sets them directly, and clockUpdater flips
     * each one only when its latest reading differs.
     */
    public static boolean flagAState;
    public static boolean flagBState;
    public static boolean flagCState;
    public static boolean flagDState;
    /**
     * Readings sampled by clockUpdater on every fifth tick. They are compared with the flag states
     * above to decide which icon needs a new tint.
     */
    public static boolean latestFlagA;
    public static boolean latestFlagB;
    public static boolean latestFlagC;
    public static boolean latestFlagD;
    /**
     * The running activity, assigned early in onCreate before anything that reads
     * Launcher.instance. After recreate() it points at the newest activity.
     */
    public static Launcher instance;
    public static final LauncherHolder holder = new LauncherHolder();
    /**
     * Posts clockUpdater at whole-second uptime marks. It is shared by every activity instance, so
     * each start path removes pending callbacks before it runs the updater again.
     */
    public static final Handler clockHandler = new Handler();
    /**
     * Ticks since the last connectivity sample. It reaches 5, triggers the sample, and is reset to
     * 0 by the UI runnable that applies the result.
     */
    public static int tickCount = 0;
    /**
     * Tags of the overlay and settings pages that are open on top of the home screen; an empty
     * stack means plain home. popPage rebuilds the page for the new top tag, and clearAdLayout and
     * showBannerAd use the stack size to decide what to do with the banner.
     */
    public static final Stack<String> pageStack = new Stack<>();
    /**
     * The static block below adds the package-added and package-fully-removed actions and the
     * "package" data scheme to this filter. packageReceiver is registered with it in onCreate.
     */
    public static final IntentFilter packageFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
    public int screenHeight;
    /**
     * Layout unit equal to one sixtieth of the screen width, e.g. 1080 / 60 = 18 px. Margins,
     * paddings and icon sizes throughout this class are multiples of it.
     */
    public int unitSize;
    public DbHelper dbHelper;
    public RelativeLayout fragmentHolder;
    public HomePanelBuilder homePanelBuilder;
    public float slideOffset;
    public LauncherPrefs prefs;
    public RelativeLayout loadingLayout;
    public RelativeLayout mainBackground;
    public TextView themeColorLabel;
    public TextView wallpaperLabel;
    public TextView settingsLabel;
    public InterstitialAd interstitialAd;
    public AdView bannerAdView;
    public RelativeLayout adLayout;
    public PlaybackController playbackController;
    public NotesController notesController;
    public SlidingUpPanelLayout slidingLayout;
    public AllAppsPanel allAppsPanel;
    public RelativeLayout allAppsLayout;
    public int pageIndex;
    /**
     * Overlay that gets the first chance at back and home presses, through handleBack and
     * handleHome. The search overlay and the terms dialog install themselves here, and popPage
     * clears it.
     */
    public BackHandler backHandler;
    public ActivityResultLauncher resultLauncher;
    public String appPackageName;
    public String extraInfo;
    public String databaseName;
    public String backupEncoded;
    public String primaryEncoded;
    public String secondaryEncoded;
    public String tertiaryEncoded;
    public String versionLabel;
    /**
     * Cached typeface. getTypeface fills it lazily, and setFont and onCreate replace it; applyFont
     * pushes it to the views.
     */
    public Typeface typeface;
    /**
     * Theme colour as hex digits without '#', read lazily from prefs by getThemeColor. It is
     * prefixed with '#' or with an alpha pair such as "26" before parsing.
     */
    public String themeColor;
    /**
     * Eighteen percent of the screen height (2340 → 421 px). It is used both as the dock seat
     * height and as the collapsed height of the sliding panel, so the dock alone shows while the
     * drawer is closed.
     */
    public int dockHeight;
    public CustomViewPager pager;
    public RelativeLayout backgroundSetting;
    public String fontColor;
    public String secondaryColor;
    /**
     * Grid column count read from prefs in onCreate and copied into the search overlay's grid
     * config.
     */
    public int gridColumns;
    /**
     * Icon shape width in px, derived in onCreate from two percentages of the screen width.
     */
    public int iconShapeWidth;
    /**
     * Dock apps loaded from the database. When the table is empty, a fresh list from AppListLoader
     * is used instead.
     */
    public List<AppEntry> appList;
    public RelativeLayout spareLayout;
    /**
     * Lazily read app list style, "GRID_TYPE" when nothing is stored.
     */
    public String appListType;
    /**
     * Mirrors the notification-type preference. refreshAppIcons also uses it as the edit-mode
     * switch for the icon slots.
     */
    public boolean badgesEnabled;
    public String notificationColor;
    public int screenWidth;
    /**
     * The three pages built by the LauncherPagerAdapter constructor, indexed by pager position.
     * The constructor clears the list first, so a new adapter never sees pages from an older one.
     */
    public final ArrayList<RelativeLayout> pageViews = new ArrayList<>();
    /**
     * True while the window is attached. clockUpdater returns without rescheduling when it is
     * false, which ends the tick chain until onAttachedToWindow or onResume runs the updater
     * again.
     */
    public boolean attached = false;
    /**
     * Negative one means "not loaded yet"; getFontSize replaces it with the stored preference on
     * first use.
     */
    public int fontSize = -1;

    // Keeps the drawer and the dock in step with installed packages.
    public final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Only two actions are handled: full removal, and that only while the drawer panel
            // exists, and addition, which rebuilds the app list.
            String action = intent.getAction();
            if ("android.intent.action.PACKAGE_FULLY_REMOVED".equals(action)) {
                AllAppsPanel panel = Launcher.this.allAppsPanel;
                if (panel != null) {
                    // Keys take the form "activity##package", the same order in which the saved
                    // list and the replacement checks below join their parts.
                    HashSet<String> installed = new HashSet<>();
                    PackageManager packageManager = Launcher.instance.getPackageManager();
                    Intent launcherIntent = new Intent("android.intent.action.MAIN", null);
                    launcherIntent.addCategory("android.intent.category.LAUNCHER");
                    int i = 0;
                    // Querying ACTION_MAIN with CATEGORY_LAUNCHER lists every launchable activity
                    // still installed. An entry whose activityInfo access throws is skipped
                    // instead of aborting the scan.
                    for (ResolveInfo info : packageManager.queryIntentActivities(launcherIntent, 0)) {
                        try {
                            installed.add(info.activityInfo.name + "##" + info.activityInfo.packageName);
                        } catch (Exception ignored) {}
                    }
                    // This launcher always counts as installed, under its own key.
                    installed.add("com.lw.hitechcircuit.launcher2.Launcher##com.lw.hitechcircuit.launcher2");
                    // Hidden apps are passed to SavedAppList.fillUp, together with the kept keys,
                    // when the saved list is refilled below.
                    HashSet<String> hiddenApps = DbHelper.instance.loadHiddenApps();
                    int index = 0;
                    // Walks the drawer's apps until the first one whose key is missing from the
                    // installed set. Only that first missing app is handled, because the loop
                    // breaks right after rewriting the saved list; installed apps just advance the
                    // index.
                    while (index < panel.apps.size()) {
                        if (installed.contains(panel.apps.get(index).getKey())) {
                            index++;
                            i = 0;
                            continue;
                        }
                        String removedKey = panel.apps.get(index).getKey();
                        LauncherPrefs settings = AppSettings.getPrefs();
                        // The saved list is a string of entries separated by "//", each holding
                        // name##package##activity, e.g.
                        // "Notes##pkg.a##pkg.a.Main//Mail##pkg.b##pkg.b.Start//".
                        String savedApps = settings.getAppList();
                        HashSet<String> keptApps = new HashSet<>();
                        if (savedApps != null) {
                            String[] entries = savedApps.split("//");
                            StringBuilder builder = new StringBuilder();
                            int length = entries.length;
                            int count = 1;
                            // Rebuilds the list without the removed app. An entry must split into
                            // exactly three non-blank parts to be kept, and count starts at 1, so
                            // at most seven entries survive (the kept ones at counts 1 to 7).
                            for (; i < length; i++) {
                                String[] parts = entries[i].split("##");
                                if (parts.length == 3 && parts[2] != null && !parts[2].isEmpty() && !parts[2].trim().equals("")
                                        && parts[1] != null && !parts[1].isEmpty() && !parts[1].trim().equals("")
                                        && parts[0] != null && !parts[0].isEmpty() && !parts[0].trim().equals("")) {
                                    String name = parts[0];
                                    String packageName = parts[1];
                                    String activityName = parts[2];
                                    // The removed key is compared as activity##package, the order
                                    // used by the installed set and by getKey, so the entry for
                                    // the uninstalled app is dropped.
                                    if (!removedKey.equals(activityName + "##" + packageName) && count <= 7) {
                                        builder.append(name).append("##").append(packageName).append("##");
                                        builder.append(activityName);
                                        builder.append("//");
                                        keptApps.add(activityName + "##" + packageName);
                                        count++;
                                    }
                                }
                            }
                            // fillUp receives the kept keys and the hidden set along with the
                            // builder. The result replaces the stored list only when a list was
                            // stored at all; a null list is left untouched.
                            SavedAppList.fillUp(keptApps, builder, hiddenApps);
                            settings.setAppList(builder.toString());
                        }
                        // Stops after the first missing app; the dock repair below then runs once
                        // for this removal.
                        break;
                    }
                    String[] replacement;
                    // The labelled block picks the first suggested app that is still installed as
                    // the replacement for missing dock entries. replacement stays null when there
                    // are no suggestions or none of them is installed.
                    found: {
                        if (panel.suggestedApps != null) {
                            for (int j = 0; j < panel.suggestedApps.size(); j++) {
                                String name = panel.suggestedApps.get(j).name;
                                String packageName = panel.suggestedApps.get(j).packageName;
                                String activityName = panel.suggestedApps.get(j).activityName;
                                if (installed.contains(activityName + "##" + packageName)) {
                                    replacement = new String[]{name, packageName, activityName};
                                    break found;
                                }
                            }
                        }
                        replacement = null;
                    }
                    // Dock icons and folders are changed only when a replacement exists. Without
                    // one, the saved-list rewrite above still stands and the dock keeps its
                    // entries.
                    if (replacement != null && replacement.length == 3) {
                        ViewRegistry registry = Launcher.viewRegistry;
                        String name = replacement[0];
                        String packageName = replacement[1];
                        String activityName = replacement[2];
                        ArrayList slots = registry.iconSlots;
                        boolean changed;
                        if (slots != null) {
                            changed = false;
                            // An ICON slot whose app is gone takes the replacement app but keeps
                            // its icon number. A FOLDER slot with at least one missing child is
                            // rebuilt, with each missing child swapped for the replacement. Any
                            // other slot type is skipped, and changed is set only when some slot
                            // was reassigned.
                            for (IconSlot slot : (ArrayList<IconSlot>) slots) {
                                if (slot.getIconType() != null && "ICON".equals(slot.getIconType())) {
                                    // The entry is built before the install check and is used only
                                    // when the slot's app key is no longer installed.
                                    AppEntry entry = new AppEntry(slot.getIconNum(), name, packageName, activityName, "ICON", "", null);
                                    if (installed.contains(slot.getAppKey())) {
                                        continue;
                                    }
                                    slot.setConfiguredApp(entry);
                                } else {
                                    if (slot.getIconType() == null || !"FOLDER".equals(slot.getIconType())) {
                                        continue;
                                    }
                                    AppEntry configuredApp = slot.getConfiguredApp();
                                    if (configuredApp.children == null) {
                                        continue;
                                    }
                                    // Collects the positions of missing children only to decide
                                    // whether the folder needs rebuilding; an empty list skips the
                                    // folder unchanged.
                                    ArrayList<Integer> missing = new ArrayList<>();
                                    for (int j = 0; j < configuredApp.children.size(); j++) {
                                        if (!installed.contains(configuredApp.children.get(j).getKey())) {
                                            missing.add(Integer.valueOf(j));
                                        }
                                    }
                                    if (missing.size() <= 0) {
                                        continue;
                                    }
                                    ArrayList<AppEntry> children = new ArrayList<>();
                                    for (int j = 0; j < configuredApp.children.size(); j++) {
                                        AppEntry child = configuredApp.children.get(j);
                                        if (!installed.contains(child.getKey())) {
                                            // A missing child becomes the replacement app but
                                            // keeps its own icon number, type and extra. Installed
                                            // children are copied field by field, so the folder
                                            // gets a fresh child list.
                                            children.add(new AppEntry(child.iconNum, name, packageName, activityName, child.type,
                                                    child.extra, null));
                                        } else {
                                            children.add(new AppEntry(child.iconNum, child.name, child.packageName,
                                                    child.activityName, child.type, child.extra, null));
                                        }
                                    }
                                    // The folder entry keeps its name and extra, has empty package
                                    // and activity, and holds the rebuilt children under type
                                    // "FOLDER".
                                    slot.setConfiguredApp(new AppEntry(slot.getIconNum(), configuredApp.name, "", "", "FOLDER",
                                            configuredApp.extra, children));
                                }
                                changed = true;
                            }
                        } else {
                            changed = false;
                        }
                        if (changed) {
                            ArrayList sortedSlots = Launcher.viewRegistry.iconSlots;
                            if (sortedSlots != null) {
                                // Slots are sorted with IconOrderComparator before saving, so the
                                // stored dock order follows the comparator and not registration
                                // order. Each slot is cast to IconSlotView to read its configured
                                // app.
                                Collections.sort(sortedSlots, new IconOrderComparator());
                                ArrayList<AppEntry> dockApps = new ArrayList<>();
                                for (IconSlot slot : (ArrayList<IconSlot>) sortedSlots) {
                                    dockApps.add(((IconSlotView) slot).getConfiguredApp());
                                }
                                // An empty slot list saves nothing, which leaves the stored dock
                                // as it was.
                                if (dockApps.size() > 0) {
                                    DbHelper.instance.saveDockApps(dockApps, Launcher.instance, AppSettings.getPrefs());
                                }
                            }
                        }
                    }
                    // Reloads the app settings and then lifts the layout suppression on the
                    // drawer's RecyclerView, so the drawer lays out its items again.
                    AppSettings.getInstance().reload();
                    panel.recycler.suppressLayout(false);
                    return;
                }
            } else if ("android.intent.action.PACKAGE_ADDED".equals(action)) {
                // A new package rebuilds the app list through AppLoader; the dock is not touched
                // in this branch.
                AppLoader.from(Launcher.instance).load();
            }
        }
    };

    // Ticks once per second and refreshes the widgets when minute, hour or day change.
    public final Runnable clockUpdater = new Runnable() {
        // Per-tick flags. The UI runnable posted during the same tick reads them, so they are
        // reset at the start of every run before the comparisons.
        public boolean minuteChanged;
        public boolean hourChanged;
        public boolean dayChanged;

        @Override
        public final void run() {
            // A detached window stops the chain: returning here skips the rescheduling at the end
            // of run.
            if (!Launcher.this.attached) {
                return;
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            // Calendar field 12 is MINUTE, 11 is HOUR_OF_DAY and 5 is DAY_OF_MONTH. The hour is
            // checked only when the minute changed, and the day only when the hour changed. At
            // 23:59 → 00:00 from the 5th to the 6th, all three flags are set on the same tick. The
            // statics start at 0, so the first tick of a process flags any minute other than 0.
            int minute = calendar.get(12);
            int day = 0;
            minuteChanged = false;
            dayChanged = false;
            hourChanged = false;
            if (minute != Launcher.lastMinute) {
                Launcher.lastMinute = minute;
                minuteChanged = true;
                int hour = calendar.get(11);
                if (Launcher.lastHour != hour) {
                    Launcher.lastHour = hour;
                    hourChanged = true;
                    day = calendar.get(5);
                    if (Launcher.lastDay != day) {
                        Launcher.lastDay = day;
                        dayChanged = true;
                    }
                }
            }
            // On the fifth tick the four connectivity states are read off the main thread. The UI
            // runnable compares them with the applied states and resets tickCount to 0.
            if (++Launcher.tickCount >= 5) {
                Launcher.latestFlagA = AppUtils.isWifiEnabled();
                Launcher.latestFlagB = AppUtils.isBluetoothEnabled();
                Launcher.latestFlagC = AppUtils.isAirplaneModeEnabled();
                Launcher.latestFlagD = AppUtils.isDataEnabled();
            }
            // UI work is posted only when a time field changed or a sample was taken. Other ticks
            // just reschedule.
            if (minuteChanged || hourChanged || dayChanged || Launcher.tickCount >= 5) {
                Activity activity = Launcher.instance;
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            // A new minute redraws the clock and refreshes brightness. Each widget
                            // is invalidated only while attached to a window.
                            if (minuteChanged) {
                                ClockTarget clock = Launcher.viewRegistry.clock;
                                if (clock != null) {
                                    ClockView clockView = (ClockView) clock;
                                    clockView.updateTime();
                                    if (clockView.attached) {
                                        clockView.invalidate();
                                    }
                                }
                                BrightnessTarget brightness = Launcher.viewRegistry.brightness;
                                if (brightness != null) {
                                    ((BrightnessView) brightness).refresh();
                                }
                            }
                            // A new day refreshes the calendar widget and all registered views,
                            // then runs the daily wallpaper change.
                            if (dayChanged) {
                                CalendarTarget display = Launcher.viewRegistry.display;
                                if (display != null) {
                                    display.refresh();
                                }
                                Launcher.viewRegistry.refresh();
                                Launcher launcher = Launcher.this;
                                // The daily wallpaper change is opt-in. Today's date as dd/MM/yyyy
                                // is compared with the stored date, so the wallpaper changes at
                                // most once per calendar date. nextInt(129) picks a number from 0
                                // to 128.
                                if (launcher.prefs.getBoolPref(R.string.pref_key__wallpaper_change, false)) {
                                    String today = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                                            .format(new Date());
                                    if (!today.equals(launcher.prefs.getStringPref(R.string.pref_key__wallpaper_change_date,
                                            "03/05/2023"))) {
                                        LauncherPrefs settings = launcher.prefs;
                                        int wallpaperNumber = new Random().nextInt(129);
                                        String color = Launcher.instance.getThemeColor();
                                        settings.setWallpaperNumber(wallpaperNumber);
                                        DisplayMetrics metrics = new DisplayMetrics();
                                        launcher.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
                                        int widthPixels = metrics.widthPixels;
                                        int heightPixels = metrics.heightPixels;
                                        // Wallpaper size adds the navigation bar height to the
                                        // real display size. With 1080 × 2400 and a 126 px bar,
                                        // integer division gives ratio 0, so the width stays 1080
                                        // and the height becomes 2526.
                                        int ratio = widthPixels / heightPixels;
                                        int wallpaperHeight = AppUtils.getNavBarHeight() + heightPixels;
                                        int wallpaperWidth = AppUtils.getNavBarHeight() * ratio + widthPixels;
                                        try {
                                            View view = WallpaperRenderer.render(wallpaperNumber, launcher, wallpaperWidth,
                                                    wallpaperHeight, color, -1, false);
                                            view.setLayoutParams(new RelativeLayout.LayoutParams(wallpaperWidth, wallpaperHeight));
                                            view.setBackgroundColor(0);
                                            AppUtils.addWallpaperView(view, launcher, wallpaperWidth, wallpaperHeight);
                                        } catch (Exception e1) {
                                            View view = WallpaperRenderer.render(1, launcher, wallpaperWidth, wallpaperHeight,
                                                    color, 0, false);
                                            view.setLayoutParams(new RelativeLayout.LayoutParams(wallpaperWidth, wallpaperHeight));
                                            view.setBackgroundColor(0);
                                            AppUtils.addWallpaperView(view, launcher, wallpaperWidth, wallpaperHeight);
                                        }
                                        // The date is stored after either render path, so later
                                        // day-change ticks on the same date skip the change.
                                        launcher.prefs.putStringPref(R.string.pref_key__wallpaper_change_date, today);
                                    }
                                }
                            }
                            // Each of the four flags is flipped with ^= true only when its applied
                            // state differs from the latest reading. Its icon is re-tinted only
                            // then, which avoids redrawing the widget on every sample.
                            if (Launcher.tickCount >= 5) {
                                Launcher.tickCount = 0;
                                if (Launcher.flagAState != Launcher.latestFlagA) {
                                    Launcher.flagAState ^= true;
                                    boolean state = Launcher.flagAState;
                                    Tintable tintable = Launcher.viewRegistry.quickSettings;
                                    if (tintable != null) {
                                        QuickSettingsWidget widget = (QuickSettingsWidget) tintable;
                                        widget.tintIcon(state, widget.wifiIcon);
                                        if (widget.attached) {
                                            widget.invalidate();
                                        }
                                    }
                                }
                                if (Launcher.flagBState != Launcher.latestFlagB) {
                                    Launcher.flagBState ^= true;
                                    boolean state = Launcher.flagBState;
                                    Tintable tintable = Launcher.viewRegistry.quickSettings;
                                    if (tintable != null) {
                                        QuickSettingsWidget widget = (QuickSettingsWidget) tintable;
                                        widget.tintIcon(state, widget.bluetoothIcon);
                                        if (widget.attached) {
                                            widget.invalidate();
                                        }
                                    }
                                }
                                if (Launcher.flagCState != Launcher.latestFlagC) {
                                    Launcher.flagCState ^= true;
                                    boolean state = Launcher.flagCState;
                                    Tintable tintable = Launcher.viewRegistry.quickSettings;
                                    if (tintable != null) {
                                        QuickSettingsWidget widget = (QuickSettingsWidget) tintable;
                                        widget.tintIcon(state, widget.airplaneIcon);
                                        if (widget.attached) {
                                            widget.invalidate();
                                        }
                                    }
                                }
                                if (Launcher.flagDState != Launcher.latestFlagD) {
                                    Launcher.flagDState ^= true;
                                    boolean state = Launcher.flagDState;
                                    Tintable tintable = Launcher.viewRegistry.quickSettings;
                                    if (tintable != null) {
                                        QuickSettingsWidget widget = (QuickSettingsWidget) tintable;
                                        widget.tintIcon(state, widget.dataIcon);
                                        if (widget.attached) {
                                            widget.invalidate();
                                        }
                                    }
                                }
                                // The battery widget is refreshed on every sampling tick, whether
                                // or not a flag changed.
                                BatteryTarget battery = Launcher.viewRegistry.battery;
                                if (battery != null) {
                                    BatteryView batteryView = (BatteryView) battery;
                                    batteryView.refreshBattery();
                                    if (batteryView.attached) {
                                        batteryView.invalidate();
                                    }
                                }
                            }
                        }
                    });
                }
            }
            // Schedule the next tick on the next full second.
            long uptime = SystemClock.uptimeMillis();
            // Rounds up to the next whole second of uptime. uptime 12345 gives 1000 − 345 + 12345
            // = 13000. An exact multiple such as 13000 gives 14000, a full second later.
            long nextTick = 1000L - uptime % 1000L + uptime;
            // Posts the same runnable again. onAttachedToWindow, onResume and onPause remove
            // pending posts first, so two start paths do not leave two tick chains running.
            Launcher.clockHandler.postAtTime(Launcher.this.clockUpdater, nextTick);
        }
    };

    static {
        // Package add and full removal are delivered with package: data URIs, so the "package"
        // scheme goes in alongside the actions.
        packageFilter.addAction("android.intent.action.PACKAGE_ADDED");
        packageFilter.addAction("android.intent.action.PACKAGE_FULLY_REMOVED");
        packageFilter.addDataScheme("package");
    }

    /**
     * Scales the pager about its top centre: pivot type 1 is RELATIVE_TO_SELF, with x at 0.5 and y
     * at 0. fillAfter keeps the final scale after the 300 ms run. shrinkPager passes 1.0 → 0.8
     * with isOpening true, and restorePager passes 0.8 → 1.0 with isOpening false.
     */
    public static void animateScale(View view, float from, float to, final boolean isOpening) {
        Animation animation = new ScaleAnimation(from, to, from, to, 1, 0.5F, 1, 0.0F);
        animation.setFillAfter(true);
        animation.setDuration(300L);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationEnd(Animation finished) {
                // Opening shows the settings strip once the shrink finishes.
                if (isOpening) {
                    Launcher.instance.backgroundSetting.setVisibility(View.VISIBLE);
                }
                // Closing removes the white tint and clears MainScreen.pagerScaled. The next check
                // then clears the animation and hides the settings strip.
                if (!isOpening) {
                    Launcher.instance.pager.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                    MainScreen.pagerScaled = false;
                }
                // After an opening run pagerScaled is still true, set at start, so this block is
                // skipped and the pager stays shrunk with the strip visible.
                if (!MainScreen.pagerScaled) {
                    Launcher.instance.pager.clearAnimation();
                    Launcher.instance.backgroundSetting.setVisibility(View.GONE);
                }
            }

            @Override
            public final void onAnimationStart(Animation started) {
                if (isOpening) {
                    // Opening tints the pager white at alpha 0x33 (about 20 %) and marks it scaled
                    // as soon as the animation starts.
                    Launcher.instance.pager.setBackgroundColor(Color.parseColor("#33FFFFFF"));
                    MainScreen.pagerScaled = true;
                }
            }

            @Override
            public final void onAnimationRepeat(Animation repeated) {}
        });
    }

    /**
     * Turns auto-lock off and schedules a recreate. refreshState runs first, because
     * restartActivity only posts the recreate with a 5 ms delay.
     */
    public final void reloadSettings() {
        prefs.setAutoLock(false);
        restartActivity();
        AppUtils.refreshState();
    }

    /**
     * Pushes the badgesEnabled value to every icon slot as its edit mode, then refreshes the
     * drawer and rebinds its adapter.
     */
    public final void refreshAppIcons() {
        ViewRegistry registry = viewRegistry;
        // Edit mode for the icon slots follows the badgesEnabled field.
        boolean editMode = instance.badgesEnabled;
        ArrayList slots = registry.iconSlots;
        if (slots != null) {
            for (IconSlot slot : (ArrayList<IconSlot>) slots) {
                slot.setEditMode(editMode);
            }
        }
        AllAppsTarget target = registry.allAppsTarget;
        if (target != null) {
            AllAppsPanel panel = (AllAppsPanel) target;
            panel.refresh();
            RecyclerView.Adapter adapter = panel.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The transformer is applied to the current pager, which is then recreated. The new onCreate
     * sets the transformer again from prefs.getPageAnimation().
     */
    public final void setPageAnimation(int page) {
        instance.pager.setPageTransformer(true, AppUtils.pageTransformer(page));
        restartActivity();
    }

    /**
     * Applies the colour to the running views only; nothing is written to prefs here. Both
     * themeColor and secondaryColor take the value, so icon tint follows the theme. Each
     * registered widget type gets the colour and is invalidated only while attached.
     */
    public final void applyThemeColor(String color) {
        this.themeColor = color;
        secondaryColor = color;
        ViewRegistry registry = viewRegistry;
        ClockTarget clock = registry.clock;
        if (clock != null) {
            ClockView clockView = (ClockView) clock;
            if (clockView.attached) {
                clockView.invalidate();
            }
        }
        CalendarTarget display = registry.display;
        if (display != null) {
            display.setColor(color);
        }
        BatteryTarget battery = registry.battery;
        if (battery != null) {
            BatteryView batteryView = (BatteryView) battery;
            batteryView.accentColor = color;
            if (batteryView.attached) {
                batteryView.invalidate();
            }
        }
        BrightnessTarget brightness = registry.brightness;
        if (brightness != null) {
            BrightnessView brightnessView = (BrightnessView) brightness;
            brightnessView.colorHex = color;
            if (brightnessView.attached) {
                brightnessView.invalidate();
            }
        }
        ArrayList buttonTargets = registry.buttonTargets;
        if (buttonTargets != null) {
            for (WeatherTarget target : (ArrayList<WeatherTarget>) buttonTargets) {
                target.setColor(color);
            }
        }
        Tintable quickSettings = registry.quickSettings;
        if (quickSettings != null) {
            QuickSettingsWidget widget = (QuickSettingsWidget) quickSettings;
            widget.colorHex = color;
            widget.updateToggles();
            if (widget.attached) {
                widget.invalidate();
            }
        }
        ArrayList colorTargets = registry.colorTargets;
        if (colorTargets != null) {
            for (ColorTarget target : (ArrayList<ColorTarget>) colorTargets) {
                target.setColor(color);
            }
        }
        ArrayList slots = registry.iconSlots;
        if (slots != null) {
            for (IconSlot slot : (ArrayList<IconSlot>) slots) {
                slot.setColor(color);
            }
        }
        AllAppsTarget target = registry.allAppsTarget;
        if (target != null) {
            AllAppsPanel panel = (AllAppsPanel) target;
            panel.refresh();
            View panelView = panel.panelController;
            if (panelView != null) {
                panelView.invalidate();
            }
        }
        // Only song rows currently on screen are recoloured directly, because their view holders
        // exist. The adapter's colour field plus notifyDataSetChanged covers rows bound later.
        PlaybackController controller = playbackController;
        if (controller != null) {
            String currentColor = instance.getThemeColor();
            controller.themeColor = currentColor;
            int first = controller.layoutManager.findFirstVisibleItemPosition();
            int last = controller.layoutManager.findLastVisibleItemPosition();
            for (; first <= last; first++) {
                if (controller.songsRecycler.findViewHolderForAdapterPosition(first) instanceof SongListAdapter.SongViewHolder) {
                    SongListAdapter.SongViewHolder holder = (SongListAdapter.SongViewHolder) controller.songsRecycler.findViewHolderForAdapterPosition(first);
                    if (holder != null) {
                        holder.coverView.setBackgroundColor(Color.parseColor("#" + currentColor));
                    }
                }
            }
            SongListAdapter songAdapter = controller.songAdapter;
            if (songAdapter != null) {
                songAdapter.color = currentColor;
                songAdapter.notifyDataSetChanged();
            }
            // Child 1 of the shuffle and repeat button views is the icon image. It is tinted with
            // the theme colour while that mode is on, and white (-1, i.e. 0xFFFFFFFF) while it is
            // off.
            MusicPlayerLayout musicPlayer = MainScreen.screens.musicPlayer;
            if (musicPlayer != null) {
                if (musicPlayer.getShuffleButtonView().getChildAt(1) != null) {
                    if (controller.settings.isShuffle()) {
                        ((ImageView) MainScreen.screens.musicPlayer.getShuffleButtonView().getChildAt(1))
                                .setColorFilter(Color.parseColor("#" + currentColor));
                    } else {
                        ((ImageView) MainScreen.screens.musicPlayer.getShuffleButtonView().getChildAt(1)).setColorFilter(-1);
                    }
                }
                if (MainScreen.screens.musicPlayer.getRepeatButtonView().getChildAt(1) != null) {
                    if (controller.settings.isRepeat()) {
                        ((ImageView) MainScreen.screens.musicPlayer.getRepeatButtonView().getChildAt(1))
                                .setColorFilter(Color.parseColor("#" + currentColor));
                    } else {
                        ((ImageView) MainScreen.screens.musicPlayer.getRepeatButtonView().getChildAt(1)).setColorFilter(-1);
                    }
                }
            }
        }
        // The notes title is restyled in the new colour, and each visible note row gets the colour
        // at alpha 0x26, about 15 % opacity.
        NotesController owner = notesController;
        if (owner != null) {
            String currentColor = instance.getThemeColor();
            owner.themeColor = currentColor;
            TextView title = owner.titleView;
            if (title != null) {
                AppUtils.styleText(title, 30, instance.getFontSize(), currentColor, owner.typeface, 1);
                owner.titleView.invalidate();
            }
            int first = owner.layoutManager.findFirstVisibleItemPosition();
            int last = owner.layoutManager.findLastVisibleItemPosition();
            for (; first <= last; first++) {
                if (owner.notesRecycler.findViewHolderForAdapterPosition(first) instanceof NotesAdapter.NoteViewHolder) {
                    NotesAdapter.NoteViewHolder holder = (NotesAdapter.NoteViewHolder) owner.notesRecycler.findViewHolderForAdapterPosition(first);
                    if (holder != null) {
                        holder.itemView.setBackgroundColor(Color.parseColor("#26" + currentColor));
                    }
                }
            }
        }
        // The custom keyboard for the stored style takes the theme colour too, so it matches the
        // rest of the screen.
        KeyboardFactoryUpdateThemeColor.updateKeyboard(prefs.getKeyboardStyle(), instance.getThemeColor());
    }

    /**
     * Animates back to full size only when the pager is shrunk. The flag is cleared right away as
     * well as when the animation ends, so a second call during the animation does nothing.
     */
    public final void restorePager() {
        if (MainScreen.pagerScaled) {
            animateScale(instance.pager, 0.8F, 1.0F, false);
            MainScreen.pagerScaled = false;
        }
    }

    /**
     * Does nothing while an ad is already held. The test or live unit id is chosen from the
     * show_test_ads preference, which onCreate resets to false on every start.
     */
    public final void loadInterstitialAd() {
        if (interstitialAd == null) {
            String adUnitId = prefs.getBoolPref(R.string.pref_key__show_test_ads, false)
                    ? instance.getResources().getString(R.string.ads_interstitial_id_test)
                    : instance.getResources().getString(R.string.ads_interstitial_id);
            Log.d("Checkads", "Loading ads request send. ads will load in some time");
            // Loading is asynchronous: interstitialAd stays null until onAdLoaded runs, and is set
            // back to null when loading fails.
            AdRequest request = new AdRequest.Builder().build();
            InterstitialAd.load(instance, adUnitId, request, new InterstitialAdLoadCallback() {
                @Override
                public final void onAdFailedToLoad(LoadAdError error) {
                    Launcher.this.interstitialAd = null;
                }

                @Override
                public final void onAdLoaded(InterstitialAd ad) {
                    Launcher.this.interstitialAd = ad;
                    // AdCallback clears the held ad when it is dismissed or fails to show, and
                    // after a dismissal it starts the next load.
                    ad.setFullScreenContentCallback(new AdCallback(this));
                }
            });
        }
    }

    /**
     * With an ad ready, shows it, restarts the count at 1 and clears the pending flag. Without
     * one, clears the flag and starts a load; it does not wait for that load to show anything.
     */
    public final void showInterstitialAd() {
        Log.d("Checkads", "Now display ads");
        InterstitialAd ad = interstitialAd;
        if (ad != null) {
            ad.show(instance);
            prefs.setAdCount(1);
            prefs.setAdsPending(false);
        } else {
            prefs.setAdsPending(false);
            Log.d("Checkads", "The interstitial ad wasn't ready yet.");
            loadInterstitialAd();
        }
    }

    /**
     * Shrinks only when not already shrunk; animateScale then shows the settings strip when the
     * shrink ends.
     */
    public final void shrinkPager() {
        if (!MainScreen.pagerScaled) {
            animateScale(instance.pager, 1.0F, 0.8F, true);
            MainScreen.pagerScaled = true;
        }
    }

    /**
     * Actions come from the shortcut preferences. "NONE" and any unknown value fall through with
     * no effect.
     */
    public final void runShortcutAction(String action) {
        switch (action) {
            case "OPEN_SETTING":
                AppUtils.openEditRow();
                break;
            case "QUICK_SEARCH": {
                // QUICK_SEARCH builds the whole search overlay in code and shows it through
                // setUiVisible with the tag "SEARCH". The pager is hidden while the overlay is up.
                SearchOverlay search = new SearchOverlay();
                if (MainScreen.screens != null) {
                    View pagerView = Launcher.instance.pager;
                    if (pagerView != null) {
                        pagerView.setVisibility(View.INVISIBLE);
                    }
                }
                Launcher.instance.getPackageManager();
                AppUtils.setStatusColors("000000", "000000");
                (search.rootLayout = new RelativeLayout(search.context)).setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
                LinearLayout transparentContainer = new LinearLayout(search.context);
                transparentContainer.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
                transparentContainer.setBackgroundColor(0);
                transparentContainer.setOrientation(LinearLayout.VERTICAL);
                transparentContainer.setOnClickListener(CloseOnClickListener.instance);
                search.rootLayout.addView(transparentContainer);
                Launcher launcher = Launcher.instance;
                // The overlay takes over back handling until popPage clears backHandler.
                launcher.backHandler = search;
                // Sizes scale with screen width. At 1080: searchHeight 151; iconPadding 151·90/100
                // = 135, then 135·30/100 = 40; bar height 166. The body is 1080 − 8·18 = 936 wide
                // and 120 high, placed 72 px from the left and 32.4 px from the top.
                int searchHeight = launcher.screenWidth * 14 / 100;
                int iconPadding = searchHeight * 90 / 100 * 30 / 100;
                LinearLayout searchBar = new LinearLayout(search.context);
                searchBar.setLayoutParams(new LinearLayout.LayoutParams(-1, searchHeight * 110 / 100));
                searchBar.setOrientation(LinearLayout.HORIZONTAL);
                RelativeLayout searchBody = new RelativeLayout(search.context);
                searchBody.setLayoutParams(new RelativeLayout.LayoutParams(
                        Launcher.instance.screenWidth - Launcher.instance.unitSize * 8, Launcher.instance.screenWidth / 9));
                searchBody.setY(Launcher.instance.screenWidth * 3 / 100.0F);
                searchBody.setX(Launcher.instance.unitSize * 4);
                // The outer colour is the theme colour at alpha 0x4D, about 30 %; the inner colour
                // is the plain theme colour.
                String outerColor = "4D" + Launcher.instance.getThemeColor();
                String innerColor = Launcher.instance.getThemeColor();
                int unit = Launcher.instance.unitSize;
                AppUtils.applyRoundedBackground(searchBody, outerColor, innerColor, unit / 5, unit * 4);
                // Icon size is 40 % of searchHeight (60 px at 1080) and the cancel icon is 80 % of
                // that (48 px). Rule 15 centres them vertically and rule 11 pins the cancel icon
                // to the right edge.
                int iconSize = searchHeight * 40 / 100;
                search.searchIcon = new ImageView(search.context);
                RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
                search.searchIcon.setLayoutParams(iconParams);
                iconParams.addRule(15);
                search.searchIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                search.searchIcon.setX(iconPadding);
                searchBody.addView(search.searchIcon);
                search.searchIcon.setImageResource(R.drawable.search);
                searchBar.addView(searchBody);
                search.searchField = new EditText(search.context);
                RelativeLayout.LayoutParams fieldParams = new RelativeLayout.LayoutParams(-1, -1);
                search.searchField.setLayoutParams(fieldParams);
                fieldParams.addRule(15);
                search.searchField.setVisibility(View.GONE);
                search.searchField.setId(View.generateViewId());
                search.searchField.setTypeface(Launcher.instance.getTypeface());
                search.searchField.setY(searchHeight / 100.0F);
                View fieldView = search.searchField;
                // The text field starts three icon paddings in, clearing the search icon at one
                // padding.
                float fieldX = iconPadding * 3;
                fieldView.setX(fieldX);
                search.searchField.setBackgroundResource(android.R.color.transparent);
                search.searchField.setBackgroundColor(0);
                search.searchField.setTextSize(14.0F);
                search.searchField.requestFocus();
                search.searchField.setHint(search.context.getResources().getString(R.string.search));
                searchBody.addView(search.searchField);
                search.cancelIcon = new ImageView(search.context);
                int cancelSize = iconSize * 80 / 100;
                RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(cancelSize, cancelSize);
                search.cancelIcon.setLayoutParams(cancelParams);
                cancelParams.addRule(11);
                cancelParams.addRule(15);
                search.cancelIcon.setImageResource(R.drawable.cancel);
                search.cancelIcon.setVisibility(View.GONE);
                search.cancelIcon.setX(-iconPadding);
                search.cancelIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                searchBody.addView(search.cancelIcon);
                int buttonSpace = Launcher.instance.screenWidth / 12;
                search.searchField.setOnEditorActionListener(new SearchEditorAction());
                search.searchIcon.setOnClickListener(new SearchIconClick(search));
                search.active = true;
                // On newer devices without the system-keyboard preference, the custom QWERTY
                // keyboard is attached to the field. Otherwise a new field replaces the reference,
                // and the cancel icon is removed and re-added after the field so it is drawn above
                // it.
                if (AppUtils.isModernDevice() && !LauncherPrefs.instance.useSystemKeyboard()) {
                    new CustomKeyboard(search.activityRef, search.context, R.xml.qwerty_layout)
                            .registerEditText(search.searchField);
                } else {
                    (search.searchField = new EditText(search.context)).setLayoutParams(new LinearLayout.LayoutParams(-1, -1, 3.0F));
                    search.searchField.setVisibility(View.GONE);
                    search.searchField.setId(View.generateViewId());
                    search.searchField.setTypeface(Launcher.instance.getTypeface());
                    search.searchField.setY(searchHeight * 5 / 100.0F);
                    search.searchField.setBackgroundResource(android.R.color.transparent);
                    search.searchField.setBackgroundColor(0);
                    search.searchField.setTextSize(14.0F);
                    search.searchField.setX(fieldX);
                    searchBody.removeView(search.searchField);
                    searchBody.addView(search.searchField);
                    search.searchField.requestFocus();
                    searchBody.removeView(search.cancelIcon);
                    searchBody.addView(search.cancelIcon);
                }
                search.searchField.setVisibility(View.VISIBLE);
                // The watcher is attached before the text is reset, so it sees the empty string.
                SearchTextWatcher textWatcher = search.textWatcher = new SearchTextWatcher(search);
                search.searchField.addTextChangedListener(textWatcher);
                search.searchField.setText("");
                search.searchField.requestFocus();
                search.searchIcon.setImageResource(R.drawable.arrow_back);
                // With the system keyboard chosen, toggleSoftInput with 2 (SHOW_FORCED) opens the
                // keyboard at once.
                if (AppUtils.isModernDevice() && LauncherPrefs.instance.useSystemKeyboard()) {
                    InputMethodManager inputManager = (InputMethodManager) search.activityRef.getSystemService("input_method");
                    if (inputManager != null) {
                        inputManager.toggleSoftInput(2, 0);
                    }
                }
                search.cancelIcon.setOnClickListener(new CancelClickListener(search));
                transparentContainer.addView(searchBar);
                int sectionUnit = Launcher.instance.unitSize;
                search.headerLayout = new RelativeLayout(search.context);
                search.headerLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
                View header = search.headerLayout;
                // The "Apps" label sits five units in and three units below the top. The result
                // list starts one label offset down so it does not cover the label.
                int headerPadding = sectionUnit * 3;
                header.setPadding(0, headerPadding, 0, 0);
                TextView sectionLabel = new TextView(search.context);
                sectionLabel.setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
                sectionLabel.setGravity(Gravity.CENTER);
                int labelOffset = sectionUnit * 5;
                sectionLabel.setX(labelOffset);
                sectionLabel.setText(search.context.getResources().getText(R.string.apps));
                AppUtils.styleText(sectionLabel, 16, 0, "ffffff", Launcher.instance.getTypeface(), 0);
                search.headerLayout.addView(sectionLabel);
                search.resultList = new RecyclerView(search.context, null);
                ViewGroup.MarginLayoutParams resultParams = new RelativeLayout.LayoutParams(-1, -2);
                search.resultList.setLayoutParams(resultParams);
                resultParams.setMargins(0, labelOffset, 0, 0);
                search.resultList.suppressLayout(true);
                search.headerLayout.addView(search.resultList);
                search.resultList.setPadding(headerPadding, 0, sectionUnit * 2, 0);
                // Grid cells at 1080 wide: column padding 86, cell width (1080 − 430) / 4 = 162,
                // cell height 162·160/100 = 259. The four columns match the GridLayoutManager span
                // below.
                int bodyWidth = Launcher.instance.screenWidth;
                int columnPadding = bodyWidth * 8 / 100;
                int[] textSizes = {12};
                int cellWidth = (bodyWidth - columnPadding * 5) / 4;
                int cellHeight = cellWidth * 160 / 100;
                AppGridConfig config = new AppGridConfig();
                config.itemWidth = cellWidth;
                config.itemHeight = cellHeight;
                config.padding = Launcher.instance.unitSize;
                config.iconSizePer = 80;
                config.iconShapePer = 80;
                config.iconPaddingX = AppSettings.getPrefs().getIconPaddingX();
                config.iconPaddingY = AppSettings.getPrefs().getIconPaddingY();
                config.fontSize = Launcher.instance.getFontSize();
                config.fontColor = Launcher.instance.fontColor;
                config.typeface = Launcher.instance.getTypeface();
                int columns = Launcher.instance.gridColumns;
                config.iconColor = Launcher.instance.secondaryColor;
                config.showLabels = true;
                config.columnOffset = 0;
                config.rowOffset = 0;
                config.folderSize = 0;
                config.textSizes = textSizes;
                config.searchMode = true;
                config.editMode = false;
                SearchAdapter adapter = search.adapter = new SearchAdapter(config, search.rootLayout, search);
                search.resultList.setAdapter(adapter);
                // Results start with the saved app list, before anything is typed.
                search.adapter.setItems(SavedAppList.load(search.context, AppSettings.getPrefs()));
                LinearLayoutManager manager = new GridLayoutManager(search.context, 4);
                manager.setOrientation(RecyclerView.VERTICAL);
                search.resultList.setLayoutManager(manager);
                search.resultList.addOnScrollListener(new SearchScrollListener(search));
                transparentContainer.addView(search.headerLayout);
                AppUtils.setUiVisible(search.rootLayout, "SEARCH");
                break;
            }
            // 268435456 is FLAG_ACTIVITY_NEW_TASK. An empty tel: URI opens the dialler with no
            // number filled in.
            case "DIALER": {
                Intent intent = new Intent("android.intent.action.DIAL");
                intent.addFlags(268435456);
                intent.setData(Uri.parse("tel:"));
                Launcher.instance.startActivity(intent);
                break;
            }
            case "OPEN_SYSTEM_SETTING":
                startActivity(new Intent("android.settings.SETTINGS"));
                break;
            case "NONE":
            default:
                break;
        }
    }

    /**
     * Gesture codes come from the pager's GestureListener: 1 is swipe down, 2 is swipe up, 5 is
     * double tap. Codes 3 and 4 (left and right) reach no action. The defaults apply only when no
     * shortcut is stored; first-run setup stores its own values.
     */
    public final void handleGesture(int gesture) {
        if (gesture == 1) {
            runShortcutAction(prefs.getStringPref(R.string.pref_key__swipe_down_shortcut, "OPEN_SETTING"));
        } else if (gesture == 2) {
            runShortcutAction(prefs.getStringPref(R.string.pref_key__swipe_up_shortcut, "OPEN_SETTING"));
        } else if (gesture == 5) {
            runShortcutAction(prefs.getStringPref(R.string.pref_key__double_tap_shortcut, "OPEN_SETTING"));
        }
    }

    /**
     * Read once and cached; later preference changes are not seen until the field is cleared or
     * the activity is recreated.
     */
    public final String getAppListType() {
        if (appListType == null) {
            appListType = prefs.getStringPref(R.string.pref_key__selected_app_list_type, "GRID_TYPE");
        }
        return appListType;
    }

    /**
     * Negative one is the "not loaded" sentinel. A stored 0 is cached like any other value.
     */
    public final int getFontSize() {
        if (fontSize == -1) {
            fontSize = prefs.getIntPref(R.string.pref_key__font_size, 0);
        }
        return fontSize;
    }

    public final String getNotificationColor() {
        if (notificationColor == null) {
            notificationColor = AppSettings.getPrefs().getStringPref(R.string.pref_key__notification_color, "FF0000");
        }
        return notificationColor;
    }

    /**
     * Cached after the first read. applyThemeColor updates the cache directly.
     */
    public final String getThemeColor() {
        if (themeColor == null) {
            themeColor = prefs.getStringPref(R.string.pref_key__theme_color, "00FF00");
        }
        return themeColor;
    }

    /**
     * Falls back in two steps when loading fails: first it stores the default font file and tries
     * again, then it uses Typeface.DEFAULT. Either way the cache is filled.
     */
    public final Typeface getTypeface() {
        if (typeface == null) {
            try {
                typeface = prefs.loadTypeface();
            } catch (Exception e1) {
                try {
                    prefs.setFontFile(LauncherPrefs.DEFAULT_FONT);
                    typeface = prefs.loadTypeface();
                } catch (Exception e2) {
                    typeface = Typeface.DEFAULT;
                }
            }
        }
        return typeface;
    }

    public final void hideBannerAd() {
        ViewGroup group = adLayout;
        // Only acts when the first child is the banner.
        if (group != null && group.getChildCount() > 0 && adLayout.getChildAt(0) instanceof AdView) {
            ((AdView) adLayout.getChildAt(0)).setVisibility(View.GONE);
            // A black background fills the area where the banner was.
            adLayout.setBackgroundColor(Color.BLACK);
        }
    }

    /**
     * Shown only while the terms still need accepting; onResume calls it again on every resume
     * until they are accepted. TermsDialogBackHandler takes back handling, and the status bars are
     * set to black at alpha 0xD9, about 85 %.
     */
    public final void showTermsDialog() {
        if (prefs.needsTerms()) {
            TermsDialogBackHandler callback = new TermsDialogBackHandler();
            Launcher.instance.backHandler = callback;

            final String primaryColor = "D9000000";
            final String secondaryColorHex = "D9000000";

            AppUtils.setStatusColors(primaryColor, secondaryColorHex);

            final Launcher ctx = Launcher.instance;
            final int width = ctx.screenWidth;
            // One fortieth of the width (27 px at 1080) serves as both margin and padding unit for
            // the dialog.
            final int margin = width / 40;
            final int padding = margin;
            final String bgColorHex = "FFFFFF";
            final String textColorHex = "000000";

            Typeface fontTypeface = ctx.getTypeface();
            int textSize = Launcher.instance.getFontSize();

            // root container
            RelativeLayout rootLayout = new RelativeLayout(ctx);
            // A full-height dimmed root with bottom gravity holds a white card, so the card rests
            // at the bottom. The root is clickable so touches do not reach the home screen
            // beneath.
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.MATCH_PARENT));
            rootLayout.setGravity(Gravity.BOTTOM);
            rootLayout.setClickable(true);
            rootLayout.setBackgroundColor(Color.parseColor("#" + primaryColor));

            // inner linear layout
            LinearLayout innerLayout = new LinearLayout(ctx);
            innerLayout.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            innerLayout.setOrientation(LinearLayout.VERTICAL);
            innerLayout.setGravity(Gravity.CENTER_VERTICAL);
            innerLayout.setBackgroundColor(Color.parseColor("#" + bgColorHex));
            rootLayout.addView(innerLayout);

            // title
            TextView titleTextView = new TextView(ctx);
            ViewGroup.MarginLayoutParams titleLp = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleTextView.setLayoutParams(titleLp);
            titleLp.setMargins(0, margin * 3, 0, 0);
            ArcPathHelper.applyLabel(ctx, R.string.lw, titleTextView);
            AppUtils.styleText(titleTextView, 18, textSize, textColorHex, fontTypeface, 1);
            titleTextView.setPadding(padding * 2, 0, padding * 2, 0);
            innerLayout.addView(titleTextView);

            // description
            TextView descriptionTextView = new TextView(ctx);
            ViewGroup.MarginLayoutParams descLp = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            descriptionTextView.setLayoutParams(descLp);
            descLp.setMargins(0, margin / 2, 0, padding * 2);
            descriptionTextView.setText(ctx.getResources().getString(R.string.terms_and_conditions));
            AppUtils.styleText(descriptionTextView, 15, textSize, textColorHex, fontTypeface, 0);
            descriptionTextView.setPadding(padding * 2, 0, padding * 2, 0);
            innerLayout.addView(descriptionTextView);

            // disclaimer
            TextView disclaimerTextView = new TextView(ctx);
            ViewGroup.MarginLayoutParams disclaimerLp = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            disclaimerTextView.setLayoutParams(disclaimerLp);
            disclaimerLp.setMargins(0, padding * 2, 0, 0);
            String disclaimerText = "This App " + ctx.getResources().getString(R.string.do_not_fetch_any_contacts);
            disclaimerTextView.setText(disclaimerText);
            // Extra line spacing of 10 dp is converted to px for this device, with a multiplier of
            // 0.8.
            disclaimerTextView.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, ctx.getResources().getDisplayMetrics()), 0.8f);
            AppUtils.styleText(disclaimerTextView, 14, textSize, textColorHex, fontTypeface, 0);
            disclaimerTextView.setPadding(padding * 2, 0, padding * 2, 0);
            disclaimerTextView.setMaxLines(Integer.MAX_VALUE);
            innerLayout.addView(disclaimerTextView);

            // links layout
            LinearLayout linksLayout = new LinearLayout(ctx);
            ViewGroup.MarginLayoutParams linksLp = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            linksLayout.setLayoutParams(linksLp);
            linksLp.setMargins(0, padding * 2, 0, 0);
            linksLayout.setOrientation(LinearLayout.HORIZONTAL);
            innerLayout.addView(linksLayout);

            TextView seeText = new TextView(ctx);
            seeText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            seeText.setPadding(padding * 2, 0, 0, 0);
            AppUtils.styleText(seeText, 14, textSize, textColorHex, fontTypeface, 0);
            seeText.setText(ctx.getResources().getString(R.string.by_continuing_you_agree));
            linksLayout.addView(seeText);

            TextView websiteTextView = new TextView(ctx);
            websiteTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            websiteTextView.setText(" " + ctx.getResources().getString(R.string.terms_and_conditions));
            AppUtils.styleText(websiteTextView, 14, textSize, textColorHex, fontTypeface, 0);
            websiteTextView.setPadding(0, 0, padding * 2, 0);
            websiteTextView.setTextColor(Color.parseColor("#FE4D00"));
            linksLayout.addView(websiteTextView);
            // Tapping the terms link is handled by WebsiteClickListener, and the privacy link by
            // SupportClickListener.
            websiteTextView.setOnClickListener(new WebsiteClickListener(ctx));

            // privacy layout
            LinearLayout privacyLayout = new LinearLayout(ctx);
            privacyLayout.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            privacyLayout.setOrientation(LinearLayout.HORIZONTAL);
            innerLayout.addView(privacyLayout);

            TextView andText = new TextView(ctx);
            andText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            andText.setPadding(padding * 2, 0, 0, 0);
            andText.setText(ctx.getResources().getString(R.string.and) + " ");
            AppUtils.styleText(andText, 14, textSize, textColorHex, fontTypeface, 0);
            privacyLayout.addView(andText);

            TextView privacyTextView = new TextView(ctx);
            privacyTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            privacyTextView.setText(ctx.getResources().getString(R.string.privacy_policy));
            AppUtils.styleText(privacyTextView, 14, textSize, textColorHex, fontTypeface, 0);
            privacyTextView.setPadding(0, 0, padding * 2, 0);
            privacyTextView.setTextColor(Color.parseColor("#FE4D00"));
            privacyLayout.addView(privacyTextView);
            privacyTextView.setOnClickListener(new SupportClickListener(ctx));

            // button layout
            LinearLayout buttonLayout = new LinearLayout(ctx);
            // The button row is four margins narrower than the card and aligned to the end, which
            // puts Continue at the right.
            ViewGroup.MarginLayoutParams buttonLp = new LinearLayout.LayoutParams(width - (margin * 4), ViewGroup.LayoutParams.WRAP_CONTENT);
            buttonLayout.setLayoutParams(buttonLp);
            buttonLp.setMargins(0, padding * 2, padding * 2, margin * 4);
            buttonLayout.setGravity(Gravity.END);
            buttonLayout.setBackgroundColor(Color.TRANSPARENT);
            innerLayout.addView(buttonLayout);

            TextView continueButton = new TextView(ctx);
            continueButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            continueButton.setText(ctx.getResources().getString(R.string.continu));
            continueButton.setPadding(margin * 3, 0, margin * 3, 0);
            AppUtils.styleText(continueButton, 14, textSize, Launcher.instance.fontColor, fontTypeface, 0);
            continueButton.setBackgroundColor(Color.parseColor("#FE4D00"));
            continueButton.setTextColor(Color.WHITE);
            continueButton.setPadding(margin, margin, margin, margin);
            continueButton.setGravity(Gravity.CENTER);
            buttonLayout.addView(continueButton);
            // AcceptTermsClickListener handles acceptance; until then onBackPressed ignores back.
            continueButton.setOnClickListener(new AcceptTermsClickListener());

            // show ui
            AppUtils.setUiVisible(rootLayout, "TERM_COND_DIALOG");
        }
    }

    /**
     * Pops the current page and clears the holder and the back handler. If tags remain, the page
     * for the new top tag is rebuilt into fragmentHolder and true is returned. When the pop
     * empties the stack, the banner is hidden and false is returned; an empty stack at entry
     * returns false with no change.
     */
    public final boolean popPage() {
        Stack<String> stack = pageStack;
        if (!stack.isEmpty()) {
            stack.pop();
            backHandler = null;
            fragmentHolder.removeAllViews();
            if (!stack.isEmpty()) {
                String pageTag = stack.lastElement();
                switch (pageTag) {
                    // All four settings-style tags rebuild the same SettingsPage.
                    case "SETTING_LOCKED_APP_VIEW":
                    case "SETTING":
                    case "LOCKED_SCREEN_VIEW":
                    case "ICON_PACK":
                        fragmentHolder.addView(new SettingsPage().build());
                        break;
                    case "NOTIFICATION":
                        // Notification and gesture pages are shown through setUiVisible instead of
                        // fragmentHolder, and their tag is popped after the call.
                        AppUtils.setUiVisible(new NotificationPanel().build(), "NOTIFICATION");
                        stack.pop();
                        break;
                    case "LOCKED_APP":
                        // The lock page reuses the package and activity last stored in
                        // PasswordEntryPage's static fields.
                        fragmentHolder.addView(new PasswordEntryPage().buildView(PasswordEntryPage.packageName, PasswordEntryPage.activityName));
                        break;
                    case "APPLY_KEYBOARD":
                        fragmentHolder.addView(new KeyboardPage().build());
                        break;
                    case "WALLPAPER":
                        fragmentHolder.addView(new WallpaperPage().build());
                        break;
                    case "GESTURE":
                        AppUtils.setUiVisible(new GesturePage().build(), "GESTURE");
                        stack.pop();
                        break;
                    // An unknown tag leaves the holder empty but still returns true.
                    default:
                        break;
                }
                return true;
            }
            hideBannerAd();
        }
        return false;
    }

    /**
     * The recreate is posted 5 ms later, so callers can finish their own work first. Music that is
     * playing is stopped, because onDestroy releases the player.
     */
    public final void restartActivity() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                PlaybackController controller = Launcher.this.playbackController;
                if (controller != null) {
                    MediaPlayer player = controller.player;
                    if (player != null && player.isPlaying()) {
                        Launcher.this.playbackController.stopPlayback();
                    }
                }
                Launcher.instance.recreate();
            }
        }, 5L);
    }

    /**
     * Only when no page is open: destroys the banner and removes the ad views. The next
     * showBannerAd call with a page open then builds a new banner.
     */
    public final void clearAdLayout() {
        Stack<String> stack = pageStack;
        if (stack != null && stack.isEmpty()) {
            if (bannerAdView != null) {
                bannerAdView.destroy();
            }
            adLayout.removeAllViews();
        }
    }

    /**
     * Restores default preferences, empties the hidden, locked and notes tables, and points the
     * icon pack back at this app's own package with the "white_appfilter" filter. It then rebuilds
     * the app list and recreates the activity.
     */
    public final void resetLauncher() {
        AppUtils.applyHomeDefaults(homePanelBuilder);
        prefs.putBoolPref(R.string.pref_key__dark_mode, true);
        prefs.putBoolPref(R.string.pref_key__animation_status, true);
        prefs.putIntPref(R.string.pref_key__pager_animation_number, 9);
        prefs.setLibraryLoaded(false);
        prefs.resetSearch();
        prefs.resetDock();
        prefs.resetIconPrefs();
        prefs.resetFonts();
        prefs.resetLayout();
        prefs.resetTheme();
        prefs.resetNotifications();
        prefs.putStringPref(R.string.pref_key__temp_last_new_call_time, "01-01-2019 10:10:40 AM");
        // The stored security answer is cleared, the security code returns to its default, and
        // password and app-lock state are switched off.
        prefs.putStringPref(R.string.pref_key__saved_security_answer, null);
        prefs.setSecurityCode("aaaaa");
        prefs.putBoolPref(R.string.pref_key__is_app_lock_done, false);
        prefs.setPasswordEnabled(false);
        prefs.setTabHidden(Boolean.FALSE);
        prefs.setLockedFlag(Boolean.FALSE);
        prefs.setThemeIndex(0);
        dbHelper.db.execSQL("delete from TAB_HIDDEN_APPS");
        dbHelper.db.execSQL("delete from TAB_LOCKED_APPS");
        dbHelper.db.execSQL("delete from TAB_NOTES");
        prefs.setPrimaryColor("FFFFFF");
        prefs.setSecondaryColor("FFFFFF");
        IconPackState.flag = false;
        String packageName = IconPackState.code = appPackageName;
        prefs.setAppFilter(packageName);
        prefs.setAppFilterName("white_appfilter");
        Launcher launcher = Launcher.instance;
        launcher.notificationColor = "FF0000";
        launcher.prefs.putStringPref(R.string.pref_key__notification_color, "FF0000");
        // The setter writes the preference as well as the field.
        Launcher.instance.setBadgesEnabled(false);
        AppSettings.getInstance().resetAll();
        new AppListLoader().load(this);
        restartActivity();
        Log.d("DevTrace", "Reset app loading called");
    }

    /**
     * Stored under the notification-type preference. refreshAppIcons also reads the field as the
     * icon edit mode.
     */
    public final void setBadgesEnabled(boolean badgesEnabled) {
        this.badgesEnabled = badgesEnabled;
        PrefsEditor editor = prefs;
        editor.putBoolPref(R.string.pref_key__notification_type, badgesEnabled);
    }

    /**
     * No-op before the pager adapter has created the sliding layout.
     */
    public final void setPanelTouchEnabled(boolean enabled) {
        SlidingUpPanelLayout layout = slidingLayout;
        if (layout != null) {
            layout.setTouchEnabled(enabled);
        }
    }

    /**
     * Saves the choice and reloads the cached typeface with the same fallbacks as getTypeface.
     * Views change only when applyFont runs afterwards.
     */
    public final void setFont(String fontFile) {
        prefs.setFontFile(fontFile);
        try {
            typeface = prefs.loadTypeface();
        } catch (Exception e1) {
            try {
                prefs.setFontFile(LauncherPrefs.DEFAULT_FONT);
                typeface = prefs.loadTypeface();
            } catch (Exception e2) {
                typeface = Typeface.DEFAULT;
            }
        }
    }

    /**
     * The count defaults to -12 and first-run setup also sets -12, so 27 qualifying calls pass
     * before the count reaches 15. While canShowAds is false the count keeps climbing. After a
     * show it restarts at 1, and the fifteenth following call can show again.
     */
    public final void maybeShowInterstitial() {
        if (prefs.isAdsEnabled()) {
            int adCount = prefs.getIntPref(R.string.pref_key__ads_count_value_key, -12);
            boolean canShowAds = prefs.getBoolPref(R.string.pref_key__can_show_ads, false);
            Log.d("Checkads", "Ads, CountVal=" + adCount + ", canShowAds=" + canShowAds);
            if (adCount >= 15 && canShowAds) {
                // Loading is asynchronous, so showInterstitialAd right after starting a load finds
                // no ad. It then only clears the pending flag and leaves the count unchanged, and
                // a later call retries.
                if (interstitialAd == null) {
                    Log.d("Checkads", "Ads object become null");
                    loadInterstitialAd();
                }
                showInterstitialAd();
            } else {
                adCount++;
                prefs.setAdCount(adCount);
                prefs.setAdsPending(false);
                AppUtils.allowInterstitials();
            }
        }
    }

    /**
     * Re-shows a hidden banner. When the ad area is empty, a banner is loaded only while a page is
     * open; on the bare home screen nothing happens.
     */
    public final void showBannerAd() {
        ViewGroup group = adLayout;
        if (group != null && group.getChildCount() > 0) {
            if (adLayout.getChildAt(0) instanceof AdView) {
                View banner = (AdView) adLayout.getChildAt(0);
                if (banner.getVisibility() != View.VISIBLE) {
                    banner.setVisibility(View.VISIBLE);
                }
            }
        } else {
            Stack<String> stack = pageStack;
            if (stack != null && stack.size() > 0) {
                loadBannerAd();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A result of -1 is RESULT_OK. Request 1005 returning OK clears temporary data and runs a
        // full reset.
        if (requestCode == 1005 && resultCode == -1) {
            AppUtils.clearTempData();
            Launcher.instance.resetLauncher();
        }
        // Request 241 returning OK enables the password with a short toast, unless app lock is
        // already on. Every other combination, including OK results for the other codes, pops the
        // top page first.
        if (resultCode == -1 && requestCode == 241) {
            if (!prefs.isAppLockEnabled()) {
                BaseActivity activity = Launcher.instance;
                Toast.makeText(activity,
                        activity.getResources().getString(R.string.password_enabled), 0).show();
                prefs.setPasswordEnabled(true);
            }
        } else {
            popPage();
        }
        // Results 1003 and 1002 carry 1001 on success. 1003 re-shows the pager and opens the
        // chosen app; 1002 re-shows the pager and saves the chosen app as not locked.
        if (requestCode == 1003 && resultCode == 1001) {
            if (intent != null) {
                if (MainScreen.screens != null) {
                    View pagerView = Launcher.instance.pager;
                    if (pagerView != null) {
                        pagerView.setVisibility(View.VISIBLE);
                    }
                }
                AppUtils.openAppFromIntent(intent.getStringExtra("pkgName"), intent.getStringExtra("activityName"));
            }
        } else if (requestCode == 1002 && resultCode == 1001) {
            if (intent != null) {
                if (MainScreen.screens != null) {
                    View pagerView = Launcher.instance.pager;
                    if (pagerView != null) {
                        pagerView.setVisibility(View.VISIBLE);
                    }
                }
                String packageName = intent.getStringExtra("pkgName");
                String activityName = intent.getStringExtra("activityName");
                String appName = intent.getStringExtra("appName");
                AppInfo info = new AppInfo();
                info.appName = appName;
                info.packageName = packageName;
                info.activityName = activityName;
                info.locked = false;
                AppUtils.addOrUpdateApp(info);
            }
        } else if (requestCode == 1004 && resultCode == -1 && intent != null) {
            prefs.putBoolPref(R.string.pref_key__is_package_removed, true);
            prefs.getStringPref(R.string.pref_key__pack_activity_name, "");
            String packageName = intent.getStringExtra("pkgName");
            String activityName = intent.getStringExtra("activityName");
            HashSet lockedApps = MainScreen.lockedApps;
            // The locked set holds keys of the form activity##package. The lock is checked for the
            // exact activity, but the delete below matches only the package, so every locked row
            // of that package goes.
            if (lockedApps != null && lockedApps.size() > 0 && MainScreen.lockedApps.contains(activityName + "##" + packageName)) {
                DbHelper helper = dbHelper;
                String[] columns = {"COL_ALL_APPS_PACKG", "COL_ALL_APPS_ACTIVITY"};
                String[] selectionArgs = {String.valueOf(packageName)};
                // The distinct query runs over the package column; the loop keeps the package from
                // the last row. A package with no rows leaves it null and skips the delete.
                Cursor cursor = helper.db.query(true, "TAB_LOCKED_APPS", columns,
                        "COL_ALL_APPS_PACKG=?", selectionArgs, null, null, null, null);
                cursor.moveToFirst();
                String lockedPackage = null;
                while (!cursor.isAfterLast()) {
                    lockedPackage = cursor.getString(0);
                    cursor.moveToNext();
                }
                if (lockedPackage != null) {
                    helper.db.execSQL("delete from TAB_LOCKED_APPS where COL_ALL_APPS_PACKG =?", new Object[]{selectionArgs[0]});
                }
                cursor.close();
                // The in-memory locked set is reloaded so it matches the table after the delete.
                MainScreen.lockedApps = dbHelper.loadLockedApps();
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // attached is set before running the updater, because run returns at once while it is
        // false.
        attached = true;
        try {
            // Removing pending posts first keeps a single tick chain when the window attaches
            // while one is already scheduled.
            clockHandler.removeCallbacks(clockUpdater);
        } catch (Exception ignored) {}
        try {
            clockUpdater.run();
        } catch (Exception ignored) {}
    }

    @Override
    public final void onBackPressed() {
        // While the terms still need accepting, back does nothing at all.
        if (!prefs.needsTerms()) {
            Stack<String> stack = pageStack;
            boolean handled;
            if (!stack.isEmpty()) {
                BackHandler handler = backHandler;
                // The overlay's handler runs first; only when it declines is the top page popped.
                // With nothing open, handled is false and the home-screen logic below runs.
                handled = handler != null && handler.handleBack() ? true : popPage();
            } else {
                handled = false;
            }
            if (!handled) {
                AllAppsPanel panel = allAppsPanel;
                PanelController controller;
                // An expanded app drawer is closed and nothing else happens on this press.
                if (panel != null && (controller = panel.panelController) != null && controller.expanded) {
                    controller.close();
                } else {
                    HomePanelBuilder builder = homePanelBuilder;
                    SlidingUpPanelLayout.PanelState collapsed = SlidingUpPanelLayout.PanelState.COLLAPSED;
                    // On page 2 with the add-note dialog open, the dialog is closed. The notes
                    // list comes back when notes exist; otherwise the start button does.
                    if (instance.pager.getCurrentItem() == 2 && builder.screens.notesView.getAddNotesDialogBV().getVisibility() == View.VISIBLE) {
                        builder.screens.notesView.getAddNotesDialogBV().setVisibility(View.GONE);
                        if (MainScreen.notes.size() > 0) {
                            builder.screens.notesView.getShowNotesBV().setVisibility(View.VISIBLE);
                        } else {
                            builder.screens.notesView.getAddNoteStartButtonBV().setVisibility(View.VISIBLE);
                        }
                    }
                    ViewPager homePager = instance.pager;
                    // Off the home page with the panel collapsed, whichever of home, music or
                    // weather view is showing is shown again with its tab state and enter
                    // animation.
                    if (homePager != null && homePager.getCurrentItem() != 1 && builder.slidingPanel.getPanelState() == collapsed) {
                        if (builder.homeView.getVisibility() == View.VISIBLE) {
                            builder.musicTabActive.setVisibility(View.GONE);
                            builder.musicTab.setVisibility(View.VISIBLE);
                            builder.weatherTab.setVisibility(View.VISIBLE);
                            builder.weatherTabActive.setVisibility(View.GONE);
                            builder.homeView.setVisibility(View.VISIBLE);
                            builder.musicView.setVisibility(View.GONE);
                            builder.weatherPanel.setVisibility(View.GONE);
                            builder.topSection.startAnimation(builder.topEnterAnim);
                            builder.centerSection.startAnimation(builder.centerEnterAnim);
                            builder.leftSection.startAnimation(builder.leftEnterAnim);
                            builder.bottomSection.startAnimation(builder.bottomEnterAnim);
                        }
                        if (MainScreen.screens.musicPlayer.getMusicSongListBackView().getVisibility() != View.VISIBLE && builder.musicView.getVisibility() == View.VISIBLE) {
                            builder.musicTabActive.setVisibility(View.VISIBLE);
                            builder.musicTab.setVisibility(View.GONE);
                            builder.weatherTab.setVisibility(View.VISIBLE);
                            builder.weatherTabActive.setVisibility(View.GONE);
                            builder.homeView.setVisibility(View.GONE);
                            builder.musicView.setVisibility(View.VISIBLE);
                            builder.musicOverlay.setVisibility(View.VISIBLE);
                            builder.weatherPanel.setVisibility(View.GONE);
                            builder.musicView.startAnimation(builder.musicEnterAnim);
                            builder.musicOverlay.startAnimation(builder.musicEnterAnim);
                        }
                        if (builder.weatherPanel.getVisibility() == View.VISIBLE) {
                            builder.weatherTabActive.setVisibility(View.VISIBLE);
                            builder.weatherTab.setVisibility(View.GONE);
                            builder.musicTab.setVisibility(View.VISIBLE);
                            builder.musicTabActive.setVisibility(View.GONE);
                            builder.homeView.setVisibility(View.GONE);
                            builder.weatherPanel.setVisibility(View.VISIBLE);
                            builder.musicView.setVisibility(View.GONE);
                            builder.weatherPanel.startAnimation(builder.weatherEnterAnim);
                        }
                    } else {
                        // On the home page, or with the panel not collapsed, the calendar card
                        // slides out, and an open music or weather view switches back to the home
                        // view with the home sections animating in.
                        View popup = builder.calendarCard;
                        if (popup != null && popup.getVisibility() == View.VISIBLE) {
                            builder.calendarCard.setVisibility(View.GONE);
                            builder.calendarCard.startAnimation(builder.slideOutAnimation);
                        }
                        if (MainScreen.screens.musicPlayer.getMusicSongListBackView().getVisibility() != View.VISIBLE && builder.musicView.getVisibility() == View.VISIBLE) {
                            builder.musicTabActive.setVisibility(View.GONE);
                            builder.musicTab.setVisibility(View.VISIBLE);
                            builder.weatherTab.setVisibility(View.VISIBLE);
                            builder.weatherTabActive.setVisibility(View.GONE);
                            builder.homeView.setVisibility(View.VISIBLE);
                            builder.musicView.setVisibility(View.GONE);
                            builder.weatherPanel.setVisibility(View.GONE);
                            builder.musicOverlay.setVisibility(View.GONE);
                            builder.topSection.startAnimation(builder.topEnterAnim);
                            builder.centerSection.startAnimation(builder.centerEnterAnim);
                            builder.leftSection.startAnimation(builder.leftEnterAnim);
                            builder.bottomSection.startAnimation(builder.bottomEnterAnim);
                        }
                        if (builder.weatherPanel.getVisibility() == View.VISIBLE) {
                            builder.musicTabActive.setVisibility(View.GONE);
                            builder.musicTab.setVisibility(View.VISIBLE);
                            builder.weatherTab.setVisibility(View.VISIBLE);
                            builder.weatherTabActive.setVisibility(View.GONE);
                            builder.homeView.setVisibility(View.VISIBLE);
                            builder.musicView.setVisibility(View.GONE);
                            builder.musicOverlay.setVisibility(View.GONE);
                            builder.weatherPanel.setVisibility(View.GONE);
                            builder.topSection.startAnimation(builder.topEnterAnim);
                            builder.centerSection.startAnimation(builder.centerEnterAnim);
                            builder.leftSection.startAnimation(builder.leftEnterAnim);
                            builder.bottomSection.startAnimation(builder.bottomEnterAnim);
                        }
                    }
                    ViewPager currentPager = instance.pager;
                    // On the home page an open song list is simply hidden here.
                    if (currentPager != null && currentPager.getCurrentItem() == 1 && MainScreen.screens.musicPlayer.getMusicSongListBackView() != null
                            && MainScreen.screens.musicPlayer.getMusicSongListBackView().getVisibility() == View.VISIBLE) {
                        MainScreen.screens.musicPlayer.getMusicSongListBackView().setVisibility(View.GONE);
                    }
                    if (instance.slidingLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.EXPANDED)) {
                        instance.slidingLayout.setPanelState(collapsed);
                    }
                    restorePager();
                    AppUtils.setStatusColors("00000000", "02000000");
                    if (MainScreen.screens != null) {
                        View pagerView = instance.pager;
                        if (pagerView != null) {
                            pagerView.setVisibility(View.VISIBLE);
                        }
                    }
                    // Anywhere else, an open song list is closed and the music list hidden, and
                    // the pager stays on its page. With no list open, the pager returns to the
                    // home page.
                    if (MainScreen.screens.musicPlayer.getMusicSongListBackView() != null
                            && MainScreen.screens.musicPlayer.getMusicSongListBackView().getVisibility() == View.VISIBLE) {
                        MainScreen.screens.musicPlayer.getMusicSongListBackView().setVisibility(View.GONE);
                        AppUtils.hideMusicList();
                    } else {
                        ViewPager homeScreenPager = instance.pager;
                        if (homeScreenPager != null) {
                            int currentItem = homeScreenPager.getCurrentItem();
                            if (currentItem != 1) {
                                instance.pager.setCurrentItem(1);
                            }
                        }
                    }
                }
            }
            // Once no page is open, leftover views in the holder are removed and the ad area is
            // cleared.
            if (stack.isEmpty() && fragmentHolder.getChildCount() != 0) {
                fragmentHolder.removeAllViews();
                clearAdLayout();
            }
            if (stack.isEmpty()) {
                clearAdLayout();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        long startTime = System.currentTimeMillis();
        appPackageName = "com.lw.hitechcircuit.launcher2";
        // Dots become underscores and ".db" is appended, so the package name maps to a file-safe
        // database name.
        databaseName = appPackageName.replace(".", "_") + ".db";
        extraInfo = "";
        primaryEncoded = "KH8BbVI0f0VmjXLgyfBSrf8HZLZDVqKVhYDJOCmemYFeB91VBUCN2gor3TpBRXmvXWkuCpfEbGfk6wk54jiS+NZaB6t/ghWb0Asi0v8nJmJkslQ7uABOM/lMrsmH7tCIPDOADiT0b5HTq/90k8/pR9BWHES6eM8yv7j2pxwEnEU=";
        secondaryEncoded = "mdim/PUmaBXKuQSWprGzV7ekjvLHdmxt0imKcCw+btdJz0+YrvExC8u5twt5c/DFVEztUP+kV2x4tV1Twos+Z8ODLIuZjj/J1D3V8bL2NxN0ZHPdDkkB5UXbBbPxCDzcV/OjYVDiPzaxB5YyjL5WCfhU4H+7FH3dzyIXZNgZb0U=";
        tertiaryEncoded = "ewhzTQ167/ww35dIyTS3wVb7x8vXhFIK32HGnttuUZZbRpc59otTz3K6aQliRq+Fb1wZ9yPH86OlgXkpVPoyvVPwb65F/gpPq/zuJzfK91BewZ5MJKmvQh5wLIHx8t0T02R5Q3ShWTz2ZfClO1klJBxvJvsb4rku/0NiOzg5lR4=";
        backupEncoded = "bwkYFDN8CQK13K3yqoY3eVzkBW2CMYsNqsMBTgslIdRsNla2zmFkI8guoFMrvTWSwzSc+1RwbMMVvvL3dsp1xW9M+dJ5ktpsQr94tS8LRG7LivxU0qY9n2IZvPm5GBPB2yuPCrHV8I254HlUspZPk0MkyFDa6jjpvGGNCMCdQuw=";
        versionLabel = "11.0";
        // Feature 1 is FEATURE_NO_TITLE; it has to be requested before setContentView.
        requestWindowFeature(1);
        Launcher.instance = this;
        // The layout is chosen by isModernDevice: one layout for devices that pass the check and
        // another for the rest.
        if (AppUtils.isModernDevice()) {
            setContentView(R.layout.activity_launcher);
        } else {
            setContentView(R.layout.activity_launcher_below_api);
        }
        getWindow().getDecorView().performHapticFeedback(1, 2);
        fragmentHolder = (RelativeLayout) findViewById(R.id.fragment_holder);
        (adLayout = (RelativeLayout) findViewById(R.id.advLayout)).setClickable(true);
        // AppSettings gets this store only when none exists yet and the package name equals the
        // string h0_2.a returns for that constant; otherwise AppSettings.instance keeps its value.
        if (AppSettings.instance == null) {
            AppSettingsStore store = new AppSettingsStore(this);
            String packageName = Launcher.instance.appPackageName;
            if (packageName.equals(h0_2.a("DOMPLo3DmW9aoXepIZGU/3h/hC/WwNQvYZMtnPKkG/DTIDr67yQQGtKGXN0bN84i4vqgxGVKPAxtDIDwT6L+zYtEuhXsm7Bi4KyTHOMnFrIlNwy3ReX78PpR5UqBQMvKHUb9wH03Z1A4UheCdwv9MASE4exMlm3dYwJk/zWWCb4="))) {
                AppSettings.instance = store;
            }
        }
        // The helper is a process-wide singleton built on the application context, so every
        // recreate reuses the same database helper.
        if (DbHelper.instance == null) {
            DbHelper.instance = new DbHelper(getApplicationContext());
        }
        dbHelper = DbHelper.instance;
        // The registry lists are emptied because this create builds new widgets that register
        // themselves again. Views from a previous instance would otherwise keep receiving theme,
        // font and clock updates.
        ViewRegistry registry = ViewRegistry.instance;
        ArrayList iconSlots = registry.iconSlots;
        if (iconSlots != null) {
            iconSlots.clear();
        }
        ArrayList colorTargets = registry.colorTargets;
        if (colorTargets != null) {
            colorTargets.clear();
        }
        ArrayList extraTargets = registry.extraTargets;
        if (extraTargets != null) {
            extraTargets.clear();
        }
        ArrayList buttonTargets = registry.buttonTargets;
        if (buttonTargets != null) {
            buttonTargets.clear();
        }
        viewRegistry = registry;
        prefs = AppSettings.getPrefs();
        spareLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams spareParams = new RelativeLayout.LayoutParams(-2, -2);
        spareLayout.setLayoutParams(spareParams);
        spareLayout.setVisibility(View.GONE);
        // The setter also writes the same value back to the notification-type preference.
        Launcher.instance.setBadgesEnabled(prefs.getBadgesEnabled());
        Launcher launcher = Launcher.instance;
        homePanelBuilder = new HomePanelBuilder(launcher, launcher, prefs);
        // An empty or missing dock table falls back to a freshly built list.
        List<AppEntry> savedApps = dbHelper.loadDockApps();
        appList = savedApps;
        if (savedApps == null || savedApps.size() <= 0) {
            appList = new AppListLoader().load(Launcher.instance);
        }
        Log.d("DevTrace",
                new StringBuilder("On create, reload list:")
                .append(prefs.getBoolPref(R.string.pref_key__reload_list, true)).append(", size:")
                .append(AppSettings.getInstance().apps.size()).toString());
        // The app list is rebuilt when the reload preference is set (it defaults to true) or when
        // no apps are loaded. setReloadPending(false) follows here, and onDestroy calls
        // setReloadPending(true).
        if (prefs.getBoolPref(R.string.pref_key__reload_list, true) || AppSettings.getInstance().apps.size() == 0) {
            Log.d("DevTrace", "On create: Reloading list");
            AppLoader.from(this).load();
            prefs.setReloadPending(false);
        }
        // Ads are switched on and test ads off on every create, before isAdsEnabled is read.
        prefs.putBoolPref(R.string.pref_key__show_ads_key, true);
        prefs.putBoolPref(R.string.pref_key__show_test_ads, false);
        if (prefs.isAdsEnabled()) {
            MobileAds.initialize(this, new AdsInitListener());
            loadInterstitialAd();
            prefs.setAdsPending(false);
        }
        PrefsContextHolder prefsHolder = new PrefsContextHolder(this);
        // registerForActivityResult has to run before the activity reaches STARTED, so it is done
        // here in onCreate.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultCallback(prefsHolder, 1));
        this.screenWidth = Launcher.instance.getResources().getDisplayMetrics().widthPixels;
        screenHeight = Launcher.instance.getResources().getDisplayMetrics().heightPixels;
        unitSize = this.screenWidth / 60;
        Launcher.instance.getWindowManager().getDefaultDisplay().getMetrics(new DisplayMetrics());
        mainBackground = (RelativeLayout) findViewById(R.id.mainBackLauncher);
        // A "please wait" overlay at half-transparent black is added hidden. onResume darkens the
        // status bars while it is visible.
        RelativeLayout loading = loadingLayout = AppUtils.createLoadingLayout(this.screenWidth, unitSize,
                Launcher.instance.getResources().getString(R.string.please_wait), "#80000000",
                "#FFFFFF");
        mainBackground.addView(loading);
        loadingLayout.setVisibility(View.GONE);
        // A recreated activity starts with the pager at full size.
        MainScreen.pagerScaled = false;
        if (Launcher.instance.appPackageName.equals(h0_2.a("DOMPLo3DmW9aoXepIZGU/3h/hC/WwNQvYZMtnPKkG/DTIDr67yQQGtKGXN0bN84i4vqgxGVKPAxtDIDwT6L+zYtEuhXsm7Bi4KyTHOMnFrIlNwy3ReX78PpR5UqBQMvKHUb9wH03Z1A4UheCdwv9MASE4exMlm3dYwJk/zWWCb4="))) {
            AppUtils.setStatusColors("00000000", "02000000");
        } else {
            AppUtils.setStatusColors("000000000", "020000000");
        }
        // First start or update: restore the default settings.
        setup: {
            // The labelled block is left early only when this is not the first start and the
            // installed version code is no greater than the stored one. A failed lookup gives 0,
            // which also leaves. So defaults are written on the first start and after each version
            // increase.
            if (!prefs.getBoolPref(R.string.pref_key__is_first_time_initialization, true)) {
                int versionCode = 0;
                try {
                    versionCode = Launcher.instance.getPackageManager().getPackageInfo(Launcher.instance.appPackageName, 0).versionCode;
                } catch (PackageManager.NameNotFoundException ignored) {}
                if (versionCode <= prefs.getIntPref(R.string.pref_key__app_store_version_code, 1)) {
                    break setup;
                }
            }
            // The saved app list is cleared so it is built again from scratch.
            prefs.setAppList(null);
            try {
                String language = Locale.getDefault().getLanguage();
                if (language != null && !language.equals("")) {
                    prefs.putStringPref(R.string.pref_key__language_code, language);
                }
            } catch (Exception ignored) {}
            AppUtils.refreshState();
            AppUtils.applyHomeDefaults(homePanelBuilder);
            PrefsEditor editor = prefs;
            editor.putBoolPref(R.string.pref_key__is_first_time_initialization, false);
            // The count starts at -12, which delays the first interstitial (see
            // maybeShowInterstitial).
            prefs.setAdCount(-12);
            editor.putBoolPref(R.string.pref_key__is_rating_done, false);
            prefs.setPagerCount(1);
            prefs.setDockSize(8);
            long installTime = System.currentTimeMillis();
            prefs.putStringPref(R.string.pref_key__app_install_time, String.valueOf(installTime));
            int versionCode = 0;
            try {
                versionCode = Launcher.instance.getPackageManager().getPackageInfo(Launcher.instance.appPackageName, 0).versionCode;
            } catch (PackageManager.NameNotFoundException ignored) {}
            editor.putIntPref(R.string.pref_key__app_store_version_code, versionCode);
            prefs.setAutoLock(false);
            prefs.putStringPref(R.string.pref_key__background, "defaultWall");
            // Twelve text styles get defaults: six from palette A and six from palette B, each
            // built with argument 7.
            prefs.setTextStyleA(AppUtils.defaultPaletteA(7));
            prefs.setTextStyleB(AppUtils.defaultPaletteA(7));
            prefs.setTextStyleC(AppUtils.defaultPaletteA(7));
            prefs.setTextStyleD(AppUtils.defaultPaletteA(7));
            prefs.setTextStyleE(AppUtils.defaultPaletteA(7));
            prefs.setTextStyleF(AppUtils.defaultPaletteA(7));
            prefs.setTextStyleG(AppUtils.defaultPaletteB(7));
            prefs.setTextStyleH(AppUtils.defaultPaletteB(7));
            prefs.setTextStyleI(AppUtils.defaultPaletteB(7));
            prefs.setTextStyleJ(AppUtils.defaultPaletteB(7));
            prefs.setTextStyleK(AppUtils.defaultPaletteB(7));
            prefs.setTextStyleL(AppUtils.defaultPaletteB(7));
            // First-run gesture shortcuts: swipe down opens search, swipe up opens the system
            // settings, double tap opens the edit row.
            prefs.putStringPref(R.string.pref_key__swipe_down_shortcut, "QUICK_SEARCH");
            prefs.putStringPref(R.string.pref_key__swipe_up_shortcut, "OPEN_SYSTEM_SETTING");
            prefs.putStringPref(R.string.pref_key__double_tap_shortcut, "OPEN_SETTING");
            Locale locale = Locale.getDefault();
            // Stores today's date, so the daily wallpaper change waits until the date differs.
            editor.putStringPref(R.string.pref_key__wallpaper_change_date,
                    new SimpleDateFormat("dd/MM/yyyy", locale).format(new Date()));
        }
        AppUtils.refreshState();
        this.themeColor = Launcher.instance.getThemeColor();
        KeyboardFactoryUpdateThemeColor.updateKeyboard(prefs.getKeyboardStyle(), Launcher.instance.getThemeColor());
        String fontPath = prefs.getFontPath();
        try {
            // A font asset that cannot be loaded falls back to sans-serif with style 0 (NORMAL).
            this.typeface = Typeface.createFromAsset(Launcher.instance.getAssets(), fontPath);
        } catch (Exception e1) {
            this.typeface = Typeface.create("sans-serif", 0);
        }
        secondaryColor = prefs.getIconColor();
        this.fontColor = prefs.getStringPref(R.string.pref_key__font_color, "ffffff");
        fontSize = Launcher.instance.getFontSize();
        // Icon sizes are percentages of the screen width. With width 20 % at 1080: icon 216 px;
        // shape width at 100 % stays 216; padding at 10 % becomes 21.
        int iconWidth = prefs.getIconWidthPer() * this.screenWidth / 100;
        int iconHeight = prefs.getIconHeightPer() * this.screenWidth / 100;
        prefs.getStringPref(R.string.pref_key__icon_shape_color, "ICON_DESIGN_NORMAL_STYLE");
        this.iconShapeWidth = prefs.getIntPref(R.string.pref_key__icon_shape_width_per, 100) * iconWidth / 100;
        int iconShapeHeight = iconWidth * prefs.getIntPref(R.string.pref_key__icon_shape_height_per, 100) / 100;
        int iconPaddingX = prefs.getIconPaddingX() * this.iconShapeWidth / 100;
        int iconPaddingY = prefs.getIconPaddingY() * this.iconShapeWidth / 100;
        int folderSize = this.iconShapeWidth * prefs.getIntPref(R.string.pref_key__icon_folder_size_per, 100) / 100;
        gridColumns = prefs.getGridColumns();
        prefs.loadAppearance();
        prefs.loadLayout();
        // 18 % of the height, e.g. 2340 → 421 px. It also becomes the collapsed panel height in
        // the pager adapter.
        dockHeight = screenHeight * 18 / 100;
        (backgroundSetting = (RelativeLayout) findViewById(R.id.backgroundSetting)).setVisibility(View.GONE);
        backgroundSetting.setOnClickListener(new BackgroundClickListener(this));
        ((LinearLayout) findViewById(R.id.themeSetting))
                .setOnClickListener(new ThemeClickListener(this));
        ((LinearLayout) findViewById(R.id.wallpaperSetting))
                .setOnClickListener(new WallpaperClickListener(this));
        ((LinearLayout) findViewById(R.id.backSetting)).setOnClickListener(new EditRowSettingsClickListener());
        TextView themeLabel = themeColorLabel = (TextView) findViewById(R.id.themeColorSettingTV);
        ArcPathHelper.applyLabel(Launcher.instance, R.string.themeColor, themeLabel);
        AppUtils.styleText(themeColorLabel, 12, fontSize, "FFFFFF", this.typeface, 0);
        TextView wallLabel = wallpaperLabel = (TextView) findViewById(R.id.wallpaperSettingTV);
        ArcPathHelper.applyLabel(Launcher.instance, R.string.wallpaper, wallLabel);
        AppUtils.styleText(wallpaperLabel, 12, fontSize, "FFFFFF", this.typeface, 0);
        TextView editLabel = settingsLabel = (TextView) findViewById(R.id.enableEditModeSettingTV);
        ArcPathHelper.applyLabel(Launcher.instance, R.string.settings, editLabel);
        AppUtils.styleText(settingsLabel, 12, fontSize, "FFFFFF", this.typeface, 0);
        // The pager is as wide as the screen and centred horizontally (rule 14).
        this.pager = (CustomViewPager) findViewById(R.id.pager);
        RelativeLayout.LayoutParams pagerParams = new RelativeLayout.LayoutParams(this.screenWidth, -1);
        pagerParams.addRule(14);
        this.pager.setLayoutParams(pagerParams);
        // Screen references are created before the music, notes and quotes blocks store their
        // views in them.
        MainScreen.screens = new ScreenRefs();

        // Music player page
        Launcher musicLauncher = Launcher.instance;
        playbackController = new PlaybackController(musicLauncher, musicLauncher, this.themeColor, this.screenWidth,
                screenHeight, this.typeface, this.fontColor, prefs);
        MusicPlayerLayout musicPlayerLayout = new MusicPlayerLayout(Launcher.instance);
        PlaybackController controller = playbackController;
        // Audio focus is requested for stream 3 (STREAM_MUSIC) with gain 1 (AUDIOFOCUS_GAIN);
        // AudioFocusListener receives later focus changes.
        controller.focusListener = new AudioFocusListener(controller);
        AudioManager audioManager = (AudioManager) controller.context.getSystemService("audio");
        controller.audioManager = audioManager;
        if (audioManager != null) {
            audioManager.requestAudioFocus(controller.focusListener, 3, 1);
        }
        MainScreen.songs = new ArrayList<>();
        new ArrayList<>();
        // Song position and seek time are restored from prefs before any song list loads.
        controller.songIndex = controller.settings.getIntPref(R.string.pref_key__song_index, 0);
        controller.seekTimer = controller.settings.getIntPref(R.string.pref_key__seek_timer, 0);
        // The player is created only when absent, with the controller as its completion listener.
        if (controller.player == null) {
            (controller.player = new MediaPlayer()).setOnCompletionListener(controller);
        }
        SeekBar seekBar = (SeekBar) ((LayoutInflater) controller.context.getApplicationContext().getSystemService("layout_inflater"))
                .inflate(R.layout.seekbar_layout, null)
                .findViewById(R.id.songProgressBar);
        // The seek bar reports progress from 0 to 100 to the controller.
        seekBar.setLayoutParams(new LinearLayout.LayoutParams(-2, -2, 1.0F));
        seekBar.setOnSeekBarChangeListener(controller);
        seekBar.setProgress(0);
        seekBar.setMax(100);
        musicPlayerLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        // -12303292 is 0xFF444444, an opaque dark grey.
        musicPlayerLayout.setBackgroundColor(-12303292);
        RelativeLayout contentLayout = new RelativeLayout(controller.context);
        RelativeLayout infoLayout = new RelativeLayout(controller.context);
        RelativeLayout playControls = new RelativeLayout(controller.context);
        RelativeLayout previousControls = new RelativeLayout(controller.context);
        RelativeLayout nextControls = new RelativeLayout(controller.context);
        RelativeLayout shuffleControls = new RelativeLayout(controller.context);
        RelativeLayout repeatControls = new RelativeLayout(controller.context);
        RelativeLayout songsListControls = new RelativeLayout(controller.context);
        RelativeLayout extraControls = new RelativeLayout(controller.context);
        TextView songTitleView = new TextView(controller.context);
        songTitleView.setText(controller.context.getResources().getString(R.string.Unknown));
        songTitleView.setMaxLines(1);
        songTitleView.setMarqueeRepeatLimit(5000);
        songTitleView.setSelected(true);
        songTitleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        songTitleView.setSingleLine(true);
        songTitleView.setGravity(Gravity.CENTER_VERTICAL);
        TextView artistView = new TextView(controller.context);
        artistView.setText(controller.context.getResources().getString(R.string.Unknown));
        artistView.setMaxLines(1);
        artistView.setMarqueeRepeatLimit(5000);
        artistView.setSelected(true);
        artistView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        artistView.setSingleLine(true);
        artistView.setGravity(Gravity.CENTER_VERTICAL);
        TextView durationView = new TextView(controller.context);
        TextView timeView = new TextView(controller.context);
        musicPlayerLayout.addView(contentLayout);
        musicPlayerLayout.addView(infoLayout);
        contentLayout.addView(playControls);
        contentLayout.addView(previousControls);
        contentLayout.addView(nextControls);
        contentLayout.addView(shuffleControls);
        contentLayout.addView(repeatControls);
        contentLayout.addView(songsListControls);
        contentLayout.addView(extraControls);
        CoverView coverView;
        // The cover view exists only when controller.adsEnabled is true; otherwise the layout's
        // coverView stays null.
        if (controller.adsEnabled) {
            coverView = new CoverView(controller.context, controller.themeColor);
            contentLayout.addView(coverView);
        } else {
            coverView = null;
        }
        contentLayout.addView(songTitleView);
        contentLayout.addView(artistView);
        contentLayout.addView(durationView);
        contentLayout.addView(timeView);
        contentLayout.addView(seekBar);
        musicPlayerLayout.contentLayout = contentLayout;
        musicPlayerLayout.playControls = playControls;
        musicPlayerLayout.previousControls = previousControls;
        musicPlayerLayout.nextControls = nextControls;
        musicPlayerLayout.shuffleControls = shuffleControls;
        musicPlayerLayout.songTitleView = songTitleView;
        musicPlayerLayout.artistView = artistView;
        musicPlayerLayout.durationView = durationView;
        musicPlayerLayout.timeView = timeView;
        musicPlayerLayout.seekBar = seekBar;
        musicPlayerLayout.repeatControls = repeatControls;
        musicPlayerLayout.songsListControls = songsListControls;
        musicPlayerLayout.extraControls = extraControls;
        musicPlayerLayout.infoLayout = infoLayout;
        musicPlayerLayout.coverView = coverView;
        musicPlayerLayout.getPlayButtonView().setOnClickListener(new PlayClickListener(controller));
        musicPlayerLayout.getPreviousButtonView().setOnClickListener(new PreviousClickListener(controller));
        musicPlayerLayout.getNextButtonView().setOnClickListener(new NextClickListener(controller));
        musicPlayerLayout.getSongsListButtonView().setOnClickListener(new SongsListClickListener(controller, musicPlayerLayout));
        musicPlayerLayout.getShuffleButtonView().setOnClickListener(new ShuffleClickListener(controller, musicPlayerLayout));
        musicPlayerLayout.getRepeatButtonView().setOnClickListener(new RepeatClickListener(controller, musicPlayerLayout));
        // Songs load now only when the read permission is already granted: READ_MEDIA_AUDIO from
        // API 33, READ_EXTERNAL_STORAGE from 23 to 32, and no runtime check below 23. Otherwise
        // onRequestPermissionsResult starts the load after request 23 is granted.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 33) {
            if (ContextCompat.checkSelfPermission(controller.context, "android.permission.READ_MEDIA_AUDIO") == 0) {
                controller.new SongLoader(controller.context, Launcher.instance.getThemeColor()).execute(new Void[0]);
            }
        } else if (sdkInt > 22) {
            if (ContextCompat.checkSelfPermission(controller.context, "android.permission.READ_EXTERNAL_STORAGE") == 0) {
                controller.new SongLoader(controller.context, Launcher.instance.getThemeColor()).execute(new Void[0]);
            }
        } else {
            controller.new SongLoader(controller.context, Launcher.instance.getThemeColor()).execute(new Void[0]);
        }
        String musicColor = controller.themeColor;
        int musicWidth = controller.width;
        int musicHeight = controller.height;
        RelativeLayout.LayoutParams songListParams = new RelativeLayout.LayoutParams(-1, -1);
        musicPlayerLayout.getMusicSongListBackView().setLayoutParams(songListParams);
        musicPlayerLayout.getMusicSongListBackView().setVisibility(View.GONE);
        musicPlayerLayout.getMusicSongListBackView().setBackgroundColor(Color.WHITE);
        AppUtils.setStatusColors("00000000", "00000000");
        // Header height is one eighth of the width (135 px at 1080). The header is registered so
        // theme changes reach it.
        int headerHeight = musicWidth / 8;
        SongHeaderView songHeaderView = new SongHeaderView(controller.context, musicWidth, headerHeight, musicColor, controller.typeface);
        songHeaderView.setLayoutParams(new RelativeLayout.LayoutParams(musicWidth, headerHeight));
        songHeaderView.setId(R.id.all_song_tv_id);
        musicPlayerLayout.getMusicSongListBackView().addView(songHeaderView, 0);
        songHeaderView.setBackgroundColor(0);
        if (viewRegistry != null) {
            viewRegistry.register(songHeaderView);
        }
        controller.headerView = new TextView(controller.context);
        RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(-1, headerHeight);
        headerParams.addRule(10);
        controller.headerView.setLayoutParams(headerParams);
        controller.headerView.setId(R.id.all_song_tv_id);
        controller.headerView.setGravity(Gravity.CENTER_VERTICAL);
        controller.headerView.setBackgroundColor(Color.parseColor("#" + musicColor));
        controller.headerView.setText(controller.context.getResources().getString(R.string.allsongs));
        controller.headerView.setTypeface(controller.typeface);
        controller.headerView.setPadding(20, 0, headerHeight, 0);
        controller.headerView.setTextColor(Color.WHITE);
        controller.songsRecycler = new RecyclerView(controller.context, null);
        RelativeLayout.LayoutParams recyclerParams = new RelativeLayout.LayoutParams(-1, musicHeight);
        recyclerParams.addRule(9);
        // The song list sits below the view with id all_song_tv_id, flush left, and is
        // controller.height tall.
        recyclerParams.addRule(3, R.id.all_song_tv_id);
        controller.songsRecycler.setLayoutParams(recyclerParams);
        controller.songsRecycler.setVerticalScrollBarEnabled(false);
        musicPlayerLayout.getMusicSongListBackView().addView(controller.songsRecycler);
        (controller.layoutManager = new WrapContentGridLayoutManager(controller.context, 1)).setOrientation(RecyclerView.VERTICAL);
        controller.songsRecycler.setLayoutManager(controller.layoutManager);
        controller.noSongsView = new TextView(controller.context);
        RelativeLayout.LayoutParams noSongsParams = new RelativeLayout.LayoutParams(-2, -2);
        noSongsParams.addRule(13);
        controller.noSongsView.setLayoutParams(noSongsParams);
        controller.noSongsView.setVisibility(View.GONE);
        controller.noSongsView.setText(controller.context.getResources().getString(R.string.no_song_in_the_list));
        controller.noSongsView.setTextColor(Color.BLACK);
        musicPlayerLayout.getMusicSongListBackView().addView(controller.noSongsView);
        // A circular letter badge (shape 1 is OVAL), one sixth of the width, is added hidden in
        // the centre of the song list.
        TextView letterView = new TextView(controller.context);
        int letterSize = musicWidth / 6;
        RelativeLayout.LayoutParams letterParams = new RelativeLayout.LayoutParams(letterSize, letterSize);
        letterParams.addRule(13);
        letterView.setLayoutParams(letterParams);
        letterView.setVisibility(View.GONE);
        letterView.setText("A");
        letterView.setGravity(Gravity.CENTER);
        letterView.setTextColor(Color.parseColor("#" + controller.accentColor));
        musicPlayerLayout.getMusicSongListBackView().addView(letterView);
        GradientDrawable letterBackground = new GradientDrawable();
        letterBackground.setShape(1);
        letterBackground.setColor(Color.parseColor("#" + musicColor));
        letterView.setBackground(letterBackground);
        MainScreen.screens.musicPlayer = musicPlayerLayout;

        // Notes page
        notesController = new NotesController(Launcher.instance, this.themeColor, this.screenWidth, screenHeight, unitSize, this.typeface);
        NotesView notesView = new NotesView(Launcher.instance);
        NotesController owner = notesController;
        MainScreen.notes = new ArrayList<>();
        (owner.dbHelper = DbHelper.instance).loadNotes(MainScreen.notes);
        notesView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        notesView.setBackgroundColor(-12303292);
        RelativeLayout fullScreenLayout = new RelativeLayout(owner.context);
        RelativeLayout startButtonLayout = new RelativeLayout(owner.context);
        startButtonLayout.setVisibility(View.GONE);
        fullScreenLayout.addView(startButtonLayout);
        RelativeLayout dialogLayout = new RelativeLayout(owner.context);
        dialogLayout.setVisibility(View.GONE);
        fullScreenLayout.addView(dialogLayout);
        owner.titleLayout = new RelativeLayout(owner.context);
        owner.descriptionLayout = new RelativeLayout(owner.context);
        RelativeLayout saveButtonLayout = new RelativeLayout(owner.context);
        dialogLayout.addView(owner.titleLayout);
        dialogLayout.addView(owner.descriptionLayout);
        dialogLayout.addView(saveButtonLayout);
        RelativeLayout showNotesLayout = new RelativeLayout(owner.context);
        showNotesLayout.setVisibility(View.GONE);
        fullScreenLayout.addView(showNotesLayout);
        owner.titleView = new TextView(owner.context);
        // Title height is a tenth of the height. The list is five sixths of the height and starts
        // a tenth down, just below the title.
        int titleHeight = owner.height / 10;
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(owner.width - titleHeight, titleHeight);
        owner.titleView.setLayoutParams(titleParams);
        owner.titleView.setText(owner.context.getResources().getString(R.string.notes));
        owner.titleView.setGravity(Gravity.CENTER_VERTICAL);
        owner.titleView.setBackgroundColor(0);
        int titlePadding = owner.unit * 2;
        owner.titleView.setPadding(titlePadding, titlePadding, titlePadding, titlePadding);
        AppUtils.styleText(owner.titleView, 28, Launcher.instance.getFontSize(), owner.themeColor, owner.typeface, 1);
        showNotesLayout.addView(owner.titleView);
        RelativeLayout headingButtonLayout = new RelativeLayout(owner.context);
        owner.notesRecycler = new RecyclerView(owner.context, null);
        int ownerHeight = owner.height;
        int listHeight = ownerHeight - ownerHeight / 6;
        AbsListView.LayoutParams listParams = new AbsListView.LayoutParams(-1, listHeight);
        owner.notesRecycler.setLayoutParams(listParams);
        owner.titleView.setLayoutParams(titleParams);
        owner.notesRecycler.setY(owner.height / 10.0F);
        NotesAdapter notesAdapter = owner.adapter = new NotesAdapter(owner.context, MainScreen.notes, owner.width,
                Launcher.instance.fontColor, Launcher.instance.getFontSize(), Launcher.instance.getTypeface());
        owner.notesRecycler.setAdapter(notesAdapter);
        (owner.layoutManager = new WrapContentGridLayoutManager(owner.context, 1)).setOrientation(RecyclerView.VERTICAL);
        owner.notesRecycler.setLayoutManager(owner.layoutManager);
        // The click handlers are static on NotesAdapter, so each create points them at the current
        // controller.
        NotesAdapter.onItemClick = new NoteItemClick(owner);
        NotesAdapter.onItemLongClick = new NoteLongClick(owner);
        showNotesLayout.addView(headingButtonLayout);
        showNotesLayout.addView(owner.notesRecycler);
        notesView.fullScreenLayout = fullScreenLayout;
        notesView.startButtonLayout = startButtonLayout;
        notesView.dialogLayout = dialogLayout;
        notesView.titleLayout = owner.titleLayout;
        notesView.descriptionLayout = owner.descriptionLayout;
        notesView.saveButtonLayout = saveButtonLayout;
        notesView.showNotesLayout = showNotesLayout;
        notesView.headingButtonLayout = headingButtonLayout;
        // The three notes areas get their handlers: the start button and the heading button open
        // the add dialog, and the save button stores the note and switches between the start,
        // dialog and list views.
        startButtonLayout.setOnClickListener(new AddOnClick(owner, dialogLayout));
        headingButtonLayout.setOnClickListener(new ListAddOnClick(owner, showNotesLayout, dialogLayout));
        saveButtonLayout.setOnClickListener(new SaveNoteOnClick(owner, startButtonLayout, dialogLayout, showNotesLayout));
        MainScreen.screens.notesView = notesView;

        // Quotes page
        QuotesController quotesController = new QuotesController(Launcher.instance, prefs);
        QuotesView quotesView = new QuotesView(Launcher.instance);
        ArrayList<Quote> quotes = MainScreen.quotes = new ArrayList<>();
        DbHelper quotesDb = quotesController.dbHelper;
        String[] quoteColumns = {"QUOTES_SEQ", "QUOTES_AUTHOR", "QUOTES_DATA"};
        // Every quote is read in QUOTES_SEQ order. The sequence column is read but not kept; only
        // author and text go into MainScreen.quotes.
        Cursor cursor = quotesDb.db.query(true, "TAB_QUOTES", quoteColumns, null, null, null, null, "QUOTES_SEQ ASC", null);
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Quote quote = new Quote();
                cursor.getInt(0);
                quote.author = cursor.getString(1);
                quote.text = cursor.getString(2);
                quotes.add(quote);
                cursor.moveToNext();
            }
        }
        cursor.close();
        quotesView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        quotesView.setBackgroundColor(-12303292);
        RelativeLayout quotesRoot = new RelativeLayout(quotesController.context);
        RelativeLayout headingLayout = new RelativeLayout(quotesController.context);
        RelativeLayout authorImageLayout = new RelativeLayout(quotesController.context);
        RelativeLayout quoteDataLayout = new RelativeLayout(quotesController.context);
        RelativeLayout authorNameLayout = new RelativeLayout(quotesController.context);
        RelativeLayout previousButtonLayout = new RelativeLayout(quotesController.context);
        RelativeLayout nextButtonLayout = new RelativeLayout(quotesController.context);
        RelativeLayout shareButtonLayout = new RelativeLayout(quotesController.context);
        RelativeLayout copyButtonLayout = new RelativeLayout(quotesController.context);
        quotesRoot.addView(headingLayout);
        quotesRoot.addView(authorImageLayout);
        quotesRoot.addView(quoteDataLayout);
        quotesRoot.addView(authorNameLayout);
        quotesRoot.addView(previousButtonLayout);
        quotesRoot.addView(nextButtonLayout);
        quotesRoot.addView(shareButtonLayout);
        quotesRoot.addView(copyButtonLayout);
        quotesView.fullScreenLayout = quotesRoot;
        quotesView.headingLayout = headingLayout;
        quotesView.authorImageLayout = authorImageLayout;
        quotesView.quoteDataLayout = quoteDataLayout;
        quotesView.authorNameLayout = authorNameLayout;
        quotesView.previousButtonLayout = previousButtonLayout;
        quotesView.nextButtonLayout = nextButtonLayout;
        quotesView.shareButtonLayout = shareButtonLayout;
        quotesView.copyButtonLayout = copyButtonLayout;
        // Previous and next handlers get the three content areas to refill; copy and share act
        // through the controller alone.
        previousButtonLayout.setOnClickListener(new PrevClick(quotesController, authorImageLayout, quoteDataLayout, authorNameLayout));
        nextButtonLayout.setOnClickListener(new NextClick(quotesController, authorImageLayout, quoteDataLayout, authorNameLayout));
        copyButtonLayout.setOnClickListener(new CopyClick(quotesController));
        shareButtonLayout.setOnClickListener(new ShareClick(quotesController));
        ScreenRefs screens = MainScreen.screens;
        screens.quotesView = quotesView;
        // The builder shares these screen references before the pager adapter reads them.
        homePanelBuilder.screens = screens;

        CustomKeyboardView1.setColor(Launcher.instance.getThemeColor());
        CustomKeyboardView2.setColor(Launcher.instance.getThemeColor());
        MainScreen.lockedApps = dbHelper.loadLockedApps();
        // The global layout listener on the main background runs LayoutChangeListener on each
        // layout pass.
        mainBackground.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutChangeListener(this));
        // Called before the pager is filled, so a pending terms dialog is up from the first frame.
        showTermsDialog();
        // The adapter constructor builds all three pages at once.
        LauncherPagerAdapter pagerAdapter = new LauncherPagerAdapter();
        Launcher.instance.pager.setAdapter(pagerAdapter);
        // A limit of 3 keeps every page of the three attached, so no page is destroyed while
        // swiping.
        Launcher.instance.pager.setOffscreenPageLimit(3);
        // Position 1, the dock page, is the home page.
        Launcher.instance.pager.setCurrentItem(1);
        Launcher.instance.pager.setPageTransformer(true, AppUtils.pageTransformer(prefs.getPageAnimation()));
        Launcher.instance.pager.addOnPageChangeListener(new PageChangeListener(this));
        try {
            // Registration can throw; the error is logged and startup continues. onDestroy
            // unregisters the receiver.
            Launcher.instance.registerReceiver(packageReceiver, packageFilter);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        Log.d("StartupTime", "" + (System.currentTimeMillis() - startTime));
    }

    @Override
    public final void onDestroy() {
        // Marks the app list for reload on the next create.
        prefs.setReloadPending(true);
        Stack<String> stack = pageStack;
        if (!stack.isEmpty()) {
            stack.clear();
        }
        try {
            instance.unregisterReceiver(packageReceiver);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // The player of this create is let go; the next create makes its own.
        if (playbackController != null) {
            playbackController.stopPlayback();
            playbackController.player.release();
        }
        super.onDestroy();
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    /**
     * A MAIN intent reaches the running launcher when home is pressed.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if ("android.intent.action.MAIN".equals(intent.getAction())) {
            // Skip when the launcher is only being brought to the front.
            if ((intent.getFlags() & 0x400000) != 4194304) {
                // The drawer is collapsed first. An overlay's handleHome can then consume the
                // press, in which case the stack and the pager are left as they are.
                if (instance.slidingLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.EXPANDED)) {
                    instance.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
                BackHandler handler = backHandler;
                if (!(handler != null && handler.handleHome())) {
                    AppUtils.setStatusColors("00000000", "02000000");
                    Stack<String> stack = pageStack;
                    // Otherwise every open page is dropped at once rather than popped one by one,
                    // and the ad area is cleared.
                    if (!stack.isEmpty()) {
                        fragmentHolder.removeAllViews();
                        stack.clear();
                        clearAdLayout();
                    }
                    AppUtils.hideKeyboard();
                    View pagerView = instance.pager;
                    if (pagerView != null && pagerView.getVisibility() != View.VISIBLE) {
                        instance.pager.setVisibility(View.VISIBLE);
                    }
                    // The song list is closed and the pager moved to the home page, the same end
                    // state a back press reaches.
                    if (MainScreen.screens.musicPlayer.getMusicSongListBackView() != null
                            && MainScreen.screens.musicPlayer.getMusicSongListBackView().getVisibility() == View.VISIBLE) {
                        MainScreen.screens.musicPlayer.getMusicSongListBackView().setVisibility(View.GONE);
                    }
                    ViewPager homePager = instance.pager;
                    if (homePager != null) {
                        int currentItem = homePager.getCurrentItem();
                        if (currentItem != 1) {
                            instance.pager.setCurrentItem(1);
                        }
                    }
                }
            }
            // These cleanups run for every MAIN intent, including brought-to-front ones: leftover
            // holder views go, panel touch is enabled again and the ad area is cleared.
            if (pageStack.isEmpty() && fragmentHolder.getChildCount() != 0) {
                fragmentHolder.removeAllViews();
                clearAdLayout();
            }
            setPanelTouchEnabled(true);
            clearAdLayout();
        }
    }

    @Override
    public final void onPause() {
        // Stopping the clock here means nothing ticks while the launcher is hidden; onResume
        // starts it again.
        resumed = false;
        try {
            clockHandler.removeCallbacks(clockUpdater);
        } catch (Exception ignored) {}
        // Zero animations turn off the transition when leaving the launcher.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    public final void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // onPostCreate runs after onRestoreInstanceState, so this overrides any page restored from
        // saved state and the launcher opens on the home page.
        ViewPager homePager = instance.pager;
        if (homePager != null) {
            homePager.setCurrentItem(1);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request 23 asks for audio read permission. Each granted audio permission in the result
        // starts a load, so if both were granted in one result, two loads run.
        if (requestCode == 23) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                if ((permission.equals("android.permission.READ_EXTERNAL_STORAGE")
                        || permission.equals("android.permission.READ_MEDIA_AUDIO")) && grantResults.length > i && grantResults[i] == 0) {
                    playbackController.new SongLoader(getApplicationContext(), instance.getThemeColor()).execute(new Void[0]);
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The ad area is cleared on every resume; banners return only through showBannerAd or
        // loadBannerAd.
        resumed = true;
        clearAdLayout();
        if (!prefs.needsTerms()) {
            // pageIndex is compared with 1 before an expanded drawer is closed.
            if (1 == pageIndex) {
                AllAppsPanel panel = allAppsPanel;
                if (panel != null) {
                    PanelController controller = panel.panelController;
                    if (controller != null && controller.expanded) {
                        controller.close();
                    }
                }
            }
            restorePager();
            AppUtils.hideKeyboard();
            // While the loading overlay is visible, the status bars take its half-transparent
            // black.
            if (loadingLayout.getVisibility() == View.VISIBLE) {
                AppUtils.setStatusColors("80000000", "80000000");
            }
            ViewGroup holderGroup = instance.fragmentHolder;
            // An interstitial is considered only when no page is open in the holder.
            if (holderGroup != null && holderGroup.getChildCount() == 0) {
                maybeShowInterstitial();
            }
        } else {
            // Until the terms are accepted, every resume shows the dialog again.
            showTermsDialog();
        }
        try {
            // The tick chain restarts from a clean state: pending posts are removed, then the
            // updater runs at once.
            clockHandler.removeCallbacks(clockUpdater);
        } catch (Exception ignored) {}
        try {
            clockUpdater.run();
        } catch (Exception ignored) {}
    }

    @Override
    public final void onStart() {
        overridePendingTransition(0, 0);
        // Every widget is refreshed once at start, so the screen is current before the first clock
        // tick.
        ClockTarget clock = viewRegistry.clock;
        if (clock != null) {
            ClockView clockView = (ClockView) clock;
            clockView.updateTime();
            if (clockView.attached) {
                clockView.invalidate();
            }
        }
        CalendarTarget display = viewRegistry.display;
        if (display != null) {
            display.refresh();
        }
        BatteryTarget battery = viewRegistry.battery;
        if (battery != null) {
            BatteryView batteryView = (BatteryView) battery;
            batteryView.refreshBattery();
            if (batteryView.attached) {
                batteryView.invalidate();
            }
        }
        BrightnessTarget brightness = viewRegistry.brightness;
        if (brightness != null) {
            ((BrightnessView) brightness).refresh();
        }
        viewRegistry.refresh();
        // Connectivity is read directly and stored as the applied state. Later ticks then re-tint
        // an icon only after a real change.
        boolean flagA = flagAState = AppUtils.isWifiEnabled();
        Tintable tintableA = viewRegistry.quickSettings;
        if (tintableA != null) {
            QuickSettingsWidget widget = (QuickSettingsWidget) tintableA;
            widget.tintIcon(flagA, widget.wifiIcon);
            if (widget.attached) {
                widget.invalidate();
            }
        }
        boolean flagB = flagBState = AppUtils.isBluetoothEnabled();
        Tintable tintableB = viewRegistry.quickSettings;
        if (tintableB != null) {
            QuickSettingsWidget widget = (QuickSettingsWidget) tintableB;
            widget.tintIcon(flagB, widget.bluetoothIcon);
            if (widget.attached) {
                widget.invalidate();
            }
        }
        boolean flagC = flagCState = AppUtils.isAirplaneModeEnabled();
        Tintable tintableC = viewRegistry.quickSettings;
        if (tintableC != null) {
            QuickSettingsWidget widget = (QuickSettingsWidget) tintableC;
            widget.tintIcon(flagC, widget.airplaneIcon);
            if (widget.attached) {
                widget.invalidate();
            }
        }
        boolean flagD = flagDState = AppUtils.isDataEnabled();
        Tintable tintableD = viewRegistry.quickSettings;
        if (tintableD != null) {
            QuickSettingsWidget widget = (QuickSettingsWidget) tintableD;
            widget.tintIcon(flagD, widget.dataIcon);
            if (widget.attached) {
                widget.invalidate();
            }
        }
        super.onStart();
    }

    /**
     * A banner is built only when ads are on and the ad area is empty; otherwise the existing
     * banner is re-shown.
     */
    public final void loadBannerAd() {
        if (prefs.isAdsEnabled()) {
            ViewGroup group = adLayout;
            if (group != null && group.getChildCount() == 0) {
                bannerAdView = new AdView(instance);
                if (prefs.getBoolPref(R.string.pref_key__show_test_ads, false)) {
                    bannerAdView.setAdUnitId(instance.getResources()
                            .getString(R.string.all_apps_banner_ads_test));
                } else {
                    bannerAdView.setAdUnitId(instance.getResources()
                            .getString(R.string.all_apps_banner_ads));
                }
                adLayout.addView(bannerAdView);
                AdRequest request = new AdRequest.Builder().build();
                Display defaultDisplay = getWindowManager().getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                defaultDisplay.getMetrics(metrics);
                // The anchored adaptive size takes the width in dp, e.g. 1080 px at density 2.75
                // gives 392 dp.
                int adWidth = (int) (metrics.widthPixels / metrics.density);
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(instance, adWidth);
                bannerAdView.setAdSize(adSize);
                bannerAdView.loadAd(request);
            } else {
                showBannerAd();
            }
        }
    }

    /**
     * Re-reads the cached typeface and size rather than loading from prefs, so setFont has to run
     * first for a new font to appear. Each registered widget type then gets the font and is
     * redrawn.
     */
    public final void applyFont() {
        this.typeface = instance.getTypeface();
        this.fontSize = instance.getFontSize();
        ViewRegistry registry = viewRegistry;
        String color = instance.fontColor;
        Typeface font = this.typeface;
        ClockTarget clock = registry.clock;
        if (clock != null) {
            ClockView clockView = (ClockView) clock;
            clockView.typeface = font;
            if (clockView.attached) {
                clockView.invalidate();
            }
        }
        CalendarTarget display = registry.display;
        if (display != null) {
            display.setTypeface(font);
        }
        BatteryTarget battery = registry.battery;
        if (battery != null) {
            BatteryView batteryView = (BatteryView) battery;
            batteryView.typeface = font;
            if (batteryView.attached) {
                batteryView.invalidate();
            }
        }
        BrightnessTarget brightness = registry.brightness;
        if (brightness != null) {
            BrightnessView brightnessView = (BrightnessView) brightness;
            brightnessView.typeface = font;
            if (brightnessView.attached) {
                brightnessView.invalidate();
            }
        }
        ArrayList buttonTargets = registry.buttonTargets;
        if (buttonTargets != null) {
            for (WeatherTarget target : (ArrayList<WeatherTarget>) buttonTargets) {
                target.setTypeface(font);
            }
        }
        ArrayList colorTargets = registry.colorTargets;
        if (colorTargets != null) {
            for (ColorTarget target : (ArrayList<ColorTarget>) colorTargets) {
                target.setTypeface(font);
            }
        }
        ArrayList slots = registry.iconSlots;
        if (slots != null) {
            for (IconSlot slot : (ArrayList<IconSlot>) slots) {
                slot.setTypeface(font);
            }
        }
        AllAppsTarget target = registry.allAppsTarget;
        if (target != null) {
            AllAppsPanel panel = (AllAppsPanel) target;
            panel.refresh();
            View panelView = panel.panelController;
            if (panelView != null) {
                panelView.invalidate();
            }
            RecyclerView.Adapter adapter = panel.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // The drawer title takes the typeface directly from getTypeface, the same cache read
            // at the top.
            TextView title = panel.titleView;
            if (title != null) {
                title.setTypeface(instance.getTypeface());
                panel.titleView.invalidate();
            }
            View header = panel.headerView;
            if (header != null) {
                header.invalidate();
            }
        }
        PlaybackController controller = playbackController;
        if (controller != null) {
            Typeface controllerFont = this.typeface;
            String controllerColor = instance.fontColor;
            controller.typeface = controllerFont;
            int first = controller.layoutManager.findFirstVisibleItemPosition();
            int last = controller.layoutManager.findLastVisibleItemPosition();
            // Only visible song rows are updated directly; the adapter's typeface field plus
            // notifyDataSetChanged covers rows bound later.
            for (; first <= last; first++) {
                if (controller.songsRecycler.findViewHolderForAdapterPosition(first) instanceof SongListAdapter.SongViewHolder) {
                    SongListAdapter.SongViewHolder holder = (SongListAdapter.SongViewHolder) controller.songsRecycler.findViewHolderForAdapterPosition(first);
                    if (holder != null) {
                        holder.titleView.setTypeface(controllerFont);
                        holder.artistView.setTypeface(controllerFont);
                        holder.durationView.setTypeface(controllerFont);
                    }
                }
            }
            SongListAdapter songAdapter = controller.songAdapter;
            if (songAdapter != null) {
                songAdapter.typeface = controllerFont;
                songAdapter.notifyDataSetChanged();
            }
            TextView noSongs = controller.noSongsView;
            if (noSongs != null) {
                noSongs.setTypeface(controllerFont);
                controller.noSongsView.invalidate();
            }
        }
        MusicPlayerLayout musicPlayer = MainScreen.screens.musicPlayer;
        if (musicPlayer != null) {
            musicPlayer.getSingerNameView().setTypeface(this.typeface);
            musicPlayer.getSongNameView().setTypeface(this.typeface);
            musicPlayer.getSongEndTimeView().setTypeface(this.typeface);
            musicPlayer.getSongStartTimeView().setTypeface(this.typeface);
        }
        // The quote and note text views are reached by fixed child paths: holder layout at child
        // 0, text at its child 0. These follow the nesting the pager adapter builds; changing that
        // nesting breaks these casts.
        if (MainScreen.screens.quotesView.getAuthorNameBV() != null) {
            ((TextView) ((RelativeLayout) MainScreen.screens.quotesView.getAuthorNameBV().getChildAt(0)).getChildAt(0))
                    .setTypeface(this.typeface);
        }
        if (MainScreen.screens.quotesView.getQuoteDataBV() != null) {
            ((TextView) ((RelativeLayout) MainScreen.screens.quotesView.getQuoteDataBV().getChildAt(0)).getChildAt(0)).setTypeface(this.typeface);
        }
        if (MainScreen.screens.notesView.getAddNoteStartButtonBV() != null) {
            ((TextView) ((LinearLayout) MainScreen.screens.notesView.getAddNoteStartButtonBV().getChildAt(0)).getChildAt(0))
                    .setTypeface(this.typeface);
        }
        if (MainScreen.screens.notesView.getAddNotesDialogBV() != null) {
            ViewGroup dialogChild = (RelativeLayout) MainScreen.screens.notesView.getAddNotesDialogBV().getChildAt(0);
            // The dialog's first child is checked with instanceof before the cast, since it is not
            // assumed to be a TextView.
            if (dialogChild.getChildAt(0) instanceof TextView) {
                ((TextView) dialogChild.getChildAt(0)).setTypeface(this.typeface);
            }
        }
        if (MainScreen.screens.notesView.getTitleEditTextBV() != null) {
            ((EditText) ((RelativeLayout) MainScreen.screens.notesView.getTitleEditTextBV().getChildAt(0)).getChildAt(0))
                    .setTypeface(this.typeface);
        }
        if (MainScreen.screens.notesView.getDescriptionEditTextBV() != null) {
            ((EditText) ((RelativeLayout) MainScreen.screens.notesView.getDescriptionEditTextBV().getChildAt(0)).getChildAt(0))
                    .setTypeface(this.typeface);
        }
        NotesController owner = notesController;
        if (owner != null) {
            Typeface ownerFont = this.typeface;
            int ownerFontSize = this.fontSize;
            owner.typeface = ownerFont;
            TextView title = owner.titleView;
            if (title != null) {
                // The notes title is restyled at size 30. Visible note rows are restyled in white,
                // the title at 18 and the description at 16; the adapter's typeface covers rows
                // bound later.
                AppUtils.styleText(title, 30, instance.getFontSize(), owner.themeColor, ownerFont, 1);
                owner.titleView.invalidate();
            }
            int first = owner.layoutManager.findFirstVisibleItemPosition();
            int last = owner.layoutManager.findLastVisibleItemPosition();
            for (; first <= last; first++) {
                if (owner.notesRecycler.findViewHolderForAdapterPosition(first) instanceof NotesAdapter.NoteViewHolder) {
                    NotesAdapter.NoteViewHolder holder = (NotesAdapter.NoteViewHolder) owner.notesRecycler.findViewHolderForAdapterPosition(first);
                    if (holder != null) {
                        AppUtils.styleText(holder.titleView, 18, ownerFontSize, "ffffff", ownerFont, 1);
                        AppUtils.styleText(holder.descriptionView, 16, ownerFontSize, "ffffff", ownerFont, 1);
                    }
                }
            }
            NotesAdapter notesAdapter = owner.adapter;
            if (notesAdapter != null) {
                notesAdapter.typeface = ownerFont;
            }
        }
        // The three labels of the settings strip behind the pager get the new font.
        TextView themeLabel = themeColorLabel;
        if (themeLabel != null) {
            themeLabel.setTypeface(this.typeface);
            themeColorLabel.invalidate();
        }
        TextView wallLabel = wallpaperLabel;
        if (wallLabel != null) {
            wallLabel.setTypeface(this.typeface);
            wallpaperLabel.invalidate();
        }
        TextView editLabel = settingsLabel;
        if (editLabel != null) {
            editLabel.setTypeface(this.typeface);
            settingsLabel.invalidate();
        }
    }

    public final String getExtraInfo() {
        return extraInfo;
    }

    public final void refreshIcons() {
        AppSettings.getInstance().refreshIcons();
    }

    public final void refreshViews() {
        viewRegistry.refresh();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle, PersistableBundle persistentState) {
        super.onSaveInstanceState(bundle, persistentState);
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    /**
     * Follows a shown interstitial: once it is closed or fails to show, the spent ad is dropped, and
     * a closed one is replaced by a new load.
     */
    public final class AdCallback extends FullScreenContentCallback {
        public AdCallback(InterstitialAdLoadCallback loadCallback) {
        }

        @Override
        public final void onAdDismissedFullScreenContent() {
            // A dismissed ad cannot be shown again, so it is dropped and the next one is loaded at
            // once.
            interstitialAd = null;
            loadInterstitialAd();
        }

        @Override
        public final void onAdFailedToShowFullScreenContent(AdError error) {
            // A failed show only drops the ad; the next load starts from showInterstitialAd or
            // maybeShowInterstitial.
            interstitialAd = null;
        }
    }

    public static final class LauncherHolder {
        /**
         * Returns whichever activity most recently ran onCreate.
         */
        public final Launcher getLauncher() {
            return Launcher.instance;
        }
    }

    public final class LauncherPagerAdapter extends PagerAdapter {
        /**
         * Builds all three pages eagerly into pageViews. Position 1 is the dock page, 0 the quotes
         * page and 2 the notes page. instantiateItem only attaches the prebuilt view.
         */
        public LauncherPagerAdapter() {
            Launcher.this.pageViews.clear();
            for (int i = 0; i < 3; i++) {
                ArrayList<RelativeLayout> pages = Launcher.this.pageViews;
                LayoutInflater inflater = (LayoutInflater) Launcher.this.getApplicationContext()
                        .getSystemService("layout_inflater");
                RelativeLayout layout;
                if (1 == i) {
                    // Home page with the dock and the sliding app drawer
                    layout = (RelativeLayout) inflater.inflate(R.layout.fragment_default_dock, null);
                    Launcher launcher = Launcher.this;
                    // The dock seat is dockHeight tall. A 2-unit arrow_down image rotated 180°
                    // points up; it sits three units from the top, centred (rules 14 and 10).
                    RelativeLayout dockSeat = (RelativeLayout) layout.findViewById(R.id.dockSeat);
                    int seatHeight = launcher.dockHeight;
                    dockSeat.setLayoutParams(new RelativeLayout.LayoutParams(-1, seatHeight));
                    ImageView arrow = new ImageView(Launcher.instance);
                    int arrowSize = Launcher.instance.unitSize * 2;
                    RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(arrowSize, arrowSize);
                    arrowParams.setMargins(0, Launcher.instance.unitSize * 3, 0, 0);
                    arrowParams.addRule(14);
                    arrowParams.addRule(10);
                    arrow.setLayoutParams(arrowParams);
                    arrow.setImageResource(R.drawable.arrow_down);
                    arrow.setRotation(180.0F);
                    dockSeat.addView(arrow);
                    (launcher.slidingLayout = (SlidingUpPanelLayout) layout.findViewById(R.id.sliding_layout_base))
                            .setPanelHeight(launcher.dockHeight);
                    launcher.slidingLayout.setShadowHeight(0);
                    SlidingUpPanelLayout sliding = launcher.slidingLayout;
                    if (sliding != null) {
                        sliding.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    }
                    (launcher.allAppsLayout = (RelativeLayout) layout.findViewById(R.id.slidingLayoutAllApps))
                            .setAlpha(0.0F);
                    ViewGroup homeBase = (RelativeLayout) layout.findViewById(R.id.fragmentHomeBase);
                    SlidingUpPanelLayout panelLayout = launcher.slidingLayout;
                    // PanelSlideListener gets the dock seat along with the activity and follows
                    // the panel as it slides.
                    PanelSlideListener slideListener = new PanelSlideListener(launcher, dockSeat);
                    panelLayout.addPanelSlideListener(slideListener);
                    launcher.allAppsPanel = new AllAppsPanel(launcher.allAppsLayout);
                    // The home view is built around the dock seat and gets HomeTouchListener for
                    // its touches.
                    View mainLayout = launcher.homePanelBuilder.createView(dockSeat);
                    homeBase.addView(mainLayout);
                    mainLayout.setOnTouchListener(new HomeTouchListener(launcher, Launcher.instance));
                } else if (1 == i) {
                    layout = Launcher.this.homePanelBuilder.createView(null);
                } else if (i == 0) {
                    // Quotes page
                    HomePanelBuilder builder = Launcher.this.homePanelBuilder;
                    Launcher launcher = Launcher.instance;
                    int width = launcher.screenWidth;
                    int height = launcher.screenHeight;
                    String color = launcher.getThemeColor();
                    layout = new RelativeLayout(builder.context);
                    layout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
                    layout.setBackgroundColor(0);
                    // A frame is one twelfth of the width (90 px at 1080). The bottom frame is
                    // pinned to the bottom by rule 12; the top frame is the same drawing rotated
                    // 180°. Both are registered for theme updates.
                    int frameHeight = width / 12;
                    ArrowFrameView bottomFrame = new ArrowFrameView(builder.context, color, width, frameHeight);
                    RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(width, frameHeight);
                    bottomFrame.setLayoutParams(bottomParams);
                    bottomParams.addRule(12);
                    bottomFrame.setBackgroundColor(0);
                    layout.addView(bottomFrame);
                    Launcher.viewRegistry.register(bottomFrame);
                    ArrowFrameView topFrame = new ArrowFrameView(builder.context, color, width, frameHeight);
                    topFrame.setLayoutParams(new RelativeLayout.LayoutParams(width, frameHeight));
                    topFrame.setBackgroundColor(0);
                    topFrame.setRotation(180.0F);
                    layout.addView(topFrame);
                    Launcher.viewRegistry.register(topFrame);
                    View quotesFullScreen = builder.screens.quotesView.getQuotesFullScreenBV();
                    quotesFullScreen.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.screenWidth,
                            Launcher.instance.screenHeight));
                    // A view cannot have two parents and addView throws if it still has one, so
                    // the quotes screen is detached from any old parent first.
                    if (builder.screens.quotesView.getQuotesFullScreenBV().getParent() != null) {
                        ((ViewGroup) builder.screens.quotesView.getQuotesFullScreenBV().getParent())
                                .removeView(builder.screens.quotesView.getQuotesFullScreenBV());
                    }
                    layout.addView(quotesFullScreen);
                    Context headingContext = builder.context;
                    // Heading at 1080 × 2340: 720 wide and 195 high, shifted down 195·85/100 = 165
                    // and centred horizontally. The title widget inside is 720 − 24 = 696 wide.
                    int headingWidth = Launcher.instance.screenWidth * 2 / 3;
                    int headingHeight = Launcher.instance.screenHeight / 12;
                    builder.screens.quotesView.getQuoteHeadingBV().removeAllViews();
                    RelativeLayout quoteHeading = builder.screens.quotesView.getQuoteHeadingBV();
                    RelativeLayout.LayoutParams headingParams = new RelativeLayout.LayoutParams(headingWidth, headingHeight);
                    quoteHeading.setLayoutParams(headingParams);
                    headingParams.addRule(14);
                    quoteHeading.setY(headingHeight * 85 / 100);
                    RelativeLayout headingHolder = new RelativeLayout(headingContext);
                    headingHolder.setLayoutParams(new RelativeLayout.LayoutParams(headingWidth, headingHeight));
                    headingHolder.setBackgroundColor(0);
                    quoteHeading.addView(headingHolder);
                    int titleWidth = headingWidth - headingWidth / 30;
                    QuotesWidget titleWidget = new QuotesWidget(headingContext, titleWidth, headingHeight,
                            Launcher.instance.getTypeface());
                    RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(titleWidth, headingHeight);
                    titleWidget.setLayoutParams(titleParams);
                    titleParams.addRule(14);
                    titleWidget.setBackgroundColor(0);
                    Launcher.viewRegistry.register(titleWidget);
                    headingHolder.addView(titleWidget);
                    Launcher cardLauncher = Launcher.instance;
                    // The quote card measures 864 wide and 2340·3/5 − 2340/25 = 1404 − 93 = 1311
                    // high.
                    int cardWidth = cardLauncher.screenWidth * 4 / 5;
                    int fullHeight = cardLauncher.screenHeight;
                    int cardHeight = fullHeight * 3 / 5 - fullHeight / 25;
                    Context cardContext = builder.context;
                    int unit = cardLauncher.unitSize;
                    cardLauncher.getThemeColor();
                    builder.screens.quotesView.getAuthorImageBV().removeAllViews();
                    RelativeLayout authorImage = builder.screens.quotesView.getAuthorImageBV();
                    // The author photo is 22 % of the card width (190 px). It is centred and then
                    // lifted by halfCard − cardHeight/9 = 655 − 145 = 510 px, near the card's top.
                    int imageSize = cardWidth * 22 / 100;
                    RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(imageSize, imageSize);
                    authorImage.setLayoutParams(imageParams);
                    imageParams.addRule(13);
                    int halfCard = cardHeight / 2;
                    authorImage.setY(-(halfCard - cardHeight / 9));
                    RelativeLayout imageHolder = new RelativeLayout(cardContext);
                    imageHolder.setLayoutParams(new RelativeLayout.LayoutParams(imageSize, imageSize));
                    authorImage.addView(imageHolder);
                    ImageView authorPhoto = new ImageView(cardContext);
                    authorPhoto.setLayoutParams(new RelativeLayout.LayoutParams(imageSize, imageSize));
                    imageHolder.addView(authorPhoto);
                    // All three quote fields read the same index from weatherSource.
                    // MainScreen.quotes must hold an entry at that index, or get throws while the
                    // page is built.
                    int authorIndex = builder.weatherSource.getQuoteIndex();
                    String author = MainScreen.quotes.get(authorIndex).author;
                    QuotesController.showAuthorImage(authorPhoto, author);
                    builder.screens.quotesView.getQuoteDataBV().removeAllViews();
                    RelativeLayout quoteData = builder.screens.quotesView.getQuoteDataBV();
                    // Quote text is four fifths of the card width (691 px), centred, in white with
                    // 15 px extra line spacing.
                    int dataWidth = cardWidth * 4 / 5;
                    RelativeLayout.LayoutParams dataParams = new RelativeLayout.LayoutParams(dataWidth, -2);
                    quoteData.setLayoutParams(dataParams);
                    dataParams.addRule(13);
                    RelativeLayout dataHolder = new RelativeLayout(cardContext);
                    dataHolder.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
                    quoteData.addView(dataHolder);
                    TextView quoteText = new TextView(cardContext);
                    RelativeLayout.LayoutParams quoteParams = new RelativeLayout.LayoutParams(-1, -2);
                    quoteParams.addRule(13);
                    quoteText.setGravity(Gravity.CENTER);
                    quoteText.setLayoutParams(quoteParams);
                    int textIndex = builder.weatherSource.getQuoteIndex();
                    quoteText.setText(MainScreen.quotes.get(textIndex).text);
                    quoteText.setLineSpacing(15.0F, 1.0F);
                    quoteText.setTextColor(Color.WHITE);
                    quoteText.setTypeface(Launcher.instance.getTypeface());
                    dataHolder.addView(quoteText);
                    builder.screens.quotesView.getAuthorNameBV().removeAllViews();
                    RelativeLayout authorName = builder.screens.quotesView.getAuthorNameBV();
                    // The author line is 778 × 163 and sits halfCard − cardHeight/7 = 655 − 187 =
                    // 468 px below centre, with the text end-aligned.
                    int nameWidth = cardWidth - cardWidth / 10;
                    int nameHeight = cardHeight / 8;
                    RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(nameWidth, nameHeight);
                    authorName.setLayoutParams(nameParams);
                    nameParams.addRule(13);
                    authorName.setY(halfCard - cardHeight / 7);
                    int halfUnit = unit / 2;
                    RelativeLayout nameHolder = new RelativeLayout(cardContext);
                    nameHolder.setLayoutParams(new RelativeLayout.LayoutParams(nameWidth, nameHeight));
                    nameHolder.setBackgroundColor(0);
                    authorName.addView(nameHolder);
                    TextView authorText = new TextView(cardContext);
                    RelativeLayout.LayoutParams authorParams = new RelativeLayout.LayoutParams(-1, -2);
                    authorParams.addRule(13);
                    authorText.setGravity(Gravity.END);
                    authorText.setLayoutParams(authorParams);
                    int nameIndex = builder.weatherSource.getQuoteIndex();
                    authorText.setText(MainScreen.quotes.get(nameIndex).author);
                    int textSize = Launcher.instance.getFontSize();
                    Launcher styleLauncher = Launcher.instance;
                    AppUtils.styleText(authorText, 12, textSize, styleLauncher.fontColor, styleLauncher.getTypeface(), 0);
                    nameHolder.addView(authorText);
                    Launcher lineLauncher = Launcher.instance;
                    // The decorative line view spans the screen width and card height, centred and
                    // lifted by cardHeight/20 (65 px). It is registered for theme updates.
                    LineIconView lineView = new LineIconView(builder.context, lineLauncher.getThemeColor(),
                            lineLauncher.screenWidth, cardHeight);
                    RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, cardHeight);
                    lineView.setLayoutParams(lineParams);
                    lineView.setVisibility(View.VISIBLE);
                    lineView.setBackgroundColor(0);
                    lineView.setY(-cardHeight / 20);
                    lineParams.addRule(13);
                    layout.addView(lineView);
                    Launcher.viewRegistry.register(lineView);
                    Context previousContext = builder.context;
                    String previousColor = Launcher.instance.getThemeColor();
                    RelativeLayout previousButton = builder.screens.quotesView.getPreviousButtonBV();
                    // Previous and next buttons are 216 × 117, pinned bottom-right (rules 11 and
                    // 12) and raised by 6 % of the height (140.4 px). They are shifted left by 108
                    // and by 10 px (1080·1/100 = 10.8, truncated), which leaves next to the right
                    // of previous.
                    int buttonWidth = width * 20 / 100;
                    int buttonHeight = height * 5 / 100;
                    RelativeLayout.LayoutParams previousParams = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
                    previousButton.setLayoutParams(previousParams);
                    previousParams.addRule(11);
                    previousParams.addRule(12);
                    previousButton.setBackgroundColor(0);
                    int negativeWidth = -width;
                    previousButton.setX(negativeWidth * 10 / 100);
                    float buttonY = -height * 6.0F / 100.0F;
                    previousButton.setY(buttonY);
                    // The arrows are one fourteenth of the width (77 px). The next arrow is the
                    // same drawing rotated 180°.
                    int arrowSize = width / 14;
                    ArrowButtonView previousArrow = new ArrowButtonView(previousContext, previousColor, arrowSize, arrowSize);
                    previousArrow.setLayoutParams(new RelativeLayout.LayoutParams(arrowSize, arrowSize));
                    previousArrow.setBackgroundColor(0);
                    previousButton.addView(previousArrow);
                    Launcher.viewRegistry.register(previousArrow);
                    Context nextContext = builder.context;
                    String nextColor = Launcher.instance.getThemeColor();
                    RelativeLayout nextButton = builder.screens.quotesView.getNextButtonBV();
                    RelativeLayout.LayoutParams nextParams = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
                    nextButton.setLayoutParams(nextParams);
                    nextParams.addRule(11);
                    nextParams.addRule(12);
                    nextButton.setBackgroundColor(0);
                    nextButton.setX(negativeWidth * 1 / 100);
                    nextButton.setY(buttonY);
                    ArrowButtonView nextArrow = new ArrowButtonView(nextContext, nextColor, arrowSize, arrowSize);
                    nextArrow.setLayoutParams(new RelativeLayout.LayoutParams(arrowSize, arrowSize));
                    nextArrow.setRotation(180.0F);
                    nextArrow.setBackgroundColor(0);
                    nextButton.addView(nextArrow);
                    Launcher.viewRegistry.register(nextArrow);
                    Context shareContext = builder.context;
                    Launcher shareLauncher = Launcher.instance;
                    int shareUnit = shareLauncher.unitSize;
                    String shareColor = shareLauncher.getThemeColor();
                    RelativeLayout shareButton = builder.screens.quotesView.getShareButtonBV();
                    // Share and copy buttons are one eighth of the width (135 px), pinned to the
                    // bottom and raised 5 % of the height. Share sits at x = 21 and copy at 54 +
                    // 135 = 189, right of share.
                    int shareSize = width / 8;
                    RelativeLayout.LayoutParams shareParams = new RelativeLayout.LayoutParams(shareSize, shareSize);
                    shareButton.setLayoutParams(shareParams);
                    shareParams.addRule(12);
                    shareButton.setY(-Launcher.instance.screenHeight * 5.0F / 100.0F);
                    shareButton.setX(width * 2 / 100);
                    IconButtonView shareIconButton = new IconButtonView(shareContext, shareColor, shareSize, shareSize);
                    shareIconButton.setLayoutParams(new RelativeLayout.LayoutParams(shareSize, shareSize));
                    shareIconButton.setBackgroundColor(0);
                    shareButton.addView(shareIconButton);
                    Launcher.viewRegistry.register(shareIconButton);
                    int sharePadding = shareUnit * 2;
                    ImageView shareImage = new ImageView(shareContext);
                    RelativeLayout.LayoutParams shareImageParams = new RelativeLayout.LayoutParams(shareSize, shareSize);
                    shareImage.setLayoutParams(shareImageParams);
                    shareImageParams.addRule(13);
                    shareImage.setPadding(sharePadding, sharePadding, sharePadding, sharePadding);
                    shareImage.setImageResource(R.drawable.set_share);
                    shareIconButton.addView(shareImage);
                    Context copyContext = builder.context;
                    Launcher copyLauncher = Launcher.instance;
                    int copyPadding = copyLauncher.unitSize;
                    String copyColor = copyLauncher.getThemeColor();
                    RelativeLayout copyButton = builder.screens.quotesView.getCopyButtonBV();
                    RelativeLayout.LayoutParams copyParams = new RelativeLayout.LayoutParams(shareSize, shareSize);
                    copyButton.setLayoutParams(copyParams);
                    copyParams.addRule(12);
                    copyButton.setY(-Launcher.instance.screenHeight * 5.0F / 100.0F);
                    copyButton.setX(width * 5 / 100 + shareSize);
                    IconButtonView copyIconButton = new IconButtonView(copyContext, copyColor, shareSize, shareSize);
                    copyIconButton.setLayoutParams(new RelativeLayout.LayoutParams(shareSize, shareSize));
                    copyIconButton.setBackgroundColor(0);
                    copyButton.addView(copyIconButton);
                    Launcher.viewRegistry.register(copyIconButton);
                    ImageView copyImage = new ImageView(copyContext);
                    RelativeLayout.LayoutParams copyImageParams = new RelativeLayout.LayoutParams(shareSize, shareSize);
                    copyImage.setLayoutParams(copyImageParams);
                    copyImageParams.addRule(13);
                    copyImage.setPadding(copyPadding, copyPadding, copyPadding, copyPadding);
                    copyImage.setImageResource(R.drawable.copy);
                    copyIconButton.addView(copyImage);
                } else if (4 == i) {
                    layout = null;
                } else if (2 == i) {
                    // Notes page
                    HomePanelBuilder builder = Launcher.this.homePanelBuilder;
                    Launcher launcher = Launcher.instance;
                    // The notes page uses the same top and bottom frames as the quotes page and
                    // hosts the notes screen, detached first from any old parent.
                    int width = launcher.screenWidth;
                    String color = launcher.getThemeColor();
                    Launcher.instance.getTypeface();
                    layout = new RelativeLayout(builder.context);
                    layout.setLayoutParams(new RelativeLayout.LayoutParams(width, -1));
                    layout.setBackgroundColor(0);
                    int frameHeight = width / 12;
                    ArrowFrameView bottomFrame = new ArrowFrameView(builder.context, color, width, frameHeight);
                    RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(width, frameHeight);
                    bottomFrame.setLayoutParams(bottomParams);
                    bottomParams.addRule(12);
                    bottomFrame.setBackgroundColor(0);
                    layout.addView(bottomFrame);
                    Launcher.viewRegistry.register(bottomFrame);
                    ArrowFrameView topFrame = new ArrowFrameView(builder.context, color, width, frameHeight);
                    topFrame.setLayoutParams(new RelativeLayout.LayoutParams(width, frameHeight));
                    topFrame.setBackgroundColor(0);
                    topFrame.setRotation(180.0F);
                    layout.addView(topFrame);
                    Launcher.viewRegistry.register(topFrame);
                    View notesFullScreen = builder.screens.notesView.getNotesFullScreenBV();
                    notesFullScreen.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, -1));
                    if (builder.screens.notesView.getNotesFullScreenBV().getParent() != null) {
                        ((ViewGroup) builder.screens.notesView.getNotesFullScreenBV().getParent())
                                .removeView(builder.screens.notesView.getNotesFullScreenBV());
                    }
                    layout.addView(notesFullScreen);
                    RelativeLayout startButton = builder.screens.notesView.getAddNoteStartButtonBV();
                    // The start button is 35 % × 25 % of the width (378 × 270), centred. It holds
                    // an "add note" label above a round add button one ninth of the width (120
                    // px).
                    int startWidth = Launcher.instance.screenWidth * 35 / 100;
                    int startHeight = Launcher.instance.screenWidth * 25 / 100;
                    RelativeLayout.LayoutParams startParams = new RelativeLayout.LayoutParams(startWidth, startHeight);
                    startParams.addRule(13);
                    startButton.setLayoutParams(startParams);
                    LinearLayout startContent = new LinearLayout(builder.context);
                    startContent.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                    startContent.setGravity(Gravity.CENTER);
                    int unit = Launcher.instance.unitSize;
                    startContent.setPadding(unit, unit, unit, unit);
                    startContent.setOrientation(LinearLayout.VERTICAL);
                    startButton.addView(startContent);
                    TextView addNoteText = new TextView(builder.context);
                    RelativeLayout.LayoutParams addNoteParams = new RelativeLayout.LayoutParams(-1, -2);
                    addNoteParams.addRule(13);
                    addNoteText.setGravity(Gravity.CENTER);
                    addNoteText.setLayoutParams(addNoteParams);
                    addNoteText.setPadding(5, Launcher.instance.unitSize, 5, 5);
                    addNoteText.setText(builder.context.getResources().getString(R.string.addnote));
                    int textSize = Launcher.instance.getFontSize();
                    Launcher styleLauncher = Launcher.instance;
                    AppUtils.styleText(addNoteText, 20, textSize, styleLauncher.fontColor, styleLauncher.getTypeface(), 1);
                    startContent.addView(addNoteText);
                    int addSize = Launcher.instance.screenWidth / 9;
                    IconButtonView addButton = new IconButtonView(builder.context, Launcher.instance.getThemeColor(), addSize, addSize);
                    RelativeLayout.LayoutParams addButtonParams = new RelativeLayout.LayoutParams(addSize, addSize);
                    addButton.setBackgroundColor(0);
                    addButton.setLayoutParams(addButtonParams);
                    addButtonParams.addRule(13);
                    startContent.addView(addButton);
                    Launcher.viewRegistry.register(addButton);
                    ImageView addImage = new ImageView(builder.context);
                    RelativeLayout.LayoutParams addImageParams = new RelativeLayout.LayoutParams(addSize, addSize);
                    addImageParams.addRule(13);
                    addImage.setLayoutParams(addImageParams);
                    addImage.setImageResource(R.drawable.add);
                    int addPadding = Launcher.instance.unitSize * 2;
                    addImage.setPadding(addPadding, addPadding, addPadding, addPadding);
                    addButton.addView(addImage);
                    // Row height is a tenth of the screen height (234 px at 2340). The add dialog
                    // fills the screen in black, with an ArrowView background inserted at index 0
                    // so it sits behind the other children.
                    int rowHeight = Launcher.instance.screenHeight / 10;
                    RelativeLayout addNotesDialog = builder.screens.notesView.getAddNotesDialogBV();
                    Launcher dialogLauncher = Launcher.instance;
                    addNotesDialog.setLayoutParams(new RelativeLayout.LayoutParams(dialogLauncher.screenWidth, dialogLauncher.screenHeight));
                    addNotesDialog.setBackgroundColor(Color.BLACK);
                    ArrowView dialogBackground = new ArrowView(builder.context, Launcher.instance.getThemeColor(), "000000");
                    dialogBackground.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
                    addNotesDialog.addView(dialogBackground, 0);
                    dialogBackground.setBackgroundColor(0);
                    Launcher.viewRegistry.register(dialogBackground);
                    Launcher noteLauncher = Launcher.instance;
                    // The note widget is screen width minus one row (846 px), leaving room on the
                    // right for the square save button of row height (rule 11).
                    int noteWidth = noteLauncher.screenWidth - rowHeight;
                    noteLauncher.getThemeColor();
                    NoteWidget noteWidget = new NoteWidget(builder.context, noteWidth, rowHeight, Launcher.instance.getTypeface());
                    noteWidget.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.screenWidth - rowHeight, rowHeight));
                    noteWidget.setGravity(Gravity.CENTER_VERTICAL);
                    int notePadding = Launcher.instance.unitSize;
                    noteWidget.setBackgroundColor(0);
                    noteWidget.setPadding(notePadding, notePadding, notePadding, notePadding);
                    addNotesDialog.addView(noteWidget);
                    Launcher.viewRegistry.register(noteWidget);
                    RelativeLayout saveButton = builder.screens.notesView.getSaveNoteButtonBV();
                    RelativeLayout.LayoutParams saveParams = new RelativeLayout.LayoutParams(rowHeight, rowHeight);
                    saveButton.setLayoutParams(saveParams);
                    saveParams.addRule(11);
                    ImageView saveImage = new ImageView(builder.context);
                    RelativeLayout.LayoutParams saveImageParams = new RelativeLayout.LayoutParams(-1, -1);
                    saveImageParams.addRule(13);
                    saveImage.setLayoutParams(saveImageParams);
                    saveImage.setImageResource(R.drawable.right_check);
                    int savePadding = Launcher.instance.unitSize;
                    saveImage.setPadding(savePadding, savePadding, savePadding, savePadding);
                    saveButton.addView(saveImage);
                    // The title field sits one row down inside an ArrowView. Index 0 keeps it
                    // first, where applyFont's child path expects it.
                    builder.screens.notesView.getTitleEditTextBV().removeAllViews();
                    RelativeLayout titleEdit = builder.screens.notesView.getTitleEditTextBV();
                    titleEdit.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, rowHeight));
                    titleEdit.setY(rowHeight);
                    ArrowView titleBackground = new ArrowView(builder.context, Launcher.instance.getThemeColor(), "00000000");
                    titleBackground.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
                    titleEdit.addView(titleBackground, 0);
                    titleBackground.setBackgroundColor(0);
                    Launcher.viewRegistry.register(titleBackground);
                    EditText titleText = new EditText(builder.context);
                    titleText.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                    titleText.setHint(builder.context.getResources()
                            .getString(R.string.title));
                    titleText.setHintTextColor(-3355444);
                    titleText.setY(Launcher.instance.unitSize / 4.0F);
                    titleText.setTypeface(Launcher.instance.getTypeface());
                    titleText.setBackgroundColor(0);
                    titleText.setGravity(Gravity.CENTER_VERTICAL);
                    int titlePadding = Launcher.instance.unitSize * 2;
                    titleText.setPadding(titlePadding, titlePadding, titlePadding, titlePadding);
                    titleText.setTextColor(Color.WHITE);
                    titleBackground.addView(titleText, 0);
                    // On newer devices the title field uses the custom keyboard; otherwise input
                    // type 1 (TYPE_CLASS_TEXT) sets up plain text entry for the system keyboard.
                    if (AppUtils.isModernDevice()) {
                        new CustomKeyboard(builder.activity, builder.context, R.xml.qwerty_layout)
                                .registerEditText(titleText);
                    } else {
                        titleText.setInputType(1);
                    }
                    RelativeLayout descriptionEdit = builder.screens.notesView.getDescriptionEditTextBV();
                    descriptionEdit.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, -1));
                    // The description area starts two rows down (468 px). Its height comes from
                    // DrawUtils.fraction on the width and 71 % of the height, minus the navigation
                    // bar height.
                    int descriptionTop = rowHeight + rowHeight;
                    descriptionEdit.setY(descriptionTop);
                    descriptionEdit.setMinimumHeight(descriptionTop);
                    Launcher sizeLauncher = Launcher.instance;
                    int availableHeight = sizeLauncher.screenHeight * 71 / 100;
                    int descriptionHeight = DrawUtils.fraction(sizeLauncher.screenWidth, 55, 100, availableHeight) - AppUtils.getNavBarHeight();
                    RelativeLayout descriptionHolder = new RelativeLayout(builder.context);
                    descriptionHolder.setLayoutParams(new RelativeLayout.LayoutParams(-1, descriptionHeight));
                    descriptionEdit.addView(descriptionHolder, 0);
                    descriptionHolder.setBackgroundColor(0);
                    EditText descriptionText = new EditText(builder.context);
                    descriptionText.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
                    descriptionText.setHint(builder.context.getResources()
                            .getString(R.string.description));
                    descriptionText.setTypeface(Launcher.instance.getTypeface());
                    descriptionText.setHintTextColor(-3355444);
                    descriptionText.setBackgroundColor(0);
                    descriptionText.setGravity(Gravity.START);
                    int descriptionPadding = Launcher.instance.unitSize * 2;
                    descriptionText.setPadding(descriptionPadding, descriptionPadding, descriptionPadding, descriptionPadding);
                    descriptionText.setTextColor(Color.WHITE);
                    descriptionText.setMinimumHeight(descriptionTop);
                    descriptionText.setMaxHeight(descriptionHeight);
                    descriptionHolder.addView(descriptionText, 0);
                    descriptionText.setBackgroundColor(0);
                    if (AppUtils.isModernDevice()) {
                        new CustomKeyboard(builder.activity, builder.context, R.xml.qwerty_layout)
                                .registerEditText(descriptionText);
                    } else {
                        descriptionText.setInputType(1);
                    }
                    // The notes list sits four units down. A header row a tenth of the height
                    // carries the add button on the right, shifted two units inward; its icon is
                    // one tenth of the width.
                    int headerHeight = Launcher.instance.screenHeight / 10;
                    RelativeLayout showNotes = builder.screens.notesView.getShowNotesBV();
                    Launcher showLauncher = Launcher.instance;
                    RelativeLayout.LayoutParams showParams = new RelativeLayout.LayoutParams(showLauncher.screenWidth, showLauncher.screenHeight);
                    showParams.addRule(14);
                    showNotes.setLayoutParams(showParams);
                    showNotes.setY(Launcher.instance.unitSize * 4);
                    View headerRow = new RelativeLayout(builder.context);
                    RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, headerHeight);
                    headerRow.setLayoutParams(headerParams);
                    headerParams.addRule(14);
                    headerRow.setBackgroundColor(0);
                    showNotes.addView(headerRow);
                    RelativeLayout headingButton = builder.screens.notesView.getAddNoteHeadingButtonBV();
                    RelativeLayout.LayoutParams headingParams = new RelativeLayout.LayoutParams(headerHeight, headerHeight);
                    headingButton.setLayoutParams(headingParams);
                    headingParams.addRule(11);
                    headingButton.setX(-Launcher.instance.unitSize * 2);
                    int headingSize = Launcher.instance.screenWidth / 10;
                    IconButtonView headingIcon = new IconButtonView(builder.context, Launcher.instance.getThemeColor(), headingSize, headingSize);
                    RelativeLayout.LayoutParams headingIconParams = new RelativeLayout.LayoutParams(headingSize, headingSize);
                    headingIconParams.addRule(13);
                    headingIcon.setLayoutParams(headingIconParams);
                    headingIcon.setBackgroundColor(0);
                    headingButton.addView(headingIcon);
                    Launcher.viewRegistry.register(headingIcon);
                    ImageView headingImage = new ImageView(builder.context);
                    RelativeLayout.LayoutParams headingImageParams = new RelativeLayout.LayoutParams(headingSize, headingSize);
                    headingImageParams.addRule(15);
                    headingImageParams.addRule(11);
                    headingImage.setLayoutParams(headingImageParams);
                    headingImage.setImageResource(R.drawable.add);
                    int headingPadding = Launcher.instance.unitSize * 2;
                    headingImage.setPadding(headingPadding, headingPadding, headingPadding, headingPadding);
                    headingIcon.addView(headingImage, 0);
                    // The initial view depends on the notes: none shows the start button, any
                    // shows the list. A null list leaves both hidden.
                    ArrayList<Note> notes = MainScreen.notes;
                    if (notes != null) {
                        if (notes.size() == 0) {
                            builder.screens.notesView.getAddNoteStartButtonBV().setVisibility(View.VISIBLE);
                        } else {
                            builder.screens.notesView.getShowNotesBV().setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    layout = new RelativeLayout(Launcher.instance);
                    layout.setBackgroundColor(Color.WHITE);
                }
                pages.add(layout);
                // Written on each pass, so after the constructor it holds 2, the last page built.
                Launcher.this.pageIndex = i;
            }
        }

        @Override
        public final Object instantiateItem(ViewGroup group, int position) {
            // Returns the prebuilt page for the position and wraps it with the gesture listener.
            View view = Launcher.this.pageViews.get(position);
            group.addView(view);
            // Gesture codes passed to handleGesture: double tap 5, swipe down 1, swipe right 4,
            // swipe up 2, swipe left 3. Only 1, 2 and 5 map to shortcut actions.
            view.setOnTouchListener(new GestureListener(Launcher.instance) {
                @Override
                public final void onDoubleTap() {
                    Launcher.this.handleGesture(5);
                }

                @Override
                public final void onSwipeDown() {
                    Launcher.this.handleGesture(1);
                }

                @Override
                public final void onSwipeRight() {
                    Launcher.this.handleGesture(4);
                }

                @Override
                public final void onSwipeUp() {
                    Launcher.this.handleGesture(2);
                }

                @Override
                public final void onSwipeLeft() {
                    Launcher.this.handleGesture(3);
                }
            });
            return view;
        }

        @Override
        public final void destroyItem(ViewGroup group, int position, Object page) {
            // Only detaches the view; pageViews keeps it, so instantiating the position again
            // reuses the same page.
            group.removeView((View) page);
        }

        @Override
        public final int getCount() {
            // Must match the three pages the constructor builds into pageViews.
            return 3;
        }

        @Override
        public final void finishUpdate(ViewGroup group) {}

        @Override
        public final boolean isViewFromObject(View view, Object page) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return view == page;
        }
    }

    /**
     * Pairs a context with LauncherPrefs.instance for the activity result callback.
     */
    public static final class PrefsContextHolder implements PrefsSource {
        public final Context context;
        public final LauncherPrefs prefs;

        public PrefsContextHolder(Context context) {
            this.context = context;
            // The preferences reference is read from LauncherPrefs.instance once, at construction.
            prefs = LauncherPrefs.instance;
        }
    }
}
