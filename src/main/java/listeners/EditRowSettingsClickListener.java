/*
 * Restores the pager, then builds a fresh settings page and shows it under the tag SETTING.
 */
package listeners;

import android.view.View;

import com.lw.hitechcircuit.launcher2.Launcher;

import common.AppUtils;
import settings.SettingsPage;

/**
 * The Settings button of the edit row: closes the row and opens the settings page.
 */
public final class EditRowSettingsClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // Launcher.instance comes from a static field rather than the constructor, so it must be
        // set before the first tap.
        Launcher.instance.restorePager();
        AppUtils.setUiVisible(new SettingsPage().build(), "SETTING");
    }
}
