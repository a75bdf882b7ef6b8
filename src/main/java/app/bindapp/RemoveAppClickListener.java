package app.bindapp;

import android.view.View;

import a5.AppEntry;
import m6.AppUtils;

public final class RemoveAppClickListener implements View.OnClickListener {
    public final AppEntry app;

    public RemoveAppClickListener(AppEntry appEntry) {
        this.app = appEntry;
    }

    @Override
    public final void onClick(View view) {
        // Removal is keyed by package name alone. The bind screen closes afterwards.
        AppUtils.removePackage(this.app.getPkgName());
        AppUtils.closeBindScreen();
    }
}
