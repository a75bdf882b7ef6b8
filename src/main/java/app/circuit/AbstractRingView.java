/*
 * Declares what a wallpaper design must supply: release, its starting opacity, how a level
 * rebuilds its colours, and its palette. The class itself draws nothing and only passes the
 * Context on to View.
 */
package app.circuit;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Base of the generated "circuit" wallpaper designs, built through effects.WallpaperRenderer.
 */
public abstract class AbstractRingView extends View {

    public AbstractRingView(Context context) {
        super(context);
    }

    public abstract void release();

    /**
     * The opacity percent the design starts from when its colour level is changed.
     */
    public abstract int getDefaultOpacity();

    /**
     * Rebuilds the colours from the design's own colour at this opacity percent and redraws.
     */
    public abstract void setOpacity(int level);

    /**
     * The palette; a colour index picks an entry, and out of range falls back to entry 0.
     */
    public abstract List<String[]> getPossibleColorList();
}
