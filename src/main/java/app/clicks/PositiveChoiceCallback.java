package app.clicks;

import common.AppUtils;
import common.BackHandler;

public final class PositiveChoiceCallback implements BackHandler
{
    @Override
    public final boolean onDismiss()
    {
        AppUtils.dismissDialog();
        return true;
    }
    
    /**
     * Returns true without dismissing; in this class only onDismiss closes the dialog.
     */
    @Override
    public final boolean onAllowCancel()
    {
        return true;
    }
}
