/*
 * The Later button of the rate dialog. It calls AppUtils.recordDialogChoice(0, 1) and then closes
 * the dialog.
 */
package app.clicks;

import android.view.View;

import common.AppUtils;

public final class RateLaterClickListener implements View.OnClickListener
{
    @Override
    public final void onClick(View view)
    {
        // The choice is recorded before the dialog is dismissed.
        AppUtils.recordDialogChoice(0, 1);
        AppUtils.dismissDialog();
    }
}
