/*
 * Static access points to the two shared stores, the app store and LauncherPrefs.
 */
package common;

import com.lw.hitechcircuit.launcher2.Launcher;

/**
 * The app-wide store and preferences. Launcher.onCreate sets instance only when its start check
 * passes; getInstance hands it back as it is.
 */
public final class AppSettings {
    public static AppSettingsStore instance;

    public static AppSettingsStore getInstance() {
        return instance;
    }

    /**
     * LauncherPrefs is created on first use from Launcher.instance, which must already be set.
     * Later calls return the same object.
     */
    public static LauncherPrefs getPrefs() {
        if (LauncherPrefs.instance == null) {
            LauncherPrefs.instance = new LauncherPrefs(Launcher.instance);
        }
        return LauncherPrefs.instance;
    }
}
