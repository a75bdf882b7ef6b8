/*
 * Keeps the saved list in step with what is installed. load keeps saved entries whose app still
 * exists, drops duplicates and anything past seven, and lets fillUp top the list up. The rebuilt
 * string is written back to prefs and then parsed into tiles, so the stored list and the returned
 * list come from the same builder.
 */
package apps;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.lw.hitechcircuit.launcher2.Launcher;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import common.LauncherPrefs;
import database.DbHelper;

/**
 * The saved app list: at most seven "name##package##activity" entries joined by "//"
 * (LauncherPrefs.getAppList).
 */
public final class SavedAppList {
    /**
     * The saved apps still installed, topped back up to seven and saved again; these are the apps
     * the quick search shows before anything is typed.
     */
    public static List<AppEntry> load(Context context, LauncherPrefs prefs) {
        // Keys use the activity##package order, while saved entries store name##package##activity;
        // that is why parts[2] comes before parts[1] below.
        HashSet<String> installed = new HashSet<>();
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
            installed.add(info.activityInfo.name + "##" + info.activityInfo.packageName);
        }
        HashSet<String> kept = new HashSet<>();
        StringBuilder builder = new StringBuilder();
        String saved = prefs.getAppList();
        if (saved != null) {
            for (String entry : saved.split("//")) {
                String[] parts = entry.split("##");
                // kept.add runs last, so a rejected entry never claims a key. A saved
                // "Mail##p##p.A//Mail##p##p.A" keeps one copy.
                if (parts.length == 3 && kept.size() < 7 && installed.contains(parts[2] + "##" + parts[1])
                        && kept.add(parts[2] + "##" + parts[1])) {
                    builder.append(entry).append("//");
                }
            }
        }
        // Hidden apps are excluded only from the top-up; a hidden app already in the saved list
        // stays.
        fillUp(kept, builder, DbHelper.instance.loadHiddenApps());
        prefs.setAppList(builder.toString());
        List<AppEntry> apps = new ArrayList<>();
        // String.split drops trailing empty strings, so the final "//" adds no piece. An empty
        // builder gives one empty piece, which the length check skips.
        for (String entry : builder.toString().split("//")) {
            String[] parts = entry.split("##");
            if (parts.length == 3) {
                apps.add(new AppEntry(0, parts[0], parts[1], parts[2], "ICON", "", null));
            }
        }
        return apps;
    }

    /**
     * Appends installed apps that are neither kept nor hidden, and not this launcher, until seven
     * are kept.
     */
    public static void fillUp(HashSet<String> keptKeys, StringBuilder builder, HashSet<String> hiddenKeys) {
        // Checks the count before each activity, so a set already holding seven adds nothing. Each
        // appended key goes into keptKeys, so both the limit and the duplicate check see it.
        Launcher launcher = Launcher.instance;
        PackageManager packageManager = launcher.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0)) {
            if (keptKeys.size() >= 7) {
                return;
            }
            String key = info.activityInfo.name + "##" + info.activityInfo.packageName;
            if (!info.activityInfo.packageName.equals(launcher.getPackageName()) && !keptKeys.contains(key)
                    && !hiddenKeys.contains(key)) {
                builder.append(info.loadLabel(packageManager)).append("##").append(info.activityInfo.packageName)
                        .append("##").append(info.activityInfo.name).append("//");
                keptKeys.add(key);
            }
        }
    }
}
