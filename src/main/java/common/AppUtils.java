/*
 * Most helpers reach the running activity through the static Launcher.instance, so they work only
 * while it is set. Pages over the home screen go through one holder view plus Launcher.pageStack:
 * setUiVisible replaces the shown view and pushes a tag, and dismissDialog pops tags through
 * Launcher.popPage. App starts all go through one private start, which turns any failure into a
 * toast. Preference writes go through AppSettings.getPrefs, and writers that change what is shown
 * then ask ViewRegistry or the app store to refresh.
 */
package common;

import android.app.WallpaperManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.AlarmClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.lw.hitechcircuit.launcher2.Launcher;
import com.lw.hitechcircuit.launcher2.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.ui.HomePanelBuilder;
import applock.PasswordEntryPage;
import apps.AppEntry;
import database.DbHelper;
import icons.IconSlot;
import icons.IconSlotView;

/**
 * Static helpers over Launcher.instance. Colours are hex strings without '#': six digits (RRGGBB)
 * or eight (AARRGGBB).
 */
public final class AppUtils {
    private AppUtils() {
    }

    // Window and bars

    /**
     * A value that Color.parseColor rejects leaves that bar as it is.
     */
    public static void setStatusColors(String statusHex, String navHex) {
        Window window = Launcher.instance.getWindow();
        window.addFlags(0x80000000); // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        // Each bar is parsed and set on its own, so a bad status colour still lets the navigation
        // colour apply.
        try {
            window.setStatusBarColor(Color.parseColor("#" + statusHex));
        } catch (IllegalArgumentException ignored) {}
        try {
            window.setNavigationBarColor(Color.parseColor("#" + navHex));
        } catch (IllegalArgumentException ignored) {}
    }

    public static int getNavBarHeight() {
        int id = Launcher.instance.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource does not exist, and the height then falls back
        // to 0.
        return id > 0 ? Launcher.instance.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Hides the soft keyboard of whatever page was open.
     */
    public static void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) Launcher.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // The decor view's window token covers any focused field in the window, so no
            // particular view is needed.
            manager.hideSoftInputFromWindow(Launcher.instance.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    // Pages over the home screen

    /**
     * Shows page full screen over the home screen and pushes its tag, even when the same tag is
     * already on top.
     */
    public static void setUiVisible(View page, String tag) {
        Launcher launcher = Launcher.instance;
        // The holder shows one page at a time. The old view is removed, but its tag stays on the
        // stack, so tags can outnumber views.
        launcher.fragmentHolder.removeAllViews();
        launcher.fragmentHolder.addView(page);
        launcher.fragmentHolder.setVisibility(View.VISIBLE);
        // The tag is pushed on every call, which is why dismissDialog may have to pop repeats.
        Launcher.pageStack.push(tag);
        launcher.showBannerAd();
    }

    /**
     * Closes the page on top; a terms dialog shown more than once goes with all its tags.
     */
    public static void dismissDialog() {
        Launcher launcher = Launcher.instance;
        // The top tag is read before popping. An empty stack gives null and a single pop.
        String tag = Launcher.pageStack.isEmpty() ? null : Launcher.pageStack.peek();
        launcher.popPage();
        // Example: with tags A, T, T and T on top, both T entries go and A stays.
        while (tag != null && !Launcher.pageStack.isEmpty() && tag.equals(Launcher.pageStack.peek())) {
            launcher.popPage();
        }
    }

    /**
     * Back on a page that returns false next: only the keyboard is put away here, Launcher pops the
     * page.
     */
    public static void goBack() {
        hideKeyboard();
    }

    /**
     * The OPEN_SETTING action: the drawer closes and the pager shrinks to show the Theme, Wallpaper
     * and Settings row.
     */
    public static void openEditRow() {
        Launcher launcher = Launcher.instance;
        SlidingUpPanelLayout panel = launcher.slidingLayout;
        // Only an EXPANDED panel is collapsed; a collapsed or hidden panel is left as it is.
        if (panel != null && panel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            panel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
        launcher.shrinkPager();
    }

    /**
     * The white song list is gone, so the bars go back to the transparent player colours.
     */
    public static void hideMusicList() {
        setStatusColors("00000000", "00000000");
    }

    // Text and backgrounds

    /**
     * Sets size (sp), colour and font; ellipsizing and line limits stay as the caller set them.
     */
    public static void styleText(TextView view, int baseSize, int sizeOffset, String colorHex, Typeface typeface, int style) {
        // The size is base plus offset in sp, so 14 + 2 gives 16 sp. A colour that
        // Color.parseColor rejects throws here.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, baseSize + sizeOffset);
        view.setTextColor(Color.parseColor("#" + colorHex));
        // A null typeface falls back to Typeface.DEFAULT with the requested style.
        view.setTypeface(typeface != null ? typeface : Typeface.DEFAULT, style);
    }

    public static void applyRoundedBackground(View view, String fillHex, String strokeHex, int strokeWidth, int cornerRadius) {
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        // Unlike setStatusColors, an unparseable fill or stroke colour is not caught and throws
        // IllegalArgumentException.
        background.setColor(Color.parseColor("#" + fillHex));
        background.setStroke(strokeWidth, Color.parseColor("#" + strokeHex));
        background.setCornerRadius(cornerRadius);
        view.setBackground(background);
    }

    public static void setRoundedBackground(View view, String colorHex, int cornerRadius) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#" + colorHex));
        background.setCornerRadius(cornerRadius);
        view.setBackground(background);
    }

    /**
     * The full-screen "please wait" overlay. Its colours already carry the '#'.
     */
    public static RelativeLayout createLoadingLayout(int screenWidth, int unit, String message, String bgColor, String textColor) {
        Context context = Launcher.instance;
        RelativeLayout layout = new RelativeLayout(context);
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT.
        layout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        layout.setBackgroundColor(Color.parseColor(bgColor));
        // Clickable, so taps are consumed by the overlay instead of reaching the views below it.
        layout.setClickable(true);
        ProgressBar progress = new ProgressBar(context);
        // The generated id lets the message be placed BELOW the spinner, which is 8 units square.
        progress.setId(View.generateViewId());
        RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(unit * 8, unit * 8);
        progressParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        progress.setLayoutParams(progressParams);
        layout.addView(progress);
        TextView text = new TextView(context);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(-2, -2);
        textParams.addRule(RelativeLayout.BELOW, progress.getId());
        textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        text.setLayoutParams(textParams);
        text.setPadding(unit, unit * 2, unit, unit);
        text.setText(message);
        text.setTextColor(Color.parseColor(textColor));
        layout.addView(text);
        return layout;
    }

    // Colours, temperatures, dates

    /**
     * An opacity percent as two hex digits, 15 giving "26". Values outside 0..100 are clamped.
     */
    public static String toAlphaHex(int percent) {
        int clamped = Math.max(0, Math.min(100, percent));
        // Examples: 50 gives 127.5, rounded to 128, which is "80"; 100 gives "FF"; -5 clamps to 0,
        // giving "00".
        return String.format(Locale.US, "%02X", Math.round(clamped * 255 / 100.0F));
    }

    public static int toFahrenheit(int celsius) {
        // The float division keeps the fraction until rounding: 21 gives 189 / 5 = 37.8, rounded
        // to 38, plus 32 = 70.
        return Math.round(celsius * 9 / 5.0F) + 32;
    }

    /**
     * Short weekday name, in the device language, of today plus the given days.
     */
    public static String getDayName(int daysFromToday) {
        Calendar calendar = Calendar.getInstance();
        // Negative values go back in time, and adding to DAY_OF_YEAR rolls over month and year
        // ends.
        calendar.add(Calendar.DAY_OF_YEAR, daysFromToday);
        return new SimpleDateFormat("EEE", Locale.getDefault()).format(calendar.getTime());
    }

    public static String localizeDay(String englishDay) {
        return localize(englishDay, "EEEE");
    }

    public static String localizeMonth(String englishMonth) {
        return localize(englishMonth, "MMMM");
    }

    private static String localize(String english, String pattern) {
        try {
            // The name is parsed in English with the same pattern, and the resulting date is
            // formatted in the device language. A name that does not parse comes back unchanged.
            return new SimpleDateFormat(pattern, Locale.getDefault())
                    .format(new SimpleDateFormat(pattern, Locale.ENGLISH).parse(english));
        } catch (ParseException e) {
            return english;
        }
    }

    /**
     * A song length in milliseconds as "mm:ss" (the player's "00:00" form), or "h:mm:ss" from one
     * hour on.
     */
    public static String formatDuration(int durationMs) {
        // Integer division drops leftover milliseconds: 3,725,999 ms is 3725 s, giving "1:02:05",
        // and 59,999 ms gives "00:59".
        int seconds = durationMs / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    // Launching apps and system screens

    private static void start(Intent intent) {
        // NEW_TASK is added to every intent. Any exception, such as no activity to handle the
        // intent, becomes a short toast with its message instead of a crash.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            Launcher.instance.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(Launcher.instance, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts an app by package, or by "activity##package".
     */
    public static void openApp(String app) {
        // In "activity##package" the activity comes first, so parts[1] is the package. Any other
        // number of parts treats the whole string as a package name.
        String[] parts = app.split("##");
        if (parts.length == 2) {
            openAppFromIntent(parts[1], parts[0]);
            return;
        }
        Intent intent = Launcher.instance.getPackageManager().getLaunchIntentForPackage(app);
        // A package with no launch intent does nothing.
        if (intent != null) {
            start(intent);
        }
    }

    /**
     * Starts an app's activity. A locked app asks for the PIN first while the lock is on.
     */
    public static void openAppFromIntent(String packageName, String activityName) {
        // The lock key uses the same "activity##package" form as the hidden-app set, and a null
        // lock set means nothing is locked.
        if (Launcher.instance.prefs.isAppLockEnabled() && MainScreen.lockedApps != null
                && MainScreen.lockedApps.contains(activityName + "##" + packageName)) {
            setUiVisible(new PasswordEntryPage().buildView(packageName, activityName), "LOCKED_APP");
            return;
        }
        startApp(packageName, activityName);
    }

    public static void startApp(String packageName, String activityName) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // The explicit component sends the intent to exactly that activity.
        intent.setComponent(new ComponentName(packageName, activityName));
        start(intent);
    }

    public static void openCalendar() {
        start(new Intent(Intent.ACTION_VIEW, Uri.parse("content://com.android.calendar/time")));
    }

    public static void openAlarms() {
        start(new Intent(AlarmClock.ACTION_SHOW_ALARMS));
    }

    public static void openBatteryUsage(Context context) {
        start(new Intent(Intent.ACTION_POWER_USAGE_SUMMARY));
    }

    /**
     * No weather screen ships with the launcher, so a weather web search opens.
     */
    public static void openWeather() {
        start(new Intent(Intent.ACTION_WEB_SEARCH).putExtra("query", "weather"));
    }

    /**
     * The F button: temperatures switch to Fahrenheit.
     */
    public static void useFahrenheit() {
        setTemperatureUnit("F");
    }

    /**
     * The C button: temperatures switch to Celsius.
     */
    public static void useCelsius() {
        setTemperatureUnit("C");
    }

    private static void setTemperatureUnit(String unit) {
        AppSettings.getPrefs().setUnit(unit);
        // The unit is saved before the refresh, so the refresh reads the new value.
        ViewRegistry.instance.refresh();
    }

    /**
     * A tap on the central dial opens the app drawer.
     */
    public static void openDrawer() {
        SlidingUpPanelLayout panel = Launcher.instance.slidingLayout;
        if (panel != null) {
            panel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        }
    }

    /**
     * Adds the picked app to the saved list, or moves it to the front when it is there already.
     * The list keeps seven entries at most.
     */
    public static void addOrUpdateApp(AppInfo info) {
        LauncherPrefs prefs = AppSettings.getPrefs();
        // The picked app is written first, as "name##package##activity//", so it always ends up at
        // the front.
        StringBuilder list = new StringBuilder(info.appName + "##" + info.packageName + "##" + info.activityName + "//");
        String saved = prefs.getAppList();
        int count = 1;
        if (saved != null) {
            for (String entry : saved.split("//")) {
                String[] parts = entry.split("##");
                // Kept entries must have exactly three parts and a different package-activity
                // pair. count starts at 1 for the new entry, and an old entry is kept only while
                // count < 7, so at most six follow. With seven saved entries, none of them the
                // picked app, the seventh is dropped.
                if (parts.length == 3 && !(parts[1].equals(info.packageName) && parts[2].equals(info.activityName)) && count < 7) {
                    list.append(entry).append("//");
                    count++;
                }
            }
        }
        prefs.setAppList(list.toString());
        AppSettings.getInstance().reload();
    }

    /**
     * Empties every home slot that holds the package and saves the dock.
     */
    public static void removePackage(String packageName) {
        ArrayList<AppEntry> dock = new ArrayList<>();
        // Every registered slot is collected, whether emptied or not, so the saved dock is the
        // full slot list.
        for (Object item : ViewRegistry.instance.iconSlots) {
            IconSlot slot = (IconSlot) item;
            if (packageName.equals(slot.getPkgName())) {
                // The empty entry keeps the slot's number so the slot stays in its place.
                slot.setConfiguredApp(new AppEntry(slot.getIconNum(), "", "", "", "", "", null));
            }
            dock.add(slot.getConfiguredApp());
        }
        // With no registered slots, nothing is saved.
        if (!dock.isEmpty()) {
            DbHelper.instance.saveDockApps(dock, Launcher.instance, AppSettings.getPrefs());
        }
    }

    /**
     * Builds home slot number slot from the entry saved for it and registers it.
     */
    public static View createAppIcon(List<AppEntry> apps, int slot, AppGridConfig config) {
        AppEntry app = null;
        if (apps != null) {
            for (AppEntry entry : apps) {
                // There is no break, so with duplicate numbers the last matching entry wins. With
                // no match, the view gets null.
                if (entry.iconNum == slot) {
                    app = entry;
                }
            }
        }
        IconSlotView view = new IconSlotView(Launcher.instance, app, slot, config);
        // Each call appends to iconSlots, the list that removePackage later walks.
        ViewRegistry.instance.iconSlots.add(view);
        return view;
    }

    // Device state; read every five seconds, so any failure reads as off

    public static boolean isWifiEnabled() {
        try {
            WifiManager manager = (WifiManager) Launcher.instance.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // A null manager reads as off.
            return manager != null && manager.isWifiEnabled();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isBluetoothEnabled() {
        try {
            // A device without Bluetooth has no default adapter, and that null reads as off.
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            return adapter != null && adapter.isEnabled();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isAirplaneModeEnabled() {
        try {
            // A missing setting defaults to 0, which reads as off.
            return Settings.Global.getInt(Launcher.instance.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isDataEnabled() {
        try {
            // From API 26, TelephonyManager reports mobile data directly; earlier versions read
            // the "mobile_data" global setting.
            if (Build.VERSION.SDK_INT >= 26) {
                TelephonyManager manager = (TelephonyManager) Launcher.instance.getSystemService(Context.TELEPHONY_SERVICE);
                return manager != null && manager.isDataEnabled();
            }
            return Settings.Global.getInt(Launcher.instance.getContentResolver(), "mobile_data", 0) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isCharging() {
        // Passing a null receiver only returns the last sticky battery broadcast, without
        // registering anything.
        Intent battery = Launcher.instance.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return false;
        }
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // The device counts as charging when the status is charging or full, or when any power
        // source is plugged in.
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
                || battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }

    /**
     * The system brightness, 0 to 255; 128 when it cannot be read.
     */
    public static float getScreenBrightness() {
        try {
            // The int is returned as a float. A missing setting throws
            // Settings.SettingNotFoundException, which gives the 128 fallback.
            return Settings.System.getInt(Launcher.instance.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            return 128.0F;
        }
    }

    /**
     * Devices from Lollipop on get the custom keyboard and the full layouts.
     */
    public static boolean isModernDevice() {
        return Build.VERSION.SDK_INT >= 21;
    }

    // Wallpaper and pager

    /**
     * Draws the pattern at w x h and sets it as the system wallpaper.
     */
    public static void addWallpaperView(View pattern, Launcher launcher, int width, int height) {
        // Measuring and laying out at exactly w x h makes the pattern draw at that size even
        // though it is not attached to a window.
        pattern.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        pattern.layout(0, 0, width, height);
        // The bitmap takes 4 bytes per pixel, so 1080 x 2400 needs about 10.4 MB.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The black fill comes first, so transparent parts of the pattern end up black in the
        // wallpaper.
        canvas.drawColor(Color.BLACK);
        pattern.draw(canvas);
        try {
            WallpaperManager.getInstance(launcher).setBitmap(bitmap);
        } catch (IOException e) {
            // A failed setBitmap is rethrown unchecked, so the caller crashes instead of failing
            // silently.
            throw new RuntimeException(e);
        }
    }

    /**
     * The page transition effects, by the number stored in pref_key__pager_animation_number.
     * Any other number means no effect.
     */
    public static ViewPager.PageTransformer pageTransformer(int effect) {
        switch (effect) {
            case 0: // depth
                // position is the page's offset from the centred page: 0 when centred, -1 one page
                // to the left, 1 one page to the right.
                return (page, position) -> {
                    // Only incoming pages (position > 0) are held in place by translation, fading
                    // and shrinking toward 75%: at 0.5, alpha is 0.5 and scale is 0.875. Pages
                    // more than one page away are hidden.
                    page.setAlpha(position < -1 || position > 1 ? 0 : 1 - Math.max(0, position));
                    page.setTranslationX(position > 0 ? page.getWidth() * -position : 0);
                    float scale = position > 0 ? 1 - 0.25F * Math.min(1, position) : 1;
                    page.setScaleX(scale);
                    page.setScaleY(scale);
                };
            case 1: // zoom out
                return (page, position) -> {
                    // Scale never drops below 0.85, and alpha maps scale 0.85..1 onto 0.5..1: at
                    // position 0.1, scale is 0.9 and alpha is about 0.67.
                    float scale = Math.max(0.85F, 1 - Math.abs(position));
                    page.setScaleX(scale);
                    page.setScaleY(scale);
                    page.setAlpha(0.5F + (scale - 0.85F) / 0.15F * 0.5F);
                };
            case 2: // cube
                return (page, position) -> {
                    // The pivot sits on the edge shared with the centred page, so pages turn about
                    // it like the faces of a cube, 90 degrees per page.
                    page.setPivotX(position < 0 ? page.getWidth() : 0);
                    page.setPivotY(page.getHeight() / 2.0F);
                    page.setRotationY(90 * position);
                };
            case 3: // rotate down
                return (page, position) -> {
                    page.setPivotX(page.getWidth() / 2.0F);
                    page.setPivotY(page.getHeight());
                    page.setRotation(-15 * position);
                };
            case 4: // fade
                return (page, position) -> {
                    page.setTranslationX(page.getWidth() * -position);
                    page.setAlpha(1 - Math.min(1, Math.abs(position)));
                };
            case 5: // flip
                return (page, position) -> {
                    // The translation cancels the slide, so pages flip in place. Each page is
                    // shown only while it is less than half turned.
                    page.setTranslationX(page.getWidth() * -position);
                    page.setRotationY(180 * position);
                    page.setAlpha(Math.abs(position) < 0.5F ? 1 : 0);
                };
            case 6: // accordion
                return (page, position) -> {
                    // The pivot is at the outer edge and the width shrinks by the offset: at 0.3
                    // the page is 70% wide.
                    page.setPivotX(position < 0 ? 0 : page.getWidth());
                    page.setScaleX(position < 0 ? 1 + position : 1 - position);
                };
            case 7: // stack
                // Pages to the left slide normally, while incoming pages are pinned beneath them.
                return (page, position) -> page.setTranslationX(position < 0 ? 0 : page.getWidth() * -position);
            case 8: // rotate up
                return (page, position) -> {
                    page.setPivotX(page.getWidth() / 2.0F);
                    page.setPivotY(0);
                    page.setRotation(15 * position);
                };
            case 9: // slide
                // Only alpha is reset, which keeps the pager's plain scroll.
                return (page, position) -> page.setAlpha(1);
            default:
                // Null leaves pages without any transformation.
                return null;
        }
    }

    // Settings, first start, ads

    /**
     * Drops Launcher's cached preference values, so the getters read them again.
     */
    public static void refreshState() {
        Launcher launcher = Launcher.instance;
        // null, and -1 for the int font size, mark each cached value as not loaded.
        launcher.themeColor = null;
        launcher.typeface = null;
        launcher.appListType = null;
        launcher.notificationColor = null;
        launcher.fontSize = -1;
    }

    /**
     * The home widgets' defaults: Celsius, and no app bound to the calendar or the battery.
     */
    public static void applyHomeDefaults(HomePanelBuilder builder) {
        // The prefs written are the builder's weatherSource.
        LauncherPrefs prefs = builder.weatherSource;
        prefs.setUnit("C");
        prefs.setCalendarApp(null);
        prefs.putStringPref(R.string.pref_key__default_battery_activity_pkg, "");
    }

    public static String defaultPaletteA(int level) {
        // Levels 0..10 map to 0..100% opacity: 3 gives 30%, which is "4D", so "4DFFFFFF". Levels
        // above 10 clamp to "FF".
        return toAlphaHex(level * 10) + "FFFFFF";
    }

    public static String defaultPaletteB(int level) {
        return toAlphaHex(level * 10) + "000000";
    }

    public static void clearTempData() {
        File[] files = Launcher.instance.getCacheDir().listFiles();
        if (files != null) {
            // Only direct children of the cache directory are deleted. File.delete fails on a
            // directory that still holds files, so such directories stay.
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * Choice 3 of the rate dialog took the user to the store page.
     */
    public static void recordDialogChoice(int dialog, int choice) {
        // Any other choice stores nothing.
        if (choice == 3) {
            AppSettings.getPrefs().putBoolPref(R.string.pref_key__is_rating_done, true);
        }
    }

    /**
     * Called while no interstitial is due: from now on one may be shown when the count is reached.
     */
    public static void allowInterstitials() {
        AppSettings.getPrefs().putBoolPref(R.string.pref_key__can_show_ads, true);
    }
}
