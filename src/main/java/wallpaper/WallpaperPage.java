/*
 * Builds the wallpaper chooser: a daily-change switch stored in prefs, then every
 * WallpaperRenderer design drawn as a thumbnail, three to a row. Each thumbnail gets an
 * ApplyClickListener holding its design number. On tap, the listener saves that number and renders
 * the same design again at the real display size plus the navigation bar. It then hands that view
 * to AppUtils.addWallpaperView.
 */
package wallpaper;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lw.hitechcircuit.launcher2.R;

import base.BasePage;
import common.AppUtils;
import effects.WallpaperRenderer;

/**
 * The wallpaper page: the generated designs in the theme colour, three to a row; a tap sets one as
 * the system wallpaper. A switch turns the daily change on or off.
 */
public final class WallpaperPage extends BasePage {

    public WallpaperPage() {
    }

    public final View build() {
        LinearLayout listLayout = createList(R.string.wallpaper);

        // The switch only stores the flag; nothing on this page starts or stops the daily change.
        addSwitch(listLayout, R.string.change_wallpaper_daily, prefs.getBoolPref(R.string.pref_key__wallpaper_change, false),
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean checked) {
                        prefs.putBoolPref(R.string.pref_key__wallpaper_change, checked);
                    }
                });

        // Each design drawn small, in the proportions of the screen.
        int thumbWidth = (screenWidth - padding * 4) / 3;
        // Padding times four covers three left margins and one right gap; with screen 1080×1920
        // and padding 20, width is (1080-80)/3 = 333 and height 333*1920/1080 = 592.
        int thumbHeight = thumbWidth * screenHeight / screenWidth;
        LinearLayout rowLayout = null;
        for (int number = 0; number < WallpaperRenderer.DESIGNS; number++) {
            // A new row starts at designs 0, 3, 6 and so on, so rowLayout is set before its first
            // use; the last row may hold fewer than three.
            if (number % 3 == 0) {
                rowLayout = new LinearLayout(launcher);
                rowLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                rowLayout.setPadding(0, padding, 0, 0);
                listLayout.addView(rowLayout);
            }
            // Drawn with the accent colour current when the page is built, so the thumbnails
            // follow the active theme.
            View thumb = WallpaperRenderer.render(number, launcher, thumbWidth, thumbHeight, accentColor, -1, false);
            LinearLayout.LayoutParams thumbParams = new LinearLayout.LayoutParams(thumbWidth, thumbHeight);
            thumbParams.leftMargin = padding;
            thumb.setLayoutParams(thumbParams);
            // A background makes a layout-based design draw itself too.
            thumb.setBackgroundColor(0);
            // The listener keeps its own copy of the number, so each thumbnail applies its own
            // design.
            thumb.setOnClickListener(new ApplyClickListener(number));
            rowLayout.addView(thumb);
        }
        return rootLayout;
    }

    /**
     * Stores the wallpaper number and sets that design, drawn at full size, as the system
     * wallpaper.
     */
    public final class ApplyClickListener implements View.OnClickListener {
        public final int number;

        public ApplyClickListener(int number) {
            this.number = number;
        }

        @Override
        public final void onClick(View view) {
            // The number is saved before the full-size render and the call that sets the
            // wallpaper.
            prefs.setWallpaperNumber(number);
            // The real display plus the navigation bar, as in the daily change.
            DisplayMetrics metrics = new DisplayMetrics();
            launcher.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            // Integer division: on a portrait display such as 1080×2340, ratio is 0, so the width
            // below stays 1080 while the height becomes 2340 plus the navigation bar.
            int ratio = metrics.widthPixels / metrics.heightPixels;
            int wallpaperHeight = AppUtils.getNavBarHeight() + metrics.heightPixels;
            int wallpaperWidth = AppUtils.getNavBarHeight() * ratio + metrics.widthPixels;
            View wallpaper = WallpaperRenderer.render(number, launcher, wallpaperWidth, wallpaperHeight, accentColor, -1, false);
            wallpaper.setLayoutParams(new RelativeLayout.LayoutParams(wallpaperWidth, wallpaperHeight));
            wallpaper.setBackgroundColor(0);
            AppUtils.addWallpaperView(wallpaper, launcher, wallpaperWidth, wallpaperHeight);
        }
    }
}
