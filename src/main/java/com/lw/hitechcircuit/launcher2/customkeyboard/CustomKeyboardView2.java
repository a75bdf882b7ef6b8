/*
 * Draws every key itself, without calling super: each key of the attached Keyboard becomes an
 * inset translucent rectangle with its label centred on top. Both colours are built from the
 * shared static hex string for every key, so a new colour appears at the next redraw.
 */
package com.lw.hitechcircuit.launcher2.customkeyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;

/**
 * Keyboard style 2: keys filled with a translucent theme colour, labels in the theme colour, on
 * black.
 */
public final class CustomKeyboardView2 extends KeyboardView {
    /**
     * Six hex digits without '#'.
     */
    public static String color = "00FF00";
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Built in code only. Key previews are off, and the black background shows in the gaps between
     * keys.
     */
    public CustomKeyboardView2(Context context) {
        super(context, null);
        setPreviewEnabled(false);
        setBackgroundColor(Color.BLACK);
    }

    /**
     * Static, so every instance shares it. Nothing is invalidated here.
     */
    public static void setColor(String hex) {
        color = hex;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Keyboard keyboard = getKeyboard();
        if (keyboard == null) {
            return;
        }
        // Each key edge is inset by width / 200 + 1: a 1080 px wide view gives 5 + 1 = 6 px, and
        // the inset is never under 1 px.
        int gap = getWidth() / 200 + 1;
        paint.setStyle(Paint.Style.FILL);
        for (Keyboard.Key key : keyboard.getKeys()) {
            float left = getPaddingLeft() + key.x + gap;
            float top = getPaddingTop() + key.y + gap;
            float right = getPaddingLeft() + key.x + key.width - gap;
            float bottom = getPaddingTop() + key.y + key.height - gap;
            // 0x33 alpha, about 20% of the theme colour.
            paint.setColor(Color.parseColor("#33" + color));
            canvas.drawRect(left, top, right, bottom, paint);
            if (key.label != null) {
                String label = key.label.toString();
                // Only single-character labels are upper-cased while shifted, so word labels keep
                // their case.
                if (keyboard.isShifted() && label.length() == 1) {
                    label = label.toUpperCase();
                }
                paint.setColor(Color.parseColor("#" + color));
                paint.setTextSize(key.height * 0.4F);
                paint.setTextAlign(Paint.Align.CENTER);
                // The centre is shifted by half of descent + ascent (ascent is negative). This
                // centres the glyphs vertically instead of resting their baseline on the centre
                // line.
                canvas.drawText(label, (left + right) / 2, (top + bottom) / 2 - (paint.descent() + paint.ascent()) / 2, paint);
            }
        }
    }
}
