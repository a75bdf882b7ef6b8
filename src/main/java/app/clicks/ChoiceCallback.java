package app.clicks;

import common.AppUtils;
import common.BackHandler;

public final class ChoiceCallback implements BackHandler
{
    /**
     * Both callbacks close the dialog, but only onAllowCancel returns true.
     */
    @Override
    public final boolean onDismiss()
    {
        AppUtils.dismissDialog();
        return false;
    }
    
    @Override
    public final boolean onAllowCancel()
    {
        AppUtils.dismissDialog();
        return true;
    }
}
