/*
 * Refreshes the installed list through AppLoader and copies the first nine entries as ICON tiles
 * numbered by slot. It pads the rest with blank tiles, persists them through DbHelper, then
 * returns the same list.
 */
package apps;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import common.AppLoader;
import common.AppSettings;
import database.DbHelper;

/**
 * The default home slots: the first nine installed apps by name in slots 0 to 8 (empty slots when
 * fewer are installed), saved as the dock.
 */
public final class AppListLoader {
    public final List<AppEntry> load(Context context) {
        AppLoader.from(context).load();
        List<AppEntry> installed = AppSettings.getInstance().apps;
        ArrayList<AppEntry> slots = new ArrayList<>();
        // There are always nine entries, so slots 0 to 8 exist even with three apps installed;
        // slots 3 to 8 are then blank.
        for (int i = 0; i < 9; i++) {
            if (i < installed.size()) {
                AppEntry app = installed.get(i);
                slots.add(new AppEntry(i, app.name, app.packageName, app.activityName, "ICON", "", null));
            } else {
                slots.add(new AppEntry(i, "", "", "", "", "", null));
            }
        }
        DbHelper.instance.saveDockApps(slots, context, AppSettings.getPrefs());
        return slots;
    }
}
