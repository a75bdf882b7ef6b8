/*
 * Re-reads the gauge's temperature through refreshAngle and invalidates it, so the first frame
 * after attach shows the current reading.
 */
package app.widgets;

/**
 * One-shot refresh posted after attach; it is skipped if the gauge has since been detached.
 */
public final class BelowZeroBarRefresher implements Runnable {

    public final BelowZeroBarView view;

    public BelowZeroBarRefresher(BelowZeroBarView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        if(!view.attached) return;
        view.refreshAngle();
        view.invalidate();
    }
}
