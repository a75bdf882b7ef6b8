/*
 * Wraps one private SharedPreferences file with typed getters and setters grouped by feature, plus
 * reset methods that delete a group of keys so each getter falls back to its default. Keys come in
 * two kinds: literal strings used by the private put and remove overloads, and string resource ids
 * that the generic accessors resolve through the context. Weather values are cached in fields by
 * refresh(), which the constructor calls and setUnit repeats, so their getters do not read the
 * file. The static instance field is never set in this class.
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import com.lw.hitechcircuit.launcher2.R;

/**
 * The launcher's preferences, one SharedPreferences file. The generic accessors take the id of a
 * pref_key__ string resource; the typed members keep their own keys. Every put is applied at once,
 * so commit() only waits until the file is written.
 */
public final class LauncherPrefs implements PrefsEditor {
    /**
     * Null until some caller assigns it; this class never does.
     */
    public static LauncherPrefs instance;
    /**
     * Asset path used when no font_file is stored; resetFonts deletes that key, so getFontPath
     * returns this value again.
     */
    public static final String DEFAULT_FONT = "fonts/AccordAlternate.ttf";
    public final Context context;
    public final SharedPreferences preferences;
    public String unit;
    public int temperature;
    public int maxTemp;
    public int day1Min;
    public int day1Max;
    public int day2Min;
    public int day2Max;
    public int day3Min;
    public int day3Max;
    public String topText;
    public String bottomText;

    public LauncherPrefs(Context context) {
        this.context = context;
        // The name is the package name plus "_preferences", the same file
        // PreferenceManager.getDefaultSharedPreferences opens, so values written through that
        // default land here too.
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        // Fills the weather fields at once, so right after construction they hold stored values or
        // defaults rather than Java defaults such as a null unit.
        refresh();
    }

    /**
     * The resource id is resolved to its key string on every call; a missing key yields def, and a
     * key stored with another type throws ClassCastException.
     */
    public boolean getBoolPref(int key, boolean def) {
        return preferences.getBoolean(context.getString(key), def);
    }

    @Override
    public void putBoolPref(int key, boolean value) {
        // Each put opens its own editor and applies it in the background; later reads in this
        // process see the new value at once, but consecutive puts are separate writes.
        preferences.edit().putBoolean(context.getString(key), value).apply();
    }

    public String getStringPref(int key, String def) {
        return preferences.getString(context.getString(key), def);
    }

    @Override
    public void putStringPref(int key, String value) {
        preferences.edit().putString(context.getString(key), value).apply();
    }

    public int getIntPref(int key, int def) {
        return preferences.getInt(context.getString(key), def);
    }

    @Override
    public void putIntPref(int key, int value) {
        preferences.edit().putInt(context.getString(key), value).apply();
    }

    public void commit() {
        preferences.edit().commit();
    }

    /**
     * Literal-key overloads for settings with no pref_key__ resource; the boolean one also
     * receives the Boolean setters' arguments by unboxing.
     */
    private void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    private void put(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    private void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * All removals go into one editor, so a reset group is written in a single apply.
     */
    private void remove(String... keys) {
        SharedPreferences.Editor editor = preferences.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }

    /**
     * The same batching for resource-id keys; resetIconPrefs and resetFonts call both overloads,
     * which makes two separate applies.
     */
    private void remove(int... keys) {
        SharedPreferences.Editor editor = preferences.edit();
        for (int key : keys) {
            editor.remove(context.getString(key));
        }
        editor.apply();
    }

    // Start, terms and ads

    public boolean needsTerms() {
        // Defaults to true, so on a fresh install the terms dialog is due until false is stored
        // under this key.
        return getBoolPref(R.string.pref_key__is_term_condition_dialog_open, true);
    }

    public boolean isAdsEnabled() {
        return getBoolPref(R.string.pref_key__show_ads_key, true);
    }

    public void setAdCount(int count) {
        putIntPref(R.string.pref_key__ads_count_value_key, count);
    }

    public void setAdsPending(boolean pending) {
        // Stored under a literal key, unlike the neighbouring ad settings, which use resource ids.
        put("ads_pending", pending);
    }

    public void setReloadPending(boolean pending) {
        putBoolPref(R.string.pref_key__reload_list, pending);
    }

    public boolean getBadgesEnabled() {
        // Reads notification_type as a boolean; resetNotifications removes that key, which turns
        // badges back off.
        return getBoolPref(R.string.pref_key__notification_type, false);
    }

    public String getLanguage() {
        return getStringPref(R.string.pref_key__language_code, "en");
    }

    /**
     * The page transition effect, the number that resetLauncher restores to 9.
     */
    public int getPageAnimation() {
        return getIntPref(R.string.pref_key__pager_animation_number, 9);
    }

    // Saved app list: "//"-separated "name##package##activity" entries

    public String getAppList() {
        // Returns null, not an empty string, when nothing is saved; resetDock returns it to that
        // state.
        return preferences.getString("app_list", null);
    }

    public void setAppList(String list) {
        put("app_list", list);
    }

    public void setWallpaperNumber(int number) {
        put("wallpaper_number", number);
    }

    // Font

    public String getFontPath() {
        return preferences.getString("font_file", DEFAULT_FONT);
    }

    public void setFontFile(String path) {
        put("font_file", path);
    }

    /**
     * Throws when the stored asset cannot be loaded; callers fall back to the bundled font.
     */
    public Typeface loadTypeface() {
        return Typeface.createFromAsset(context.getAssets(), getFontPath());
    }

    // Keyboard and search

    public int getKeyboardStyle() {
        // Style 1 is the default; resetSearch restores it by deleting the key.
        return preferences.getInt("keyboard_style", 1);
    }

    public void setKeyboardStyle(int style) {
        put("keyboard_style", style);
    }

    public boolean useSystemKeyboard() {
        return preferences.getBoolean("use_system_keyboard", false);
    }

    public void setUseSystemKeyboard(boolean use) {
        put("use_system_keyboard", use);
    }

    // Icons and grid

    /**
     * The icon colour, hex without '#'.
     */
    public String getIconColor() {
        return preferences.getString("secondary_color", "FFFFFF");
    }

    public void setSecondaryColor(String color) {
        // Writes the key that getIconColor reads; the key setPrimaryColor writes has no getter
        // here.
        put("secondary_color", color);
    }

    public void setPrimaryColor(String color) {
        put("primary_color", color);
    }

    /**
     * A percent of the screen width: AllAppsPanel.refresh computes screenWidth * percent / 100, so
     * the default 20 on a 1080-pixel screen gives 216-pixel items.
     */
    public int getIconWidthPer() {
        return preferences.getInt("icon_width_per", 20);
    }

    /**
     * Height percent, default 25, giving 1080 * 25 / 100 = 270 pixels in grid mode; in list mode
     * the height equals the width and this is not used.
     */
    public int getIconHeightPer() {
        return preferences.getInt("icon_height_per", 25);
    }

    /**
     * Passed unchanged to AppGridConfig.iconPaddingX; resetIconPrefs removes both padding keys.
     */
    public int getIconPaddingX() {
        return preferences.getInt("icon_padding_x", 70);
    }

    public int getIconPaddingY() {
        return preferences.getInt("icon_padding_y", 70);
    }

    public int getGridColumns() {
        return preferences.getInt("grid_columns", 4);
    }

    public String loadAppearance() {
        return getStringPref(R.string.pref_key__icon_shape_color, "ICON_DESIGN_NORMAL_STYLE");
    }

    public String loadLayout() {
        // resetLayout removes this key, which brings back the default GRID_TYPE.
        return getStringPref(R.string.pref_key__selected_app_list_type, "GRID_TYPE");
    }

    public void setAppFilter(String packageName) {
        put("app_filter", packageName);
    }

    public void setAppFilterName(String name) {
        put("app_filter_name", name);
    }

    // Widgets

    public int getQuoteIndex() {
        return preferences.getInt("quote_index", 0);
    }

    public void setQuoteIndex(int index) {
        put("quote_index", index);
    }

    public boolean isShuffle() {
        return preferences.getBoolean("shuffle", false);
    }

    public void setShuffle(boolean shuffle) {
        put("shuffle", shuffle);
    }

    public boolean isRepeat() {
        return preferences.getBoolean("repeat", false);
    }

    public void setRepeat(boolean repeat) {
        put("repeat", repeat);
    }

    public boolean isTapAppSet() {
        // True once any package name is stored; setTapApp(null) makes it false again, because
        // putString with null removes the key.
        return getTapApp() != null;
    }

    public String getTapApp() {
        return preferences.getString("tap_app", null);
    }

    public void setTapApp(String packageName) {
        put("tap_app", packageName);
    }

    public boolean hasCalendarApp() {
        return getCalendarApp() != null;
    }

    public String getCalendarApp() {
        return preferences.getString("calendar_app", null);
    }

    public void setCalendarApp(String packageName) {
        put("calendar_app", packageName);
    }

    public boolean useCustomBatteryActivity() {
        // True only when a non-empty package name is stored under this key.
        return !getStringPref(R.string.pref_key__default_battery_activity_pkg, "").isEmpty();
    }

    // App lock

    public boolean isAppLockEnabled() {
        return preferences.getBoolean("password_enabled", false);
    }

    public void setPasswordEnabled(boolean enabled) {
        put("password_enabled", enabled);
    }

    /**
     * The PIN. Five characters, as resetLauncher stores, mean that no PIN is set.
     */
    public String getSecurityCode() {
        return preferences.getString("security_code", "aaaaa");
    }

    public void setSecurityCode(String code) {
        put("security_code", code);
    }

    public void setAutoLock(boolean autoLock) {
        put("auto_lock", autoLock);
    }

    // Values written on first start and on reset

    public void setLibraryLoaded(boolean loaded) {
        put("library_loaded", loaded);
    }

    public void setTabHidden(Boolean hidden) {
        // The Boolean argument is unboxed by put(String, boolean), so passing null throws
        // NullPointerException.
        put("tab_hidden", hidden);
    }

    public void setLockedFlag(Boolean locked) {
        put("locked_flag", locked);
    }

    public void setThemeIndex(int index) {
        put("theme_index", index);
    }

    public void setPagerCount(int count) {
        put("pager_count", count);
    }

    public void setDockSize(int size) {
        put("dock_size", size);
    }

    public void setTextStyleA(String style) {
        put("text_style_a", style);
    }

    public void setTextStyleB(String style) {
        put("text_style_b", style);
    }

    public void setTextStyleC(String style) {
        put("text_style_c", style);
    }

    public void setTextStyleD(String style) {
        put("text_style_d", style);
    }

    public void setTextStyleE(String style) {
        put("text_style_e", style);
    }

    public void setTextStyleF(String style) {
        put("text_style_f", style);
    }

    public void setTextStyleG(String style) {
        put("text_style_g", style);
    }

    public void setTextStyleH(String style) {
        put("text_style_h", style);
    }

    public void setTextStyleI(String style) {
        put("text_style_i", style);
    }

    public void setTextStyleJ(String style) {
        put("text_style_j", style);
    }

    public void setTextStyleK(String style) {
        put("text_style_k", style);
    }

    public void setTextStyleL(String style) {
        put("text_style_l", style);
    }

    // Reset, one group each

    public void resetSearch() {
        // Deleting the keys makes getKeyboardStyle and useSystemKeyboard return their defaults, 1
        // and false.
        remove("use_system_keyboard", "keyboard_style");
    }

    public void resetDock() {
        // Clears the saved app list too, so getAppList returns null afterwards.
        remove("app_list", "dock_size");
    }

    public void resetIconPrefs() {
        // Removing secondary_color returns getIconColor to FFFFFF, together with the size and
        // padding defaults.
        remove("icon_width_per", "icon_height_per", "icon_padding_x", "icon_padding_y", "secondary_color");
        remove(R.string.pref_key__icon_shape_width_per, R.string.pref_key__icon_shape_height_per,
                R.string.pref_key__icon_folder_size_per, R.string.pref_key__icon_shape_color);
    }

    public void resetFonts() {
        remove("font_file");
        // Font size and colour use resource keys, so they need the second overload.
        remove(R.string.pref_key__font_size, R.string.pref_key__font_color);
    }

    public void resetLayout() {
        remove("grid_columns");
        remove(R.string.pref_key__selected_app_list_type);
    }

    public void resetTheme() {
        remove(R.string.pref_key__theme_color);
    }

    public void resetNotifications() {
        remove(R.string.pref_key__notification_color, R.string.pref_key__notification_type);
    }

    // Weather values, as stored; temperatures are in degrees Celsius

    /**
     * Reads the stored weather values again. The getters below return what was read last.
     */
    public void refresh() {
        // A field whose key is absent gets its fallback: unit "C", numbers 0, texts empty.
        unit = preferences.getString("weather_unit", "C");
        temperature = preferences.getInt("weather_temp", 0);
        maxTemp = preferences.getInt("weather_max", 0);
        day1Min = preferences.getInt("weather_day1_min", 0);
        day1Max = preferences.getInt("weather_day1_max", 0);
        day2Min = preferences.getInt("weather_day2_min", 0);
        day2Max = preferences.getInt("weather_day2_max", 0);
        day3Min = preferences.getInt("weather_day3_min", 0);
        day3Max = preferences.getInt("weather_day3_max", 0);
        topText = preferences.getString("weather_top_text", "");
        bottomText = preferences.getString("weather_bottom_text", "");
    }

    public String getUnit() {
        return unit;
    }

    /**
     * Every weather field is read again, not only the unit, so the cached values match the file
     * after the write.
     */
    public void setUnit(String unit) {
        put("weather_unit", unit);
        refresh();
    }

    public int getTemperature() {
        return temperature;
    }

    public int getMaxTemp() {
        return maxTemp;
    }

    public int getDay1Min() {
        return day1Min;
    }

    public int getDay1Max() {
        return day1Max;
    }

    public int getDay2Min() {
        return day2Min;
    }

    public int getDay2Max() {
        return day2Max;
    }

    public int getDay3Min() {
        return day3Min;
    }

    public int getDay3Max() {
        return day3Max;
    }

    public String getTopText() {
        return topText;
    }

    public String getBottomText() {
        return bottomText;
    }
}
