/*
 * Back handler for the terms dialog. Home dismisses it and reports the event as handled, while
 * Back is swallowed and the dialog stays open.
 */
package app.clicks;

import common.AppUtils;
import common.BackHandler;

public final class TermsDialogBackHandler implements BackHandler
{
    @Override
    public final boolean handleHome()
    {
        AppUtils.dismissDialog();
        return true;
    }
    
    /**
     * Returns true without dismissing; in this class only handleHome closes the dialog.
     */
    @Override
    public final boolean handleBack()
    {
        return true;
    }
}
