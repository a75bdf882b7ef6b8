/*
 * Builds the notification settings list: a switch that turns app icon badges on or off, and a grid
 * of round colour swatches for the badge colour. Each change updates the launcher state and
 * redraws the app icons. A colour pick is also written to preferences and redraws every swatch, so
 * the ring moves to the chosen one.
 */
package notification;

import android.graphics.Typeface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lw.hitechcircuit.launcher2.R;

import base.BasePage;
import common.AppUtils;

/**
 * The notification page: badges on the app icons on or off, and the badge colour. The icons are
 * redrawn after each change.
 */
public final class NotificationPanel extends BasePage {
    /**
     * The badge colours offered, six hex digits; the first is the default.
     */
    public static final String[] COLORS = {"FF0000", "FF9100", "FFEA00", "00FF00", "00E5FF", "2979FF", "D500F9", "FFFFFF"};

    public NotificationPanel() {
    }

    public final View build() {
        LinearLayout listLayout = createList(R.string.page_notifications);

        // The switch starts from launcher.badgesEnabled. Each toggle stores the new value and then
        // refreshes the icons, so badges appear or vanish at once.
        addSwitch(listLayout, R.string.page_badges, launcher.badgesEnabled, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                launcher.setBadgesEnabled(checked);
                launcher.refreshAppIcons();
            }
        });

        TextView colorTitle = new TextView(launcher);
        colorTitle.setPadding(padding, padding, padding, 0);
        colorTitle.setText(launcher.getString(R.string.page_badge_color));
        AppUtils.styleText(colorTitle, 16, textSizeOffset, textColor, typeface, Typeface.NORMAL);
        listLayout.addView(colorTitle);

        // Four swatches to a row; the colour in use gets a ring in the text colour.
        final int size = (screenWidth - padding * 5) / 4;
        // Every swatch is kept so each click can redraw them all. The size above leaves room for
        // four left margins plus one padding at the right edge: with screenWidth 1080 and padding
        // 40, (1080 - 200) / 4 = 220 px per swatch, and the ring is 40 / 3 = 13 px.
        final View[] swatches = new View[COLORS.length];
        String current = launcher.getNotificationColor();
        LinearLayout rowLayout = null;
        for (int i = 0; i < COLORS.length; i++) {
            // A new row starts at i = 0, 4 and so on. Because i = 0 always makes a row, rowLayout
            // is never null at addView, and the eight colours fill two rows.
            if (i % 4 == 0) {
                rowLayout = new LinearLayout(launcher);
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                rowLayout.setPadding(0, padding, 0, 0);
                listLayout.addView(rowLayout);
            }
            final String color = COLORS[i];
            swatches[i] = new View(launcher);
            LinearLayout.LayoutParams swatchParams = new LinearLayout.LayoutParams(size, size);
            swatchParams.leftMargin = padding;
            swatches[i].setLayoutParams(swatchParams);
            // The first drawing compares ignoring case, so a stored value in lower case still gets
            // the ring.
            AppUtils.applyRoundedBackground(swatches[i], color, textColor, color.equalsIgnoreCase(current) ? padding / 3 : 0, size / 2);
            swatches[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    launcher.notificationColor = color;
                    prefs.putStringPref(R.string.pref_key__notification_color, color);
                    launcher.refreshAppIcons();
                    // Every swatch is redrawn, with a ring only on the one whose colour equals the
                    // picked one. This clears the previous ring without tracking which swatch had
                    // it.
                    for (int j = 0; j < COLORS.length; j++) {
                        AppUtils.applyRoundedBackground(swatches[j], COLORS[j], textColor, COLORS[j].equals(color) ? padding / 3 : 0, size / 2);
                    }
                }
            });
            rowLayout.addView(swatches[i]);
        }
        return rootLayout;
    }
}
