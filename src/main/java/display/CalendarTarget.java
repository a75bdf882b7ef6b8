/*
 * Held as a single slot, so ViewRegistry.refresh does not call its refresh.
 */
package display;

import android.graphics.Typeface;

/**
 * The calendar strip held in ViewRegistry.display.
 */
public interface CalendarTarget {
    void setColor(String color);

    void setTypeface(Typeface typeface);

    void onUpdate();

    void refresh();
}
