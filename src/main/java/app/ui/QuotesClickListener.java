/*
 * On any tap, moves the launcher's pager to index 0 through the Launcher.instance singleton.
 */
package app.ui;

import android.view.View;

import com.lw.hitechcircuit.launcher2.Launcher;

/**
 * The lower button of the left strip: shows the quotes page (pager page 0).
 */
public final class QuotesClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        Launcher.instance.pager.setCurrentItem(0);
    }
}
