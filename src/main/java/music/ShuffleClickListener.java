/*
 * Flips the shuffle flag in the controller's LauncherPrefs, which nextIndex reads on the next skip
 * or completion to pick a random index; the song now playing is unaffected. The icon is tinted in
 * place, with -1 being Color.WHITE.
 */
package music;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

/**
 * Turns shuffle on or off; the icon (button child 1) takes the theme colour when on, white when off.
 */
public final class ShuffleClickListener implements View.OnClickListener {
    public final PlaybackController controller;
    public final MusicPlayerLayout layout;

    public ShuffleClickListener(PlaybackController controller, MusicPlayerLayout layout) {
        this.controller = controller;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        boolean shuffle = !controller.settings.isShuffle();
        controller.settings.setShuffle(shuffle);
        ((ImageView) layout.getShuffleButtonView().getChildAt(1))
                .setColorFilter(shuffle ? Color.parseColor("#" + controller.themeColor) : -1);
    }
}
