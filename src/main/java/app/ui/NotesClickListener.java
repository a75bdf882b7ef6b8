/*
 * On any tap, moves the launcher's pager to index 2 through the Launcher.instance singleton.
 */
package app.ui;

import android.view.View;

import com.lw.hitechcircuit.launcher2.Launcher;

/**
 * The upper button of the right strip: shows the notes page (pager page 2).
 */
public final class NotesClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        Launcher.instance.pager.setCurrentItem(2);
    }
}
