/*
 * Runnable that reloads a MinTempView's temperature text through loadData and then invalidates the
 * view, so the next onDraw paints the new value.
 */
package app.widgets;

/**
 * Posted 350 ms after attach. It skips the reload if the widget was detached during that delay.
 */
public final class MinTempRefresher implements Runnable {

    public final MinTempView owner;

    @Override
    public final void run() {
        if (!owner.attached) {
            return;
        }
        owner.loadData();
        owner.invalidate();
    }

    public MinTempRefresher(MinTempView owner) {
        this.owner = owner;
    }
}
