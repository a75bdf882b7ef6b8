/*
 * Runnable that, while its weather view is still attached, reloads the view's weather and requests
 * a redraw; otherwise it does nothing.
 */
package app.widgets;

public final class WeatherRedrawTask implements Runnable {
    public final ThreeDayWeatherView view;

    @Override
    public final void run() {
        if (!view.attached) {
            return;
        }
        view.updateWeather();
        view.invalidate();
    }

    public WeatherRedrawTask(ThreeDayWeatherView view) {
        this.view = view;
    }
}
