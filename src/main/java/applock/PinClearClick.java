/*
 * Clear key on the PIN entry page; it works like the setup page's clear key, but it acts on
 * PasswordEntryPage and calls its vibrate.
 */
package applock;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.lw.hitechcircuit.launcher2.Launcher;
import com.lw.hitechcircuit.launcher2.R;
import com.lw.hitechcircuit.launcher2.customkeyboard.CurveMath;

/**
 * This clears out the view in focus.
 * The current focus is decided by looking at what has already been filled out.
 */
public final class PinClearClick implements View.OnClickListener {
    public final PasswordEntryPage pinPad;

    @Override
    public final void onClick(View view) {
        // Feedback runs before the clear, and it still runs when every slot is already empty.
        view.startAnimation(AnimationUtils.loadAnimation(Launcher.instance, R.anim.image_click));
        PasswordEntryPage.vibrate(this.pinPad);
        // Slots are checked from fourth to first against "_", and the first filled one is reset.
        // With 5,_,_,_ the first three checks fail, so digit1View is cleared.
        if (!CurveMath.textEquals(this.pinPad.digit4View, "_")) {
            this.pinPad.digit4View.setText("_");
        } else if(!CurveMath.textEquals(this.pinPad.digit3View, "_")){
            this.pinPad.digit3View.setText("_");
        } else if(!CurveMath.textEquals(this.pinPad.digit2View, "_")){
            this.pinPad.digit2View.setText("_");
        } else if(!CurveMath.textEquals(this.pinPad.digit1View, "_")){
            this.pinPad.digit1View.setText("_");
        }
    }

    public PinClearClick(PasswordEntryPage pinPad) {
        this.pinPad = pinPad;
    }
}
