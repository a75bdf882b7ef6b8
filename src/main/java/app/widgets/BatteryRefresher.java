/*
 * Runnable that BatteryView posts on attach: if the view is still attached, it rereads the battery
 * and requests a redraw.
 */
package app.widgets;

public final class BatteryRefresher implements Runnable {
    public final BatteryView owner;

    public BatteryRefresher(BatteryView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (!owner.attached) {
            return;
        }
        owner.refreshBattery();
        owner.invalidate();
    }
}
