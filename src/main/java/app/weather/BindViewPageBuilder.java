/*
 * Makes a new BindAppFragment on each call and returns the view it creates for widgetKey, passing
 * null as the first argument.
 */
package app.weather;

import android.view.View;

import app.bindapp.BindAppFragment;

/**
 * The "bind view" page of a long-pressed widget: the app picker whose pick becomes the app the
 * widget opens ("CALENDER": the calendar, "BATTERY": the battery widget, "CLOCK": the clock).
 */
public final class BindViewPageBuilder {
    public final View build(String widgetKey) {
        return new BindAppFragment().createView(null, widgetKey);
    }
}
