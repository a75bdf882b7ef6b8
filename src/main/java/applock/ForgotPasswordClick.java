/*
 * Click handler that takes the user from the PIN entry page to a newly built forgot-password
 * screen.
 */
package applock;

import android.view.View;

import common.AppUtils;

public final class ForgotPasswordClick implements View.OnClickListener {
    public final PasswordEntryPage pinPad;

    @Override
    public final void onClick(View view) {
        // Commits the entry page's preferences before the screen switch.
        pinPad.prefs.commit();
        AppUtils.setUiVisible(new ForgotPasswordScreen().createView(), "FORGOT_PASSWORD");
    }

    public ForgotPasswordClick(PasswordEntryPage pinPad) {
        this.pinPad = pinPad;
    }
}
