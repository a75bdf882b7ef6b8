/*
 * Forwards every tap to Launcher.restorePager on the Launcher given at construction, and keeps no
 * other state.
 */
package listeners;

import android.view.View;

import com.lw.hitechcircuit.launcher2.Launcher;

/**
 * A tap beside the edit row closes it and brings the pager back to full size.
 */
public final class BackgroundClickListener implements View.OnClickListener {
    public final Launcher launcher;

    public BackgroundClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onClick(View view) {
        // Any tap in this listener's view ends edit mode, whatever point is touched.
        launcher.restorePager();
    }
}
