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

    public static WeatherSource getPrefs() {
        if (WeatherSource.instance == null) {
            WeatherSource.instance = new WeatherSource(Launcher.instance);
        }
        return WeatherSource.instance;
    }
}
