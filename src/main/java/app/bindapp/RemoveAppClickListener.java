/*
 * On click, passes the slot's package name to AppUtils.removePackage and then closes the dialog.
 */
package app.bindapp;

import android.view.View;

import common.AppUtils;
import icons.IconSlot;

public final class RemoveAppClickListener implements View.OnClickListener {
    public final IconSlot app;

    public RemoveAppClickListener(IconSlot appEntry) {
        this.app = appEntry;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.removePackage(this.app.getPkgName());
        AppUtils.dismissDialog();
    }
}
