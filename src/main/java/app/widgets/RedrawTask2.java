package app.widgets;

public final class RedrawTask2 implements Runnable {
    public final CircleButtonView view;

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

    public RedrawTask2(CircleButtonView view) {
        this.view = view;
    }
}
