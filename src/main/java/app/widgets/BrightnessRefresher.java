/*
 * Deferred redraw task for a BrightnessView that, while the owner is still attached, makes the
 * view update its brightness and then invalidate.
 */
package app.widgets;

/**
 * Runs once and does nothing after the owner's attached flag turns false.
 */
public final class BrightnessRefresher implements Runnable {
    public final BrightnessView owner;

    public BrightnessRefresher(BrightnessView owner) {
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
