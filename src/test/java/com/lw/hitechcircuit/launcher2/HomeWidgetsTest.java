/*
 * Drives the launcher's home page under Robolectric and checks each widget's shown values, taps,
 * long-press binding, theme colour and font. Each test first shapes device state through
 * preferences, settings, shadows and sticky broadcasts, then calls home() to start the activity.
 * Widgets are read back through ViewRegistry, the panel builder, or a depth-first search of the
 * view tree. tick() forces clock refreshes by rewriting the launcher's static tick state and
 * running the updater directly instead of waiting on its handler. RecordingCanvas checks drawing
 * by logging colours, text sizes and path effects instead of rendering, and started activities are
 * read in order from the application shadow.
 */
package com.lw.hitechcircuit.launcher2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.WallpaperManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Process;
import android.os.SystemClock;
import android.provider.AlarmClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import app.bindapp.AppListAdapter;
import app.ui.BrightnessUpClickListener;
import app.ui.HomePanelBuilder;
import app.ui.BrightnessDownClickListener;
import app.ui.MusicNodeClickListener;
import app.ui.NotesClickListener;
import app.ui.QuotesClickListener;
import app.ui.CalendarCardClickListener;
import app.ui.WeatherClickListener;
import app.widgets.AboveZeroBarView;
import app.widgets.BatteryView;
import app.widgets.BrightnessView;
import app.widgets.CalendarView;
import app.widgets.CalendarStripView;
import app.widgets.CelsiusButtonView;
import app.widgets.FahrenheitButtonView;
import app.widgets.ClockView;
import app.widgets.CornerFrameView;
import app.widgets.DualTextWidget;
import app.widgets.MaxTempView;
import app.widgets.NoteWidget;
import app.widgets.QuickSettingsWidget;
import app.widgets.QuotesWidget;
import app.widgets.BelowZeroBarView;
import app.widgets.TemperatureView;
import app.widgets.MinTempView;
import app.widgets.TitleTextView;
import app.widgets.ThreeDayWeatherView;
import apps.AppEntry;
import database.DbHelper;
import drawer.AllAppsPanel;
import notes.Note;
import common.AppSettings;
import common.AppUtils;
import common.ViewRegistry;
import common.LauncherPrefs;
import icons.IconSlotView;
import ui.dial.SpinnerDialView;

/**
 * The home page widgets (jobs 4 and 7 to 13) on the Launcher as it starts behind the licence
 * check: their values come from Robolectric's device state, their taps go through their touch
 * handlers, and the clock tick is run as its handler would run it.
 */
public class HomeWidgetsTest extends LauncherTestBase {
    /**
     * Package registered by installApp() and chosen on the bind page; taps on a bound widget are
     * expected to launch it.
     */
    static final String APP = "com.example.picked";
    /**
     * Static, so it keeps growing across tests in the same class load; each tap() moves it forward
     * 1000 ms so every gesture gets its own later down time.
     */
    static long eventTime = 1000;
    /**
     * Set by home(); null until a test has called it.
     */
    HomePanelBuilder builder;

    /**
     * Records the colour of every text and shape drawn on it, and the path effect of each path.
     */
    static final class RecordingCanvas extends Canvas {
        /**
         * Keyed by the drawn string, so a string drawn twice keeps only its last colour and size;
         * assertAllDaysDrawn and the today-colour check read it.
         */
        final Map<String, Integer> texts = new HashMap<>();
        final Map<String, Float> sizes = new HashMap<>();
        /**
         * Every colour in draw order, from text and all overridden shape calls; uses() scans this
         * list.
         */
        final List<Integer> colors = new ArrayList<>();
        /**
         * Filled only by drawPath and drawArc, in draw order, with null where the paint has no
         * path effect; the frame check reads indices 0 to 4 by position.
         */
        final List<Object> pathEffects = new ArrayList<>();

        RecordingCanvas() {
            // A Canvas needs a bitmap to bind to; one pixel is enough because the overridden calls
            // only record and never draw through.
            super(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        }

        /**
         * Matches on red, green and blue only: the mask drops alpha, so 0xFF12AB34 and 0x2612AB34
         * both match "12AB34".
         */
        boolean uses(String hex) {
            for (int color : colors) {
                if ((color & 0xFFFFFF) == Integer.parseInt(hex, 16)) {
                    return true;
                }
            }
            return false;
        }

        @Override public void drawText(String text, float x, float y, Paint paint) { texts.put(text, paint.getColor()); sizes.put(text, paint.getTextSize()); colors.add(paint.getColor()); }
        /**
         * Path text is logged as plain text, so curved labels also land in texts.
         */
        @Override public void drawTextOnPath(String text, Path path, float h, float v, Paint paint) { drawText(text, h, v, paint); }

        @Override public void drawPath(Path path, Paint paint) { colors.add(paint.getColor()); pathEffects.add(paint.getPathEffect()); }
        @Override public void drawArc(RectF oval, float start, float sweep, boolean center, Paint paint) { colors.add(paint.getColor()); pathEffects.add(paint.getPathEffect()); }
        @Override public void drawCircle(float x, float y, float radius, Paint paint) { colors.add(paint.getColor()); }
        @Override public void drawLine(float x1, float y1, float x2, float y2, Paint paint) { colors.add(paint.getColor()); }
        @Override public void drawRect(float l, float t, float r, float b, Paint paint) { colors.add(paint.getColor()); }
        @Override public void drawRect(RectF rect, Paint paint) { colors.add(paint.getColor()); }
    }

    /**
     * Starts the Launcher on its home page and lets the widgets' first refreshers (350 ms) run.
     */
    void home() {
        acceptTerms();
        start();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        builder = launcher.homePanelBuilder;
    }

    /**
     * One run of the clock tick. A new day makes the stored minute, hour and day all differ from
     * now; count is the number of ticks since the last five-second refresh.
     */
    void tick(boolean newDay, int count) {
        int minute = Calendar.getInstance().get(Calendar.MINUTE);
        Launcher.lastMinute = newDay ? -1 : minute;
        Launcher.lastHour = newDay ? -1 : Launcher.lastHour;
        Launcher.lastDay = newDay ? -1 : Launcher.lastDay;
        Launcher.tickCount = count;
        Launcher.clockHandler.removeCallbacks(launcher.clockUpdater);
        launcher.clockUpdater.run();
    }

    /**
     * Down, then up 50 ms later at the same spot, well short of the long-press timeout, so the
     * view sees a tap.
     */
    static void tap(View view, float x, float y) {
        eventTime += 1000;
        view.dispatchTouchEvent(MotionEvent.obtain(eventTime, eventTime, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(eventTime, eventTime + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Long-presses the widget's corner, then picks APP on the bind page that opens.
     */
    void bindByLongPress(View widget) {
        long now = SystemClock.uptimeMillis();
        // Presses the widget's top-left corner and sends no up, so the press is still held when
        // the looper advances.
        widget.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Advancing the paused main looper 100 ms past the long-press timeout lets the view's
        // long-press callback run during the held press; the bind page is then expected on top of
        // pageStack.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        assertEquals("BIND_VIEW", Launcher.pageStack.peek());
        // The bind page's list is the first RecyclerView under fragmentHolder; its adapter's apps
        // list gives the positions to match APP against.
        RecyclerView list = find(launcher.fragmentHolder, RecyclerView.class);
        List<AppEntry> apps = ((AppListAdapter) list.getAdapter()).apps;
        // Every row whose package is APP is clicked; installApp() registers one launcher activity
        // for it, so one row is expected.
        for (int i = 0; i < apps.size(); i++) {
            if (APP.equals(apps.get(i).packageName)) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        // Picking an app is expected to close the bind page and leave pageStack empty.
        assertTrue(Launcher.pageStack.isEmpty());
    }

    Intent nextStarted() {
        // Robolectric returns started intents one at a time in start order, and null once none are
        // left; the battery case relies on that to prove a single start.
        return shadowOf(app).getNextStartedActivity();
    }

    void installApp() throws Exception {
        ComponentName component = new ComponentName(APP, APP + ".Main");
        // Registering the activity with a MAIN/LAUNCHER filter lets package manager queries for
        // launcher activities return it; it is called before home() in every case that binds.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /**
     * The first view under root that is of the class, or whose click listener is.
     */
    static <T extends View> T find(View root, Class<?> type) {
        // Root is checked before its children, so the search is depth-first in child order and an
        // outer match wins. Matching the click listener's class finds views whose only marker is
        // their listener, such as the side-strip buttons.
        if (type.isInstance(root) || type.isInstance(shadowOf(root).getOnClickListener())) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return (T) found;
                }
            }
        }
        // Null when nothing in the tree matches.
        return null;
    }

    static <T> T registered(Class<T> type) {
        ViewRegistry registry = ViewRegistry.instance;
        // Copies colorTargets so appending buttonTargets leaves the registry's list untouched;
        // colorTargets are searched first and the first instance of the type wins.
        List<Object> all = new ArrayList<>(registry.colorTargets);
        all.addAll(registry.buttonTargets);
        for (Object target : all) {
            if (type.isInstance(target)) {
                return (T) target;
            }
        }
        // Null when neither list holds the type.
        return null;
    }

    static RecordingCanvas draw(View view) {
        // A fresh canvas per call, so each draw's records start empty; cases that care about the
        // second draw call this twice.
        RecordingCanvas canvas = new RecordingCanvas();
        view.draw(canvas);
        return canvas;
    }

    static int tintOf(Drawable icon) {
        // Reads the tint through internal fields of the drawable's state, so the icon must carry
        // an mBitmapState with a non-null mTint for getDefaultColor to be reached.
        Object state = ReflectionHelpers.getField(icon, "mBitmapState");
        return ((android.content.res.ColorStateList) ReflectionHelpers.getField(state, "mTint")).getDefaultColor();
    }

    // Job 4: a new minute redraws clock and brightness, a new day the labels and the wallpaper,
    // and the fifth tick the battery.
    @Test
    public void clockTickRefreshesTheWidgetsAndTheWallpaperOncePerDay() {
        home();
        ClockView clock = (ClockView) ViewRegistry.instance.clock;
        BatteryView battery = (BatteryView) ViewRegistry.instance.battery;
        CalendarStripView strip = (CalendarStripView) ViewRegistry.instance.display;
        TitleTextView title = registered(TitleTextView.class);
        LauncherPrefs prefs = AppSettings.getPrefs();
        // Wallpaper change on with a stored date long past, so the first new-day tick finds the
        // date differs from today, sets a wallpaper and stores today's date.
        prefs.putBoolPref(R.string.pref_key__wallpaper_change, true);
        prefs.putStringPref(R.string.pref_key__wallpaper_change_date, "01/01/2000");
        // Full brightness 255 maps to the dial's full 70-degree sweep, checked after the first
        // tick.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
        // Blank strings let each later assertion tell whether a tick refilled that field.
        clock.minText = "";
        strip.dayName = "";
        // The dock's "Apps" title reloads too, though it has not been drawn yet.
        title.text = "";
        battery.batteryText = "";

        // Count 0 is not a battery refresh, so batteryText must stay blank.
        tick(true, 0);
        String minute = (String) DateFormat.format("mm", Calendar.getInstance());
        assertEquals(minute, clock.minText);
        assertEquals(70.0F, ((BrightnessView) ViewRegistry.instance.brightness).sweepAngle, 0.01F);
        assertFalse(strip.dayName.isEmpty());
        assertEquals(app.getString(R.string.apps), title.text);
        WallpaperManager wallpapers = WallpaperManager.getInstance(app);
        Bitmap wallpaper = shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertNotNull(wallpaper);
        // Same dd/MM/yyyy form as the seeded preference.
        String today = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
        assertEquals(today, prefs.getStringPref(R.string.pref_key__wallpaper_change_date, ""));
        assertEquals("", battery.batteryText);

        // Another new day, but the stored date is now today, so the wallpaper bitmap must be the
        // same object; count 3 still leaves the battery alone.
        tick(true, 3);
        assertSame(wallpaper, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("", battery.batteryText);
        // Count 4 means four ticks have passed since the last refresh, so this run refreshes the
        // battery and sets the count back to 0.
        tick(false, 4);
        assertFalse(battery.batteryText.isEmpty());
        assertEquals(0, Launcher.tickCount);
    }

    // Job 7
    @Test
    public void clockShowsTheTimeAndItsTapOpensTheClockOrTheBoundApp() throws Exception {
        installApp();
        home();
        ClockView clock = (ClockView) ViewRegistry.instance.clock;
        Calendar read = clock.calendar;
        // The clock's own calendar must be read at start, within 2 s of the current time.
        assertTrue(Math.abs(System.currentTimeMillis() - read.getTimeInMillis()) < 2000);
        // The hour pattern follows the device's 24-hour setting: at 1 pm "HH" gives 13 and "hh"
        // gives 01.
        String hour = (String) DateFormat.format(DateFormat.is24HourFormat(app) ? "HH" : "hh", read);
        assertEquals(hour + ":" + DateFormat.format("mm", read), clock.hourText + ":" + clock.minText);

        // This point lies near the clock's top-left, inside its tap area; for a width of 1080 it
        // is (135, 54). The same point is tapped before and after binding, so only the binding
        // differs.
        float x = launcher.screenWidth / 8, y = launcher.screenWidth / 20;
        tap(clock, x, y);
        // Unbound, the tap shows the alarms screen.
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, nextStarted().getAction());

        bindByLongPress(clock);
        tap(clock, x, y);
        assertEquals(APP, nextStarted().getComponent().getPackageName());
        // Binding the clock does not mark a calendar app as bound.
        assertFalse(AppSettings.getPrefs().hasCalendarApp());
    }

    static void assertAllDaysDrawn(RecordingCanvas canvas, int days) {
        // Day numbers below 10 are padded with a leading space, so day 7 is looked up as " 7" and
        // day 12 as "12"; the message names the first missing day.
        for (int day = 1; day <= days; day++) {
            assertTrue("day " + day, canvas.texts.containsKey(day < 10 ? " " + day : "" + day));
        }
    }

    // Job 8
    @Test
    public void calendarStripAndMonthCardShowTodayAndOpenTheCalendar() {
        home();
        CalendarStripView strip = (CalendarStripView) ViewRegistry.instance.display;
        Calendar now = Calendar.getInstance();
        assertEquals(new SimpleDateFormat("MMMM", Locale.getDefault()).format(now.getTime()), strip.monthName);
        // The short day name is the first three letters of the locale's full name; for example,
        // "Wednesday" gives "Wed".
        assertEquals(new SimpleDateFormat("EEEE", Locale.getDefault()).format(now.getTime()).substring(0, 3), strip.dayName);
        // Taps at 30% of half the width across and width/30 down, inside the strip's calendar
        // zone; for a width of 1080 that is (162, 36).
        tap(strip, launcher.screenWidth / 2 * 30 / 100, launcher.screenWidth / 30);
        assertEquals("content://com.android.calendar/time", nextStarted().getDataString());

        // The month card is reached through its click listener; the click shows the right panel
        // that holds it.
        find(builder.rootLayout, CalendarCardClickListener.class).performClick();
        assertEquals(View.VISIBLE, builder.rightPanelLayout.getVisibility());
        CalendarView card = registered(CalendarView.class);
        RecordingCanvas drawn = draw(card);
        assertAllDaysDrawn(drawn, now.getActualMaximum(Calendar.DAY_OF_MONTH));
        int today = now.get(Calendar.DAY_OF_MONTH);
        // Today's number uses the same padding as the other days. Its colour must equal the theme
        // colour at full alpha, as Color.parseColor gives for "#RRGGBB".
        int todayColor = drawn.texts.get(today < 10 ? " " + today : "" + today);
        assertEquals(Color.parseColor("#" + launcher.getThemeColor()), todayColor);
        // The month name keeps its size on the next draw.
        assertEquals(card.width / 15, draw(card).sizes.get(strip.monthName), 0.0F);
        // A month of six rows (31 days from Friday or Saturday, 30 from Saturday) is drawn too
        // when one is within 24 days: a time zone offset, an int of milliseconds, moves the date.
        for (int shift = -24; shift <= 24; shift++) {
            Calendar month = Calendar.getInstance();
            // Jumps shift days from today, then back to the 1st of that month.
            month.add(Calendar.DATE, shift);
            month.set(Calendar.DATE, 1);
            int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            // DAY_OF_WEEK counts from Sunday as 1, so DAY_OF_WEEK - 1 is the number of blank cells
            // before the 1st in a Sunday-first grid, and more than 35 cells needs a sixth row. For
            // example, a Friday 1st with 31 days gives 5 + 31 = 36.
            if (month.get(Calendar.DAY_OF_WEEK) - 1 + days > 35) {
                TimeZone zone = TimeZone.getDefault();
                // Moves "now" by shift days through the zone offset, using int arithmetic. 24 days
                // is 2,073,600,000 ms, or 2,124,000,000 with a 14-hour offset, still under
                // 2,147,483,647; 25 days would overflow.
                TimeZone.setDefault(new SimpleTimeZone(zone.getOffset(System.currentTimeMillis()) + shift * 86400000, "shifted"));
                try {
                    assertAllDaysDrawn(draw(card), days);
                } finally {
                    // Restores the default zone even when the assertion fails, so later cases see
                    // the real date.
                    TimeZone.setDefault(zone);
                }
                // One six-row month is enough; if none lies within 24 days either way, the loop
                // draws nothing extra.
                break;
            }
        }
        // The card's centre opens the same calendar time URI as the strip.
        tap(card, card.width / 2, card.height / 2);
        assertEquals("content://com.android.calendar/time", nextStarted().getDataString());
    }

    // Job 9
    @Test
    public void batteryGaugeShowsTheBroadcastStateAndOpensBatteryUsageOrTheBoundApp() throws Exception {
        installApp();
        home();
        BatteryView battery = (BatteryView) ViewRegistry.instance.battery;
        // Capacity comes from the BatteryManager property, while status and plug type come from
        // the sticky broadcast; both are read at the next battery refresh.
        shadowOf(app.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 42);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
        // Count 4 makes this run the battery refresh.
        tick(false, 4);
        assertEquals("42%", battery.batteryText);
        assertEquals(app.getString(R.string.charging), battery.batteryStatus);
        // This sticky broadcast replaces the earlier one, so it carries no plug extra.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        tick(false, 4);
        assertEquals(app.getString(R.string.disCharging), battery.batteryStatus);

        // The bottom centre lies in both tap zones and opens the screen once.
        tap(battery, battery.centerX, battery.heightPx - 1);
        // heightPx - 1 is the last pixel row, at the horizontal centre.
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, nextStarted().getAction());
        // Null here shows that the single tap started only one activity.
        assertNull(nextStarted());
        bindByLongPress(battery);
        // After binding, the middle of the gauge launches APP instead.
        tap(battery, battery.centerX, battery.heightPx / 2);
        assertEquals(APP, nextStarted().getComponent().getPackageName());
    }

    // Job 10
    @Test
    public void brightnessButtonsStepTheScreenBrightnessAndTheDialFollows() {
        ContentResolver resolver = app.getContentResolver();
        // Brightness is seeded before start, so the dial's first sweep reflects 100.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 100);
        home();
        // Without the access to write settings a press asks for it and changes nothing.
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_ERRORED);
        // Sweep taken before the press, to show that the refused press leaves the dial alone.
        float sweep = builder.brightnessView.sweepAngle;
        find(builder.rootLayout, BrightnessUpClickListener.class).performClick();
        Intent grant = nextStarted();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, grant.getAction());
        assertEquals("package:" + app.getPackageName(), grant.getDataString());
        assertEquals(100, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, -1));
        // -1 is the window's no-override value, so the window brightness was not touched either.
        assertEquals(-1.0F, launcher.getWindow().getAttributes().screenBrightness, 0.001F);
        assertEquals(sweep, builder.brightnessView.sweepAngle, 0.01F);

        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_ALLOWED);
        find(builder.rootLayout, BrightnessUpClickListener.class).performClick();
        // One press raises 100 by 25 to 125.
        assertEquals(125, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, -1));
        assertEquals(125 / 255.0F, launcher.getWindow().getAttributes().screenBrightness, 0.001F);
        // The window brightness is 125/255 ≈ 0.490, and the sweep scales that onto the 70-degree
        // arc: ≈ 34.31 degrees.
        assertEquals(125 / 255.0F * 70, builder.brightnessView.sweepAngle, 0.01F);
        View minus = find(builder.rootLayout, BrightnessDownClickListener.class);
        // Five presses take 125 down to 0 in steps of 25; the sixth shows the value stays at 0
        // instead of going negative.
        for (int i = 0; i < 6; i++) {
            minus.performClick();
        }
        assertEquals(0, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, -1));
        assertEquals(0.0F, builder.brightnessView.sweepAngle, 0.01F);
    }

    // Job 11
    @Test
    public void quickSettingsAreTintedByTheirStateAndOpenTheirSettings() {
        home();
        QuickSettingsWidget widget = (QuickSettingsWidget) ViewRegistry.instance.quickSettings;
        // Full-alpha theme colour that an icon is expected to take when its setting is on.
        int theme = Color.parseColor("#" + launcher.getThemeColor());
        Drawable[] icons = {widget.wifiIcon, widget.bluetoothIcon, widget.airplaneIcon, widget.dataIcon};
        // Wi-Fi, Bluetooth, airplane, data: each toggle changes and no two follow the same course.
        boolean[][] rounds = {{true, false, false, true}, {false, true, false, true}, {false, false, true, false}};
        // By column: Wi-Fi is on, off, off; Bluetooth off, on, off; airplane off, off, on; data
        // on, on, off.
        for (boolean[] on : rounds) {
            ((WifiManager) app.getSystemService(WifiManager.class)).setWifiEnabled(on[0]);
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on[1]);
            Settings.Global.putInt(app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, on[2] ? 1 : 0);
            shadowOf(app.getSystemService(TelephonyManager.class)).setDataEnabled(on[3]);
            // The same 4-count tick that refreshes the battery is used to pick up the new states.
            tick(false, 4);
            for (int i = 0; i < 4; i++) {
                assertEquals(on[i] ? theme : Color.WHITE, tintOf(icons[i]));
            }
        }

        // A tap on the spot where an icon is drawn opens its setting.
        draw(widget);
        String[] actions = {Settings.ACTION_WIFI_SETTINGS, Settings.ACTION_BLUETOOTH_SETTINGS,
                Settings.ACTION_AIRPLANE_MODE_SETTINGS, Settings.ACTION_NETWORK_OPERATOR_SETTINGS};
        for (int i = 0; i < 4; i++) {
            // Gives each settings action an activity to resolve to, registered before its tap.
            ResolveInfo settings = new ResolveInfo();
            settings.activityInfo = new ActivityInfo();
            settings.activityInfo.packageName = "com.android.settings";
            settings.activityInfo.name = actions[i];
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(actions[i]), settings);
            // Taps the centre of each icon's bounds; the expected actions run in the same order as
            // icons.
            tap(widget, icons[i].getBounds().centerX(), icons[i].getBounds().centerY());
            assertEquals(actions[i], nextStarted().getAction());
        }
    }

    // Job 12, weather panel
    @Test
    public void weatherPanelShowsTheStoredWeatherAndSwitchesTheUnit() {
        // Values go into the default preferences file before start, so the panel's first refresh
        // reads them.
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit().putString("weather_unit", "C")
                .putInt("weather_temp", 21).putInt("weather_max", 30).putInt("weather_day1_min", 10)
                .putInt("weather_day1_max", 20).putString("weather_top_text", "Sunny").apply();
        home();
        TemperatureView badge = registered(TemperatureView.class);
        MaxTempView max = registered(MaxTempView.class);
        ThreeDayWeatherView days = registered(ThreeDayWeatherView.class);
        MinTempView min = registered(MinTempView.class);
        assertEquals("21°C", badge.displayText);
        assertEquals(app.getString(R.string.max) + " : 30°C", max.maxLabel);
        assertEquals("10 - 20°C", days.temp1);
        // The min label carries 21, the stored current reading.
        assertEquals(app.getString(R.string.min) + " : 21°C", min.temperatureText);
        assertEquals("Sunny", registered(DualTextWidget.class).topText);

        FahrenheitButtonView fahrenheit = registered(FahrenheitButtonView.class);
        // One centre tap switches every unit-bearing widget.
        tap(fahrenheit, fahrenheit.width / 2, fahrenheit.height / 2);
        // Each value is converted as C × 9/5 + 32 and shown rounded: 21 gives 69.8, shown as 70;
        // 30 gives 86; 10 and 20 give 50 and 68.
        assertEquals("70°F", badge.displayText);
        assertEquals(app.getString(R.string.max) + " : 86°F", max.maxLabel);
        assertEquals("50 - 68°F", days.temp1);
        assertEquals(app.getString(R.string.min) + " : 70°F", min.temperatureText);
        assertEquals("F", registered(BelowZeroBarView.class).unitLabel);
        assertEquals("F", registered(AboveZeroBarView.class).unit);
        // The Celsius button's statusText reports the current unit.
        assertEquals("F", registered(CelsiusButtonView.class).statusText);
        BelowZeroBarView gauge = registered(BelowZeroBarView.class);
        tap(gauge, gauge.width / 2, gauge.height / 2);
        assertEquals(Intent.ACTION_WEB_SEARCH, nextStarted().getAction());
        CelsiusButtonView celsius = registered(CelsiusButtonView.class);
        // The Celsius button is sized by viewWidth and viewHeight, not width and height.
        tap(celsius, celsius.viewWidth / 2, celsius.viewHeight / 2);
        assertEquals("21°C", badge.displayText);
        // Switching back also sets the Fahrenheit button's state to "C".
        assertEquals("C", fahrenheit.state);
    }

    // The below-zero gauge converts a Fahrenheit reading once: -30 °C is -22 °F.
    @Test
    public void belowZeroGaugeFillsByTheShownUnit() {
        // Only the temperature is stored, so the unit is whatever default applies.
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit().putInt("weather_temp", -30).apply();
        home();
        BelowZeroBarView gauge = registered(BelowZeroBarView.class);
        // The offset scales the reading by span over 60 in Celsius.
        assertEquals(-30 * gauge.span / 60, gauge.offset, 0.0F);
        // Switches the unit directly, without a tap.
        AppUtils.useFahrenheit();
        // In Fahrenheit the scale is span over 120 and the reading is -22.
        assertEquals(-22 * gauge.span / 120, gauge.offset, 0.0F);
    }

    // The card frame dashes only its sides: its corner brackets stay solid from the second draw on;
    // so does the spinner dial's ring.
    @Test
    public void cardFrameAndDialDrawSolidOnEveryDraw() {
        home();
        CornerFrameView frame = registered(CornerFrameView.class);
        // The first draw is discarded; only the second is checked.
        draw(frame);
        List<Object> effects = draw(frame).pathEffects;
        // Four solid corner brackets come first, then the dashed side path.
        assertEquals(Arrays.asList(null, null, null, null), effects.subList(0, 4));
        assertSame(frame.dashEffect, effects.get(4));
        SpinnerDialView dial = registered(SpinnerDialView.class);
        draw(dial);
        // First path or arc recorded in the dial's second draw.
        assertNull(draw(dial).pathEffects.get(0));
    }

    // Job 12, side strip
    @Test
    public void sideStripSwitchesPanelsAndOpensQuotesAndNotes() {
        home();
        find(builder.rootLayout, MusicNodeClickListener.class).performClick();
        // The music node shows the player and hides the main content.
        assertEquals(View.VISIBLE, builder.musicPlayerLayout.getVisibility());
        assertEquals(View.GONE, builder.contentLayout.getVisibility());
        View weather = find(builder.rootLayout, WeatherClickListener.class);
        weather.performClick();
        assertEquals(View.VISIBLE, builder.footerLayout.getVisibility());
        assertEquals(View.GONE, builder.musicPlayerLayout.getVisibility());
        // A second weather click toggles back to the content.
        weather.performClick();
        assertEquals(View.VISIBLE, builder.contentLayout.getVisibility());
        assertEquals(View.GONE, builder.footerLayout.getVisibility());
        find(builder.rootLayout, MusicNodeClickListener.class).performClick();
        // Back from the player returns to the content and shows the music node icon again.
        launcher.onBackPressed();
        assertEquals(View.VISIBLE, builder.contentLayout.getVisibility());
        assertEquals(View.GONE, builder.musicPlayerLayout.getVisibility());
        assertEquals(View.VISIBLE, builder.musicNodeIcon.getVisibility());

        find(builder.rootLayout, QuotesClickListener.class).performClick();
        // The quotes page is pager item 0; notes is item 2, reached from item 1.
        assertEquals(0, launcher.pager.getCurrentItem());
        launcher.pager.setCurrentItem(1);
        find(builder.rootLayout, NotesClickListener.class).performClick();
        assertEquals(2, launcher.pager.getCurrentItem());
    }

    static int fill(View view) {
        Drawable background = view.getBackground();
        // Reads a ColorDrawable's colour or a GradientDrawable's default colour; any other
        // background type throws ClassCastException at the cast.
        return background instanceof ColorDrawable ? ((ColorDrawable) background).getColor()
                : ((GradientDrawable) background).getColor().getDefaultColor();
    }

    // Job 13
    @Test
    public void themeColourAndFontReachEveryWidgetSlotAndRow() throws Exception {
        installApp();
        Note note = new Note();
        note.title = "Title";
        note.description = "Text";
        (DbHelper.instance = new DbHelper(app)).saveNote(note);
        home();
        launcher.applyThemeColor("12AB34");
        // Idling lets updates posted by the theme change run.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        ViewRegistry registry = ViewRegistry.instance;
        List<View> widgets = new ArrayList<>();
        for (Object target : registry.colorTargets) {
            widgets.add((View) target);
        }
        for (Object target : registry.buttonTargets) {
            widgets.add((View) target);
        }
        widgets.add((View) registry.battery);
        widgets.add((View) registry.brightness);
        widgets.add((View) registry.quickSettings);
        for (View widget : widgets) {
            // These draw white text only.
            if (!(widget instanceof QuotesWidget || widget instanceof NoteWidget || widget instanceof TitleTextView
                    || widget instanceof DualTextWidget)) {
                // The theme must appear in at least one recorded colour of each widget; uses()
                // ignores alpha.
                assertTrue(widget.getClass().getName(), draw(widget).uses("12AB34"));
            }
        }
        for (Object slot : registry.iconSlots) {
            // Alpha 0x26 (38 of 255, about 15%) over the theme's RGB.
            assertEquals(0x2612AB34, fill(((IconSlotView) slot).iconView));
        }
        RecyclerView drawer = ((AllAppsPanel) registry.allAppsTarget).recycler;
        AppListAdapter.AppViewHolder drawerRow = (AppListAdapter.AppViewHolder) drawer.getChildViewHolder(drawer.getChildAt(0));
        assertEquals(0x2612AB34, fill(drawerRow.iconView));
        View noteRow = launcher.notesController.notesRecycler.getChildAt(0);
        assertEquals(0x2612AB34, fill(noteRow));

        launcher.setFont("fonts/none.ttf");
        launcher.applyFont();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Every widget must hold this same Typeface instance, not just an equal one.
        Typeface font = launcher.getTypeface();
        assertSame(font, ((ClockView) registry.clock).typeface);
        for (View widget : widgets) {
            // getFields lists public fields only, inherited ones included, so only widgets with a
            // public typeface field are checked.
            for (java.lang.reflect.Field field : widget.getClass().getFields()) {
                if (field.getName().equals("typeface")) {
                    assertSame(widget.getClass().getName(), font, field.get(widget));
                }
            }
        }
        assertSame(font, ((IconSlotView) registry.iconSlots.get(0)).config.typeface);
        // The holder is fetched again after the font change, since row 0 may have been rebound.
        drawerRow = (AppListAdapter.AppViewHolder) drawer.getChildViewHolder(drawer.getChildAt(0));
        assertSame(font, drawerRow.labelView.getTypeface());
    }
}
