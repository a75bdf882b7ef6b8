/*
 * Closes the currently shown dialog through AppUtils whenever the clicked view is tapped.
 */
package app.bindapp;

import android.view.View;

import common.AppUtils;

public final class BackClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        AppUtils.dismissDialog();
    }
}
