/*
 * Delayed task posted by FahrenheitButtonView on attach. While the view is still attached, it
 * reloads the unit text from the presenter and redraws the button.
 */
package app.widgets;

public final class FahrenheitButtonRefresher implements Runnable {
    public final FahrenheitButtonView view;

    @Override
    public final void run() {
        // Runs once and does not post itself again. It does nothing if the view was detached
        // before it fired.
        if (!view.attached) {
            return;
        }
        view.refreshText();
        view.invalidate();
    }

    public FahrenheitButtonRefresher(FahrenheitButtonView view) {
        this.view = view;
    }
}
