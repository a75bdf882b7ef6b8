package app.ui;

import android.view.View;

import common.AppUtils;
import settings.SettingsPage;

/**
 * The gear on the arc gauge: opens the launcher settings page.
 */
public final class SettingsClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        AppUtils.setUiVisible(new SettingsPage().build(), "SETTING");
    }
}
