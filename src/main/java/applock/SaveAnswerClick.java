/*
 * Save button of the security-answer dialog: it rejects an empty answer with a toast. Otherwise it
 * stores the answer and two setup flags in preferences, drops the top page and opens the
 * locked-apps settings view.
 */
package applock;

import android.view.View;
import android.widget.Toast;

import com.lw.hitechcircuit.launcher2.Launcher;
import com.lw.hitechcircuit.launcher2.R;

import common.AppUtils;
import settings.SettingsPage;

public final class SaveAnswerClick implements View.OnClickListener {
    public final SecurityAnswerDialog dialog;

    @Override
    public final void onClick(View view) {
        // Only an exactly empty string is rejected, so an answer of just spaces is saved.
        if (this.dialog.answerField.getText().toString().equals("")) {
            Toast.makeText(this.dialog.activity, this.dialog.activity.getResources().getString(R.string.plsProvideAnswer), Toast.LENGTH_LONG).show();
        } else {
            this.dialog.prefs.putStringPref(R.string.pref_key__saved_security_answer, this.dialog.answerField.getText().toString());
            Toast.makeText(this.dialog.activity, this.dialog.activity.getResources().getString(R.string.savedSuccessfully), Toast.LENGTH_LONG).show();
            // Both flags are written along with the answer, and then all three are committed in
            // one call below.
            this.dialog.prefs.putBoolPref(R.string.pref_key__is_app_lock_done, true);
            this.dialog.prefs.putBoolPref(R.string.pref_key__is_first_time_initialize, true);
            this.dialog.prefs.commit();
            // The null and empty checks skip the pop when there is no page stack or nothing on it.
            if(Launcher.pageStack != null){
                if(!Launcher.pageStack.isEmpty()) {
                Launcher.pageStack.pop();
                }
            }
            AppUtils.setUiVisible(new SettingsPage().buildLockedAppsView(), "SETTING_LOCKED_APP_VIEW");
        }
    }

    public SaveAnswerClick(SecurityAnswerDialog dialog) {

        this.dialog = dialog;
    }



}
