/*
 * Delayed refresh for a CalendarStripView that reloads the day and month names and invalidates the
 * strip. When the inner CalendarView exists and is attached, it also posts a CalendarRedrawTask
 * for it.
 */
package app.widgets;

import android.os.Handler;

/**
 * One-shot refresh posted after attach. It does nothing once the view is detached, and it chains a
 * refresh of the inner calendar view 350 ms later only if that view is attached.
 */
public final class CalendarStripRefresher implements Runnable {

    public final CalendarStripView view;

    public CalendarStripRefresher(CalendarStripView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        if(!view.attached)return;
        view.refreshDate();
        CalendarView calendarView = view.calendarView;
        if(calendarView != null && calendarView.attached) {
            // The Handler is created inside run, so it binds to the looper of the thread running
            // this task.
            new Handler().postDelayed(new CalendarRedrawTask(calendarView), 350);
        }
        view.invalidate();
    }
}
