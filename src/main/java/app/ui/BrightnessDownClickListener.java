/*
 * Holds what BrightnessUpClickListener.setLevel needs. On a tap it asks for the current level
 * minus STEP, clamped at 0.
 */
package app.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * The - button of the brightness dial: lowers the screen brightness one step, as BrightnessUpClickListener
 * raises it.
 */
public final class BrightnessDownClickListener implements View.OnClickListener {
    public final HomePanelBuilder builder;
    public final Context context;
    public final ContentResolver resolver;
    public final Window window;

    public BrightnessDownClickListener(HomePanelBuilder builder, Context context, ContentResolver resolver, Window window) {
        this.builder = builder;
        this.context = context;
        this.resolver = resolver;
        this.window = window;
    }

    @Override
    public final void onClick(View view) {
        // Math.max keeps the level at 0 or above, so from 20 the next level is 0, not -5. The
        // starting level comes from builder, not from the system setting.
        BrightnessUpClickListener.setLevel(builder, context, resolver, window, Math.max(0, builder.brightnessLevel - BrightnessUpClickListener.STEP));
    }
}
