/*
 * Builds a horizontal tile holding a white-tinted icon followed by a left-aligned label, centered
 * horizontally in its parent, and also acts as a back handler that closes the open dialog. The
 * tile is a TileLayout given the launcher's theme color, then made transparent, and its label font
 * and size come from the shared Launcher instance, so Launcher.instance must exist before
 * createAppTile is called.
 */
package app.bindapp;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lw.hitechcircuit.launcher2.Launcher;
import com.lw.hitechcircuit.launcher2.R;

import common.AppUtils;
import common.BackHandler;
import app.weather.TileLayout;

public final class AppTileFactory implements BackHandler {
    public final LinearLayout createAppTile(Context context, int padding, int parentWidth, int width, int height, int iconRes, String label) {
        RelativeLayout.LayoutParams layoutParams;
        RelativeLayout.LayoutParams layoutParams2;
        LinearLayout tileLayout = new TileLayout(context, Launcher.instance.getThemeColor());
        tileLayout.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        tileLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Centers the tile across the parent width: with parentWidth 1080 and width 800 the x
        // offset is 540 - 400 = 140.
        tileLayout.setX((((float) parentWidth) / 2.0f) - (((float) width) / 2.0f));
        tileLayout.setGravity(Gravity.CENTER_VERTICAL);
        tileLayout.setBackgroundColor(0);
        ImageView imageView = new ImageView(context);
        // The icon is a square that is padding smaller than the tile height, e.g. height 120 and
        // padding 20 give a 100 by 100 icon.
        layoutParams = new RelativeLayout.LayoutParams(height - padding, height - padding);
        layoutParams.addRule(15);
        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(iconRes);
        tileLayout.addView(imageView);
        imageView.setPadding(padding, 0, 0, 0);
        int whiteColor = ContextCompat.getColor(context, R.color.white);
        imageView.setColorFilter(whiteColor);
        TextView textView = new TextView(context);
        // -1 is MATCH_PARENT for the width; the height equals the tile height, so the vertical
        // gravity set below centers the text within the tile.
        layoutParams2 = new RelativeLayout.LayoutParams(-1, height);
        textView.setLayoutParams(layoutParams2);
        textView.setText(label);
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        textView.setPadding(padding, 0, 0, 0);
        AppUtils.styleText(textView, 14, Launcher.instance.getFontSize(), "FFFFFF", Launcher.instance.getTypeface(), 1);
        tileLayout.addView(textView);
        return tileLayout;
    }

    @Override
    public final boolean handleBack() {
        // Back dismisses the dialog and reports true, unlike handleHome, which dismisses it too
        // but reports false.
        AppUtils.dismissDialog();
        return true;
    }

    @Override
    public final boolean handleHome() {
        AppUtils.dismissDialog();
        return false;
    }
}
