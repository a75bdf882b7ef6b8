/*
 * Binds the 9 key to the page passed in. Because of the call order in onClick, the digit is
 * already recorded if a later feedback step throws.
 */
package applock;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.lw.hitechcircuit.launcher2.Launcher;
import com.lw.hitechcircuit.launcher2.R;

/**
 * Key 9 on PasswordEntryPage.
 */
public final class PinNineClick implements View.OnClickListener {
    /**
     * Set once by the constructor and passed to both static helpers.
     */
    public final PasswordEntryPage pinPad;

    /**
     * Adds "9" to the entered pin, then gives vibration and the press animation as feedback.
     */
    @Override
    public final void onClick(View view) {
        PasswordEntryPage.handleDigit(this.pinPad, "9");
        PasswordEntryPage.vibrate(this.pinPad);
        view.startAnimation(AnimationUtils.loadAnimation(Launcher.instance, R.anim.image_click));
    }

    public PinNineClick(PasswordEntryPage pinPad) {
        this.pinPad = pinPad;
    }
}
