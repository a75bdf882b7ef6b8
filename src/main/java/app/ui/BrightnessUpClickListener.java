/*
 * Both brightness buttons go through setLevel. It keeps HomePanelBuilder.brightnessLevel, the
 * system setting and this window's brightness in step, and then refreshes builder.brightnessView.
 * On API 23 and above without write-settings access, it only opens the grant screen and changes
 * nothing.
 */
package app.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The + button of the brightness dial: raises the screen brightness one step. The system
 * setting is written and the window takes the level at once, and the dial is redrawn. Without
 * the access to write settings, a press opens the system screen that grants it instead.
 */
public final class BrightnessUpClickListener implements View.OnClickListener {
    /**
     * One step on the 0 to 255 brightness scale, about a tenth of it.
     */
    public static final int STEP = 25;
    public final HomePanelBuilder builder;
    public final Context context;
    public final ContentResolver resolver;
    public final Window window;

    public BrightnessUpClickListener(HomePanelBuilder builder, Context context, ContentResolver resolver, Window window) {
        this.builder = builder;
        this.context = context;
        this.resolver = resolver;
        this.window = window;
    }

    @Override
    public final void onClick(View view) {
        // Math.min caps the level at 255, so from 240 the next level is 255.
        setLevel(builder, context, resolver, window, Math.min(255, builder.brightnessLevel + STEP));
    }

    /**
     * Takes the brightness to level, 0 to 255, for the dial's + and - buttons, or asks for the
     * access to write settings.
     */
    public static void setLevel(HomePanelBuilder builder, Context context, ContentResolver resolver, Window window, int level) {
        // Settings.System.canWrite exists only from API 23; earlier versions skip the check and
        // write directly.
        if (Build.VERSION.SDK_INT >= 23 && !Settings.System.canWrite(context)) {
            // FLAG_ACTIVITY_NEW_TASK lets the activity start even when context is not an Activity.
            context.startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                    Uri.parse("package:" + context.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        }
        // The stored level changes only after the check passes, so a refused press leaves it where
        // it was.
        builder.brightnessLevel = level;
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, level);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The window expects 0.0 to 1.0, so level 128 gives about 0.50.
        attributes.screenBrightness = level / 255.0f;
        window.setAttributes(attributes);
        // The dial is redrawn last, once builder, the setting and the window all hold the new
        // level.
        builder.brightnessView.refresh();
    }
}
