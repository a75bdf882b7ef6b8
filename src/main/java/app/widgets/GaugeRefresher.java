package app.widgets;

/**
 * One-shot refresh posted after attach; it is skipped if the gauge has since been detached.
 */
public final class GaugeRefresher implements Runnable {

    public final BelowZeroBarView view;

    public GaugeRefresher(BelowZeroBarView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        if(!view.attached) return;
        view.refreshAngle();
        view.invalidate();
    }
}
