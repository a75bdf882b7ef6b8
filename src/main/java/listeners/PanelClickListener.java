/*
 * Expands the sliding panel of the launcher reached through the static Launcher.instance, so that
 * instance and its slidingLayout must exist before the first tap.
 */
package listeners;

import android.view.View;

import com.lw.hitechcircuit.launcher2.Launcher;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.ui.HomePanelBuilder;

/**
 * The "Apps" title in the dock: opens the app drawer.
 */
public final class PanelClickListener implements View.OnClickListener {
    public final HomePanelBuilder builder;
    /**
     * The action code the dock passes (1).
     */
    public final int action;

    public PanelClickListener(HomePanelBuilder builder, int action) {
        this.builder = builder;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // EXPANDED opens the panel fully, whatever state it was in.
        Launcher.instance.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }
}
