/*
 * Records the chosen keyboard style and passes the theme colour to the static colour of that
 * style's view class, where the next draw picks it up.
 */
package com.lw.hitechcircuit.launcher2.customkeyboard;

/**
 * Keeps the keyboard style in use and hands the theme colour to that style's view.
 */
public final class KeyboardFactoryUpdateThemeColor {
    /**
     * 1 or 2; CustomKeyboard builds the view of this style.
     */
    public static int style = 1;

    private KeyboardFactoryUpdateThemeColor() {
    }

    public static void updateKeyboard(int keyboardStyle, String color) {
        style = keyboardStyle;
        // Only 2 selects style 2. Any other value, still stored as given in style, colours style
        // 1.
        if (keyboardStyle == 2) {
            CustomKeyboardView2.setColor(color);
        } else {
            CustomKeyboardView1.setColor(color);
        }
    }
}
