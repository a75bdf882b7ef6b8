/*
 * Every slide step stores the offset on the launcher and cross-fades two views. Every state change
 * checks whether the drawer's search must close. allAppsPanel is read fresh on each change.
 */
package com.lw.hitechcircuit.launcher2;

import android.view.View;
import android.widget.RelativeLayout;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import drawer.AllAppsPanel;

/**
 * Follows the app drawer's panel: as it rises the drawer fades in and the dock seat fades out;
 * the offset is kept in launcher.slideOffset. A collapsed drawer closes its search.
 */
public final class PanelSlideListener implements SlidingUpPanelLayout.PanelSlideListener {
    public final Launcher launcher;
    public final RelativeLayout dockSeat;

    public PanelSlideListener(Launcher launcher, RelativeLayout dockSeat) {
        this.launcher = launcher;
        this.dockSeat = dockSeat;
    }

    @Override
    public final void onPanelSlide(View panel, float slideOffset) {
        this.launcher.slideOffset = slideOffset;
        this.launcher.allAppsLayout.setAlpha(slideOffset);
        // Offsets run from 0 collapsed to 1 expanded, so at 0.25 the drawer has alpha 0.25 and the
        // dock seat 0.75.
        this.dockSeat.setAlpha(1.0F - slideOffset);
    }

    @Override
    public final void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState,
                                          SlidingUpPanelLayout.PanelState newState) {
        AllAppsPanel drawer = this.launcher.allAppsPanel;
        // The drawer may be null, and close runs only while its search is expanded.
        if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED && drawer != null && drawer.panelController.expanded) {
            drawer.panelController.close();
        }
    }
}
