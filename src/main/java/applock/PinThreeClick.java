/*
 * Three key on the PIN entry page: passes "3" to the page's handleDigit, then calls vibrate and
 * plays the click animation on the pressed view.
 */
package applock;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.lw.hitechcircuit.launcher2.Launcher;
import com.lw.hitechcircuit.launcher2.R;

public final class PinThreeClick implements View.OnClickListener {
    /**
     * Entry page that receives the digit.
     */
    public final PasswordEntryPage pinPad;

    @Override
    public final void onClick(View view) {
        PasswordEntryPage.handleDigit(this.pinPad,"3");
        PasswordEntryPage.vibrate(this.pinPad);
        view.startAnimation(AnimationUtils.loadAnimation(Launcher.instance, R.anim.image_click));
    }

    public PinThreeClick(PasswordEntryPage pinPad) {

        this.pinPad = pinPad;
    }
}
