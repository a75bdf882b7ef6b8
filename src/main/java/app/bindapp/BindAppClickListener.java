/*
 * On click, builds a fresh BindAppFragment for the stored icon slot, with a null tag, and shows
 * its view under the name BIND_APP.
 */
package app.bindapp;

import android.view.View;

import common.AppUtils;
import icons.IconSlot;

public final class BindAppClickListener implements View.OnClickListener {
    public final IconSlot app;

    public BindAppClickListener(IconSlot appEntry) {
        this.app = appEntry;
    }

    @Override
    public final void onClick(View view) {
        BindAppFragment fragment = new BindAppFragment();
        AppUtils.setUiVisible(fragment.createView(this.app, null), "BIND_APP");
    }
}
