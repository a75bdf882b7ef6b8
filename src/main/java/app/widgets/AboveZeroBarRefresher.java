/*
 * Re-reads a gauge's reading and requests a redraw once the posting delay has passed, but only
 * while the gauge is still attached.
 */
package app.widgets;

/**
 * Delayed refresh run from onAttachedToWindow.
 */
public final class AboveZeroBarRefresher implements Runnable {
    public final AboveZeroBarView gauge;

    public AboveZeroBarRefresher(AboveZeroBarView gauge){
        this.gauge = gauge;
    }

    @Override
    public final void run(){
        // The gauge may have been detached during the delay. If so, nothing is updated.
        if (! this.gauge.attached){
            return;
        }
        // The value is updated before invalidate, so the redraw that follows uses the new sweep.
        this.gauge.updateValue();
        this.gauge.invalidate();
    }
}
