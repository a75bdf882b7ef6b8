/*
 * Contract through which the theme pushes colour and font to themed views.
 */
package tint;

import android.graphics.Typeface;

/**
 * A themed view: it takes the theme colour (hex without '#') and the font, and redraws its labels.
 */
public interface ColorTarget {
    void setColor(String color);

    void setTypeface(Typeface typeface);

    void refresh();
}
