/*
 * A plain data holder with public fields and no checks or defaults.
 */
package common;

/**
 * An app returned by the app picker.
 */
public final class AppInfo {
    public String appName;
    public String packageName;
    public String activityName;
    public boolean locked;
}
