/*
 * Click handler whose only action is to hide the soft keyboard through AppUtils. It holds no
 * state.
 */
package applock;

import android.view.View;

import common.AppUtils;

/**
 * Takes taps on a page's background so they do not reach the home screen below, and puts the
 * soft keyboard away.
 */
public final class DialogBackgroundClickListener implements View.OnClickListener {
    public DialogBackgroundClickListener() {
    }

    @Override
    public final void onClick(View view) {
        AppUtils.hideKeyboard();
    }
}
