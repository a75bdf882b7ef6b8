/*
 * The Close button of the rate dialog built by RateDialog.show. A tap only calls
 * AppUtils.dismissDialog.
 */
package app.clicks;

import android.view.View;

import common.AppUtils;

public final class RateCloseClickListener implements View.OnClickListener
{
    @Override
    public final void onClick(View view)
    {
        // Only closes the dialog; no choice is recorded for this button.
        AppUtils.dismissDialog();
    }
}
