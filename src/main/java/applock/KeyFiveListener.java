/*
 * Click listener for the 5 key. It passes "5" to PasswordSetupPage.handleDigit for the page it was
 * built with, then vibrates through vibrate2, then plays the image_click animation.
 */
package applock;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lw.hitechcircuit.launcher2.Launcher;
import com.lw.hitechcircuit.launcher2.R;

/**
 * Key 5 on PasswordSetupPage. The digit is handled before vibrating, so a fourth digit has already
 * completed the entry when feedback plays.
 */
public final class KeyFiveListener implements View.OnClickListener {
    public final PasswordSetupPage page;

    public KeyFiveListener(PasswordSetupPage passwordSetup) {
        super();
        this.page = passwordSetup;
    }

    @Override
    public final void onClick(View view) {
        PasswordSetupPage.handleDigit(page, "5");
        PasswordSetupPage.vibrate2(page);
        // The animation is loaded from Launcher.instance on each click and started on the clicked
        // key view, not on the page.
        Animation animation = AnimationUtils.loadAnimation(Launcher.instance, R.anim.image_click);
        view.startAnimation(animation);
    }
}
