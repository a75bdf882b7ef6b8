package app.widgets;

/**
 * Runs once and does nothing after the owner's attached flag turns false.
 */
public final class ViewRefresher implements Runnable {
    public final BrightnessView owner;

    public ViewRefresher(BrightnessView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (!owner.attached) {
            return;
        }
        owner.updateBrightness();
        owner.invalidate();
    }
}
