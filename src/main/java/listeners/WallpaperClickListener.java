/*
 * Restores the pager through the Launcher given at construction, then builds a new WallpaperPage
 * and shows it under the tag WALLPAPER.
 */
package listeners;

import android.view.View;

import com.lw.hitechcircuit.launcher2.Launcher;

import common.AppUtils;
import wallpaper.WallpaperPage;

/**
 * The Wallpaper button of the home overview: closes the overview and opens the wallpaper page.
 */
public final class WallpaperClickListener implements View.OnClickListener {
    public final Launcher launcher;

    public WallpaperClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onClick(View view) {
        launcher.restorePager();
        AppUtils.setUiVisible(new WallpaperPage().build(), "WALLPAPER");
    }
}
