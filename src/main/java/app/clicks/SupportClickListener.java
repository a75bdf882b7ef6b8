/*
 * On click, starts a view intent for the URI that h0_2.a returns for
 * Launcher.instance.secondaryEncoded, using the context given at construction.
 */
package app.clicks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.lifecycle.h0_2;

import com.lw.hitechcircuit.launcher2.Launcher;

public final class SupportClickListener implements View.OnClickListener
{
    public final Context appContext;



    @Override
    public final void onClick(View view)
    {
        // Any failure, such as no activity able to handle the URI, is printed, and the click then
        // does nothing more.
        try {
            appContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(h0_2.a(Launcher.instance.secondaryEncoded))));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public SupportClickListener(Context context)
    {
        super();
        appContext = context;
    }
}
