package app.widgets;

public final class RedrawTask implements Runnable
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
    
    public RedrawTask(ClockView view)
    {
        super();
        this.view = view;
    }
}
