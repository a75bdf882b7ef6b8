/*
 * Zero key on the PIN entry page; unlike the other digit keys shown, it starts the click animation
 * before calling vibrate.
 */
package applock;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.lw.hitechcircuit.launcher2.Launcher;
import com.lw.hitechcircuit.launcher2.R;

/**
 * Adds a 0 to the pin being entered.
 */
public final class PinZeroClick implements View.OnClickListener {
    public final PasswordEntryPage pinPad;

    @Override
    public final void onClick(View view) {
        // Passes the digit as a one-character string to the entry page's handleDigit.
        PasswordEntryPage.handleDigit(this.pinPad, "0");
        view.startAnimation(AnimationUtils.loadAnimation(Launcher.instance, R.anim.image_click));
        PasswordEntryPage.vibrate(this.pinPad);
    }

    public PinZeroClick(PasswordEntryPage pinPad) {
        this.pinPad = pinPad;

    }
}
