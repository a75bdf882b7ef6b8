/*
 * Clear key on the PIN setup page: each press erases one entered digit, working from the fourth
 * slot back to the first.
 */
package applock;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.lw.hitechcircuit.launcher2.Launcher;
import com.lw.hitechcircuit.launcher2.R;
import com.lw.hitechcircuit.launcher2.customkeyboard.CurveMath;

public final class KeyClearClick implements View.OnClickListener {
    /**
     * Setup page whose four digit views hold the PIN, with "_" marking an empty slot.
     */
    public final PasswordSetupPage keyPad;

    @Override
    public final void onClick(View view) {
        PasswordSetupPage.vibrate2(this.keyPad);
        view.startAnimation(AnimationUtils.loadAnimation(Launcher.instance, R.anim.image_click));
        // Only the last filled slot is reset: with 1,2,_,_ shown, slots four and three already
        // read "_", so slot two becomes "_". With all four empty nothing changes.
        if (!CurveMath.textEquals(this.keyPad.digit4View, "_")) {
            this.keyPad.digit4View.setText("_");
        } else if(!CurveMath.textEquals(this.keyPad.digit3View, "_")){
            this.keyPad.digit3View.setText("_");
        } else if(!CurveMath.textEquals(this.keyPad.digit2View, "_")){
            this.keyPad.digit2View.setText("_");
        } else if(!CurveMath.textEquals(this.keyPad.digit1View, "_")){
            this.keyPad.digit1View.setText("_");
        }
    }

    public KeyClearClick(PasswordSetupPage keyPad) {

        this.keyPad = keyPad;
    }
}
