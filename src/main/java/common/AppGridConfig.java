/*
 * A plain mutable holder with no logic or validation. Builders fill its public fields before
 * handing it on, and any field they leave unset keeps the Java default of 0, null or false.
 */
package common;

import android.graphics.Typeface;

/**
 * Sizes, colours and flags of an app icon cell, in the order the builders set them.
 */
public final class AppGridConfig {
    public int itemWidth;
    public int itemHeight;
    public int padding;
    public int iconSizePer;
    public int iconShapePer;
    public int iconPaddingX;
    public int iconPaddingY;
    public int fontSize;
    public String fontColor;
    public Typeface typeface;
    public String iconColor;
    public boolean showLabels;
    public int columnOffset;
    public int rowOffset;
    public int folderSize;
    public int[] textSizes;
    public boolean searchMode;
    public boolean editMode;
}
