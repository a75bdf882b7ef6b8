/*
 * Deferred task that, while its ClockView is still attached, updates the view's time and redraws
 * it once; it never posts itself again.
 */
package app.widgets;

public final class ClockRefresher implements Runnable
{
    public final ClockView view;
    
    @Override
    public final void run()
    {
        // Stops updating and invalidating once the clock view is detached.
        if (!view.attached) {
            return;
        }
        view.updateTime();
        view.invalidate();
    }
    
    public ClockRefresher(ClockView view)
    {
        super();
        this.view = view;
    }
}
