/*
 * Binds the 5 key to one PasswordEntryPage set at construction. The work is done by the page's
 * static handleDigit and vibrate, which take the page as an argument.
 */
package applock;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lw.hitechcircuit.launcher2.Launcher;
import com.lw.hitechcircuit.launcher2.R;

/**
 * Key 5 on PasswordEntryPage. The digit is entered first, then the haptic feedback runs and the
 * click animation plays on the tapped key.
 */
public final class PinFiveClick implements View.OnClickListener {
    public final PasswordEntryPage page;

    public PinFiveClick(PasswordEntryPage pass) {
        super();
        this.page = pass;
    }

    @Override
    public final void onClick(View view) {
        PasswordEntryPage.handleDigit(page, "5");
        PasswordEntryPage pas = page;
        Launcher.LauncherHolder holder = Launcher.holder;
        Launcher l = Launcher.instance;
        PasswordEntryPage.vibrate(pas);
        // Loaded fresh from Launcher.instance on every tap, so each press starts its own run of
        // image_click on the tapped view.
        Animation animation = AnimationUtils.loadAnimation(Launcher.instance, R.anim.image_click);
        view.startAnimation(animation);
    }
}
