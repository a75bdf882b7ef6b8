package app.clicks;

import android.view.View;

import com.lw.hitechcircuit.launcher2.R;

import common.AppSettings;
import common.AppUtils;
import common.PrefsEditor;

public final class AcceptTermsClickListener implements View.OnClickListener
{
    @Override
    public final void onClick(View view)
    {
        PrefsEditor prefs = AppSettings.getPrefs();
        // The terms dialog flag is cleared before the dialog is dismissed and the bar colours are
        // set back.
        prefs.putBoolPref(R.string.pref_key__is_term_condition_dialog_open, false);
        AppUtils.dismissDialog();
        AppUtils.setStatusColors("00000000","02000000");
    }
}
