/*
 * Runs a delayed update on a QuickSettingsWidget: if the widget is still attached, it re-tints the
 * toggle icons and redraws.
 */
package app.widgets;

public final class QuickSettingsRefresher implements Runnable {

    public final QuickSettingsWidget owner;

    @Override
    public final void run() {
        if (!owner.attached) {
            return;
        }
        owner.updateToggles();
        owner.invalidate();
    }

    public QuickSettingsRefresher(QuickSettingsWidget owner) {
        this.owner = owner;
    }
}
