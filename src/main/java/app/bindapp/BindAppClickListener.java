package app.bindapp;

import android.view.View;

import a5.AppEntry;
import m6.AppUtils;

public final class BindAppClickListener implements View.OnClickListener {
    public final AppEntry app;

    public BindAppClickListener(AppEntry appEntry) {
        this.app = appEntry;
    }

    @Override
    public final void onClick(View view) {
        BindAppFragment fragment = new BindAppFragment();
        // Every click builds a new page for this entry, with a null tag, under the key "BIND_APP".
        AppUtils.showFragment(fragment.createView(this.app, null), "BIND_APP");
    }
}
