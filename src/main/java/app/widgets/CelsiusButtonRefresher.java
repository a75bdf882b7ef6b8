/*
 * Delayed task posted by CelsiusButtonView on attach. If the view is still attached, it reloads
 * the unit from the view's model and redraws it.
 */
package app.widgets;

/**
 * Runs once after attach and does nothing if the view was detached meanwhile.
 */
public final class CelsiusButtonRefresher implements Runnable {
    public final CelsiusButtonView owner;

    public CelsiusButtonRefresher(CelsiusButtonView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (!owner.attached) {
            return;
        }
        owner.refreshState();
        owner.invalidate();
    }
}
