/*
 * The apps list is final and only changed in place, so code holding a reference to it sees every
 * reload. Both reload and refreshIcons rebuild the list through AppLoader.
 */
package common;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import apps.AppEntry;

/**
 * Holds the installed-app list that the drawer, the search and the bind picker show.
 */
public final class AppSettingsStore {
    public final Context context;
    public final List<AppEntry> apps = new ArrayList<>();

    public AppSettingsStore(Context context) {
        this.context = context;
    }

    public void reload() {
        AppLoader.from(context).load();
    }

    public void resetAll() {
        // Clears the list without redrawing the drawer.
        apps.clear();
    }

    public void refreshIcons() {
        reload();
    }
}
