/*
 * Opens the store listing for the launcher's own package when clicked, then closes the current
 * dialog.
 */
package app.clicks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lw.hitechcircuit.launcher2.Launcher;

import common.AppUtils;

public final class MarketClickListener implements View.OnClickListener
{
    public final RateDialog choice;
    
    
    @Override
    public final void onClick(View view)
    {
        Context context = Launcher.instance;

        // recordDialogChoice runs only when startActivity returns without throwing. The dialog is
        // dismissed either way, so a failed launch still closes it.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Launcher.instance.appPackageName)));
            AppUtils.recordDialogChoice(0, 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppUtils.dismissDialog();
    }
    
    public MarketClickListener(RateDialog choice)
    {
        super();
        this.choice = choice;
    }
}
