/*
 * Implements ViewTreeObserver.OnGlobalLayoutListener with an empty onGlobalLayout, so each layout
 * pass of the view it is registered on does nothing here.
 */
package listeners;

import android.view.ViewTreeObserver;

import com.lw.hitechcircuit.launcher2.Launcher;

/**
 * Registered on the main background's layout passes. Nothing in the launcher depends on them, so
 * it only holds the launcher.
 */
public final class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Launcher launcher;

    public LayoutChangeListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onGlobalLayout() {}
}
