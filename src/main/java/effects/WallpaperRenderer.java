/*
 * Maps a wallpaper number to one of nine design views and builds that view at the requested size
 * and colour. Callers get back a plain View and never see which design class was chosen.
 */
package effects;

import android.content.Context;
import android.view.View;

import app.circuit.CircuitIconView;
import app.circuit.CircuitPatternView;
import app.circuit.CircuitView;
import app.circuit.ColorRingView;
import app.circuit.GlowDial;
import app.circuit.GlowRingView;
import app.circuit.GridPattern;
import app.circuit.ThemedIconView;
import app.ui.pattern.PatternBorderView;

/**
 * Builds the generated wallpapers, numbers 0 to 128.
 */
public final class WallpaperRenderer {
    /**
     * The number of distinct designs; wallpaper n shows design n % DESIGNS.
     */
    public static final int DESIGNS = 9;

    private WallpaperRenderer() {
    }

    /**
     * Builds wallpaper number at width x height. colorIndex -1 draws colorHex (six hex digits) with
     * the design's fixed alphas; 0 and up picks a palette entry. flag picks a design's stronger
     * alpha variant where it has one; PatternBorderView has no palette and always draws colorHex.
     * There is no table of the 129 numbers, so they are mapped onto the nine designs by number
     * modulo 9.
     */
    public static View render(int number, Context context, int width, int height, String colorHex, int colorIndex, boolean flag) {
        // Java's % keeps the sign of the dividend, so 20 % 9 = 2 picks ThemedIconView, while a
        // negative number gives a negative remainder that matches no case and falls to default.
        switch (number % DESIGNS) {
            case 0:
                return new CircuitView(context, width, height, colorIndex, colorHex, flag);
            case 1:
                return new ColorRingView(context, width, height, colorIndex, colorHex, flag);
            case 2:
                return new ThemedIconView(context, width, height, colorIndex, colorHex, flag);
            case 3:
                // GridPattern and CircuitPatternView in case 7 are sized by width alone; height is
                // not passed to them.
                return new GridPattern(context, width, colorIndex, colorHex, flag);
            case 4:
                // Designs 4 to 7 take no flag, so the stronger-alpha choice is dropped for them.
                return new CircuitIconView(context, width, height, colorIndex, colorHex);
            case 5:
                return new GlowDial(context, width, height, colorIndex, colorHex);
            case 6:
                return new GlowRingView(context, width, height, colorIndex, colorHex);
            case 7:
                return new CircuitPatternView(context, width, colorIndex, colorHex);
            default:
                // Remainder 8 and any negative remainder end here; colorIndex and flag are both
                // ignored.
                return new PatternBorderView(context, width, height, colorHex);
        }
    }
}
