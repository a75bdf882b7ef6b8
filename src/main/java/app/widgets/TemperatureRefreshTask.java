/*
 * Delayed one-shot task: if its TemperatureView is still attached, it reloads the temperature text
 * and requests a repaint.
 */
package app.widgets;

public final class TemperatureRefreshTask implements Runnable
{
    public final TemperatureView owner;

    public TemperatureRefreshTask(TemperatureView owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        if (!owner.attached)
            return;
        owner.updateTemperature();
        owner.invalidate();
    }

}
