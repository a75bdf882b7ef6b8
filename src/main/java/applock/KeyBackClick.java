/*
 * Back key on the PIN setup page: it leaves the page through the launcher, then gives feedback
 * through the page's vibrate2 and the image_click animation on the pressed view.
 */
package applock;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.lw.hitechcircuit.launcher2.Launcher;
import com.lw.hitechcircuit.launcher2.R;

public final class KeyBackClick implements View.OnClickListener {
    /**
     * Setup page this key acts on; here it is only passed to vibrate2.
     */
    public final PasswordSetupPage keyPad;

    @Override
    public final void onClick(View view) {
        // Hides the banner ad, then pops the setup page, before playing the feedback.
        Launcher.instance.hideBannerAd();
        Launcher.instance.popPage();
        PasswordSetupPage.vibrate2(this.keyPad);
        view.startAnimation(AnimationUtils.loadAnimation(Launcher.instance, R.anim.image_click));
    }

    public KeyBackClick(PasswordSetupPage keyPad) {

        this.keyPad = keyPad;
    }
}
