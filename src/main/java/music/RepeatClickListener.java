/*
 * Flips the repeat flag stored in the controller's LauncherPrefs, which onCompletion reads to
 * replay the same song. It tints the icon in place, with -1 being Color.WHITE, and needs
 * themeColor as six hex digits.
 */
package music;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

/**
 * Turns repeat on or off; the icon (button child 1) takes the theme colour when on, white when off.
 */
public final class RepeatClickListener implements View.OnClickListener {
    public final PlaybackController controller;
    public final MusicPlayerLayout layout;

    public RepeatClickListener(PlaybackController controller, MusicPlayerLayout layout) {
        this.controller = controller;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        boolean repeat = !controller.settings.isRepeat();
        controller.settings.setRepeat(repeat);
        ((ImageView) layout.getRepeatButtonView().getChildAt(1))
                .setColorFilter(repeat ? Color.parseColor("#" + controller.themeColor) : -1);
    }
}
