/*
 * A mutable record for one launcher tile. All fields are public and are set directly or through
 * the full constructor. getKey builds the activity##package key, the same form SavedAppList builds
 * from installed launcher activities.
 */
package apps;

import java.util.ArrayList;

/**
 * One app tile: a home slot, a drawer or search app, or a folder member. A folder has type
 * "FOLDER", empty package and activity names, its id in extra and its members in children. An
 * empty home slot has every name and its type blank, so that it is no "ICON" of a missing app.
 */
public final class AppEntry {
    public int iconNum;
    public String name;
    public String packageName;
    public String activityName;
    public String type;
    public String extra;
    public ArrayList<AppEntry> children;

    public AppEntry() {
    }

    public AppEntry(int iconNum, String name, String packageName, String activityName, String type, String extra,
                    ArrayList<AppEntry> children) {
        this.iconNum = iconNum;
        this.name = name;
        this.packageName = packageName;
        this.activityName = activityName;
        this.type = type;
        this.extra = extra;
        this.children = children;
    }

    /**
     * Activity comes first, then package, joined by "##": activity a.Main in package a gives
     * "a.Main##a". With both names empty the key is just "##", and a null name prints as "null".
     */
    public String getKey() {
        return activityName + "##" + packageName;
    }
}
