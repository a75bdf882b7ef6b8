/*
 * Contract through which the theme pushes colour and font to a weather widget.
 */
package styles;

import android.graphics.Typeface;

/**
 * A weather widget: it takes the theme colour and the font, and reloads its values.
 */
public interface WeatherTarget {
    void setColor(String color);

    void setTypeface(Typeface typeface);

    void onUpdate();

    void refresh();
}
