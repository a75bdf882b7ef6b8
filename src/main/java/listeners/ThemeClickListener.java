/*
 * Builds the theme colour picker on demand. Each click restores the pager, fills a throwaway
 * BasePage list with COLORS as round swatches, four per row, and shows it under the tag
 * THEME_COLOR. Each swatch's own handler stores the colour in two preferences, applies it through
 * Launcher.applyThemeColor and pops the page, so the picker lives only until a choice is made.
 */
package listeners;

import android.view.View;
import android.widget.LinearLayout;

import com.lw.hitechcircuit.launcher2.Launcher;
import com.lw.hitechcircuit.launcher2.R;

import base.BasePage;
import common.AppUtils;

/**
 * The Theme button of the edit row: closes the row and opens the theme colour page, a grid of
 * colour swatches. A pick is stored, for the slot rings too, applied everywhere, and closes the
 * page.
 */
public final class ThemeClickListener implements View.OnClickListener {
    /**
     * The colours offered, six hex digits; the first is the default theme colour.
     */
    public static final String[] COLORS = {"00FF00", "00E5FF", "2979FF", "D500F9", "FF1744", "FF9100", "FFEA00", "FFFFFF"};
    public final Launcher launcher;

    public ThemeClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onClick(View view) {
        launcher.restorePager();
        BasePage page = new BasePage() {};
        LinearLayout grid = page.createList(R.string.themeColor);
        // Four swatches and five paddings span the screen: with screenWidth 1080 and padding 40,
        // size is (1080 - 200) / 4 = 220.
        int size = (page.screenWidth - page.padding * 5) / 4;
        LinearLayout row = null;
        for (int i = 0; i < COLORS.length; i++) {
            // A new row starts at indices 0 and 4, so the eight colours fill two rows. Because
            // index 0 always creates a row, row is set before it is used below.
            if (i % 4 == 0) {
                row = new LinearLayout(launcher);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setPadding(0, page.padding, 0, 0);
                grid.addView(row);
            }
            // A final local, so each anonymous handler captures its own iteration's colour.
            final String color = COLORS[i];
            View swatch = new View(launcher);
            LinearLayout.LayoutParams swatchParams = new LinearLayout.LayoutParams(size, size);
            swatchParams.leftMargin = page.padding;
            swatch.setLayoutParams(swatchParams);
            // The colour in use gets a white ring.
            AppUtils.applyRoundedBackground(swatch, color, "FFFFFF", color.equalsIgnoreCase(page.accentColor) ? page.padding / 3 : 0, size / 2);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    launcher.prefs.putStringPref(R.string.pref_key__theme_color, color);
                    launcher.prefs.setSecondaryColor(color);
                    launcher.applyThemeColor(color);
                    launcher.popPage();
                }
            });
            row.addView(swatch);
        }
        AppUtils.setUiVisible(page.rootLayout, "THEME_COLOR");
    }
}
