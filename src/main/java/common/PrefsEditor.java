/*
 * LauncherPrefs implements it, applying each write at once through SharedPreferences.
 */
package common;

/**
 * Writes preferences keyed by the id of a pref_key__ string resource.
 */
public interface PrefsEditor {
    void putBoolPref(int key, boolean value);

    void putIntPref(int key, int value);

    void putStringPref(int key, String value);
}
