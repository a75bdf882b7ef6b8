/*
 * Runnable that, while its calendar view is still attached, updates the view's date and requests a
 * redraw; otherwise it does nothing.
 */
package app.widgets;

public final class CalendarRedrawTask implements Runnable {
    public final CalendarView view;

    @Override
    public final void run() {
        if (!view.attached) {
            return;
        }
        view.updateDate();
        view.invalidate();
    }

    public CalendarRedrawTask(CalendarView view) {
        this.view = view;
    }
}
