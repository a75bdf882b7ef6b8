/*
 * Zero key on the PIN setup page: passes "0" to the page's handleDigit, then calls vibrate2 and
 * plays the click animation on the pressed view.
 */
package applock;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.lw.hitechcircuit.launcher2.Launcher;
import com.lw.hitechcircuit.launcher2.R;

public final class KeyZeroClick implements View.OnClickListener {
    /**
     * Setup page that receives the digit.
     */
    public final PasswordSetupPage keyPad;

    @Override
    public final void onClick(View view) {
        PasswordSetupPage.handleDigit(this.keyPad,"0");
        PasswordSetupPage.vibrate2(this.keyPad);
        view.startAnimation(AnimationUtils.loadAnimation(Launcher.instance, R.anim.image_click));
    }

    public KeyZeroClick(PasswordSetupPage keyPad) {
        this.keyPad = keyPad;

    }
}
