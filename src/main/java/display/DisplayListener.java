package display;

import android.graphics.Typeface;

/**
 * The calendar strip held in ViewRegistry.display.
 */
public interface DisplayListener {
    void setColor(String color);

    void setTypeface(Typeface typeface);

    void onUpdate();

    void refresh();
}
