/*
 * Builds the rate prompt in code and shows it through AppUtils.setUiVisible, while also serving as
 * the launcher's BackHandler. show installs a new RateDialog as Launcher.instance.backHandler
 * before building any view. It sizes everything from screenWidth and wires the three buttons, in
 * the order Close, Later, Rate, to their listeners. The same RateDialog instance is also handed to
 * MarketClickListener.
 */
package app.clicks;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lw.hitechcircuit.launcher2.Launcher;
import com.lw.hitechcircuit.launcher2.R;

import common.AppUtils;
import common.BackHandler;

public final class RateDialog implements BackHandler
{
    /**
     * Both callbacks close the dialog, but only handleBack returns true.
     */
    @Override
    public final boolean handleHome()
    {
        AppUtils.dismissDialog();
        return false;
    }
    
    @Override
    public final boolean handleBack()
    {
        AppUtils.dismissDialog();
        return true;
    }

    /**
     * Shows the rate dialog over the home screen: Rate opens the store page, Later and Close
     * dismiss it. Back closes it too.
     */
    public static void show()
    {
        Launcher launcher = Launcher.instance;
        RateDialog callback = new RateDialog();
        // Installed before the views are built, so Back and Home reach this dialog's callbacks as
        // soon as it is shown.
        launcher.backHandler = callback;
        int width = launcher.screenWidth;
        // margin is a 40th of the screen width. At 1080 px it is 27, so the card is 1080 - 108 =
        // 972 px wide with 54 px of inner padding.
        int margin = width / 40;
        Typeface typeface = launcher.getTypeface();
        int textSize = launcher.getFontSize();

        RelativeLayout rootLayout = new RelativeLayout(launcher);
        rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        rootLayout.setGravity(Gravity.CENTER);
        // A clickable root takes the taps that land outside the card, so they do not reach the
        // home screen below.
        rootLayout.setClickable(true);
        rootLayout.setBackgroundColor(Color.parseColor("#D9000000"));

        LinearLayout innerLayout = new LinearLayout(launcher);
        innerLayout.setLayoutParams(new RelativeLayout.LayoutParams(width - margin * 4, ViewGroup.LayoutParams.WRAP_CONTENT));
        innerLayout.setOrientation(LinearLayout.VERTICAL);
        innerLayout.setPadding(margin * 2, margin * 2, margin * 2, margin * 2);
        innerLayout.setBackgroundColor(Color.WHITE);
        rootLayout.addView(innerLayout);

        TextView title = new TextView(launcher);
        title.setText(launcher.getResources().getString(R.string.page_rate_title));
        AppUtils.styleText(title, 18, textSize, "000000", typeface, Typeface.BOLD);
        innerLayout.addView(title);

        TextView message = new TextView(launcher);
        message.setPadding(0, margin, 0, margin * 2);
        message.setText(launcher.getResources().getString(R.string.page_rate_message));
        AppUtils.styleText(message, 15, textSize, "000000", typeface, Typeface.NORMAL);
        innerLayout.addView(message);

        LinearLayout buttonLayout = new LinearLayout(launcher);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Gravity END packs the buttons against the trailing edge.
        buttonLayout.setGravity(Gravity.END);
        innerLayout.addView(buttonLayout);
        // labels and listeners are parallel arrays: entry i of each goes on the same button. Both
        // must keep the same order and length.
        int[] labels = {R.string.page_close, R.string.page_later, R.string.page_rate};
        View.OnClickListener[] listeners = {new RateCloseClickListener(), new RateLaterClickListener(), new MarketClickListener(callback)};
        for (int i = 0; i < labels.length; i++) {
            TextView button = new TextView(launcher);
            button.setPadding(margin, margin, margin, margin);
            button.setText(launcher.getResources().getString(labels[i]));
            AppUtils.styleText(button, 14, textSize, "FE4D00", typeface, Typeface.BOLD);
            button.setOnClickListener(listeners[i]);
            buttonLayout.addView(button);
        }

        AppUtils.setUiVisible(rootLayout, "RATE_DIALOG");
    }
}
