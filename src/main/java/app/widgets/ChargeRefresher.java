package app.widgets;

/**
 * Runs once after attach and does nothing if the view was detached meanwhile.
 */
public final class ChargeRefresher implements Runnable {
    public final ChargeIconView owner;

    public ChargeRefresher(ChargeIconView owner) {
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
