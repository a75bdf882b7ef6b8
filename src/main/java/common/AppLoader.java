/*
 * load works in one pass. It queries the package manager for MAIN/LAUNCHER activities, filters and
 * sorts them into a local list, then swaps that list into the shared store and asks the registered
 * drawer to refresh. It reads the hidden set from DbHelper.instance and needs the AppSettings
 * instance and ViewRegistry.instance to be set before it runs.
 */
package common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import apps.AppEntry;
import database.DbHelper;
import drawer.AllAppsPanel;

/**
 * Fills the drawer list, AppSettings.getInstance().apps, with the installed launcher activities
 * sorted by name (ignoring case), leaving out the hidden apps and this launcher, and redraws the
 * drawer.
 */
public final class AppLoader {
    public final Context context;

    public AppLoader(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a new loader; nothing is cached.
     */
    public static AppLoader from(Context context) {
        return new AppLoader(context);
    }

    public final void load() {
        PackageManager packageManager = this.context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Hidden entries use the key "activity##package", the same form the app lock checks.
        HashSet<String> hidden = DbHelper.instance.loadHiddenApps();
        List<AppEntry> loaded = new ArrayList<>();
        for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0)) {
            String packageName = info.activityInfo.packageName;
            String activityName = info.activityInfo.name;
            // The launcher's own package is always left out, whichever of its activities match.
            if (!packageName.equals(this.context.getPackageName()) && !hidden.contains(activityName + "##" + packageName)) {
                loaded.add(new AppEntry(0, info.loadLabel(packageManager).toString(), packageName, activityName, "ICON", "", null));
            }
        }
        // compareToIgnoreCase puts "alarm" before "Browser". Equal names keep their query order
        // because Collections.sort is stable.
        Collections.sort(loaded, new Comparator<AppEntry>() {
            @Override
            public final int compare(AppEntry first, AppEntry second) {
                return first.name.compareToIgnoreCase(second.name);
            }
        });
        // The shared list is cleared and refilled in place only after sorting. Anyone holding that
        // same list object sees the complete new contents, never a half-built one.
        List<AppEntry> apps = AppSettings.getInstance().apps;
        apps.clear();
        apps.addAll(loaded);
        AllAppsTarget drawer = ViewRegistry.instance.allAppsTarget;
        // The registered target is cast to AllAppsPanel, so it must be one. With none registered,
        // the list is updated without a redraw.
        if (drawer != null) {
            ((AllAppsPanel) drawer).refresh();
        }
    }
}
