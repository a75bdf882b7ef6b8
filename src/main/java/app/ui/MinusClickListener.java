package app.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The - button of the brightness dial: lowers the screen brightness one step. The system
 * setting is written when the launcher may write settings; the window takes the level at once,
 * and the dial is redrawn.
 */
public final class MinusClickListener implements View.OnClickListener {
    /**
     * One step on the 0 to 255 brightness scale, about a tenth of it.
     */
    public static final int STEP = 25;
    public final HomePanelBuilder builder;
    public final Context context;
    public final ContentResolver resolver;
    public final Window window;

    public MinusClickListener(HomePanelBuilder builder, Context context, ContentResolver resolver, Window window) {
        this.builder = builder;
        this.context = context;
        this.resolver = resolver;
        this.window = window;
    }

    @Override
    public final void onClick(View view) {
        builder.brightnessLevel = Math.max(0, builder.brightnessLevel - STEP);
        if (Build.VERSION.SDK_INT < 23 || Settings.System.canWrite(context)) {
            Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, builder.brightnessLevel);
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.screenBrightness = builder.brightnessLevel / 255.0f;
        window.setAttributes(attributes);
        builder.brightnessView.refresh();
    }
}
