package m6;

import android.view.View;

import common.AppUtils;

/**
 * Takes taps on a page's background so they do not reach the home screen below, and puts the
 * soft keyboard away.
 */
public final class PageBuilderClickListener implements View.OnClickListener {
    public PageBuilderClickListener() {
    }

    @Override
    public final void onClick(View view) {
        AppUtils.updateDisplay();
    }
}
