/*
 * Posted to run once. If its DualTextWidget is still attached, the widget loads its data and
 * invalidates; the task never posts itself again.
 */
package app.widgets;

/**
 * Delayed refresh for a DualTextWidget. It skips work once the view is detached, otherwise it
 * reloads data and redraws.
 */
public final class DualTextRefresher implements Runnable{
    public final DualTextWidget gauge;

    public DualTextRefresher(DualTextWidget gauge){
        this.gauge = gauge;
    }

    @Override
    public final void run(){
        if (! this.gauge.attached){
            return;
        }
        this.gauge.loadData();
        this.gauge.invalidate();
    }
}
