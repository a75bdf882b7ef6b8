/*
 * Builds a settings page with one block per home gesture, each listing the five actions as
 * tappable rows. The row whose action equals the stored preference is drawn in the accent colour.
 * Tapping a row saves that action string under the gesture's preference key and recolours every
 * row of that block only. BasePage supplies the list layout, styling fields and the prefs store.
 */
package gesture;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lw.hitechcircuit.launcher2.R;

import base.BasePage;
import common.AppUtils;

/**
 * The gesture page: the action of swipe up, swipe down and double tap on the home screen, one of
 * the actions Launcher.runShortcutAction knows. The chosen action shows in the theme colour.
 */
public final class GesturePage extends BasePage {
    /**
     * ACTIONS and ACTION_LABELS are parallel arrays, so index i of one pairs with index i of the
     * other and both must change together; the ACTIONS strings are what gets stored.
     */
    public static final String[] ACTIONS = {"QUICK_SEARCH", "OPEN_SETTING", "DIALER", "OPEN_SYSTEM_SETTING", "NONE"};
    public static final int[] ACTION_LABELS = {R.string.page_action_quick_search, R.string.page_action_open_setting,
            R.string.page_action_dialer, R.string.page_action_system_setting, R.string.page_action_none};

    public GesturePage() {
    }

    public final View build() {
        LinearLayout listLayout = createList(R.string.page_gestures);

        addGesture(listLayout, R.string.page_swipe_up, R.string.pref_key__swipe_up_shortcut);
        addGesture(listLayout, R.string.page_swipe_down, R.string.pref_key__swipe_down_shortcut);
        addGesture(listLayout, R.string.page_double_tap, R.string.pref_key__double_tap_shortcut);
        return rootLayout;
    }

    /**
     * The gesture's title and a row per action; a tap stores that action. The default is the one
     * Launcher.handleGesture reads.
     */
    private void addGesture(LinearLayout listLayout, int title, final int prefKey) {
        TextView titleView = new TextView(launcher);
        titleView.setPadding(padding, padding * 2, padding, padding / 2);
        titleView.setText(launcher.getString(title));
        AppUtils.styleText(titleView, 16, textSizeOffset, textColor, typeface, Typeface.BOLD);
        listLayout.addView(titleView);
        // With nothing stored, OPEN_SETTING counts as current and is highlighted; a stored value
        // not in ACTIONS highlights no row.
        String current = prefs.getStringPref(prefKey, "OPEN_SETTING");
        // Each gesture gets its own rows array, captured by its click listeners, so a tap
        // recolours only its own block.
        final TextView[] rows = new TextView[ACTIONS.length];
        for (int i = 0; i < ACTIONS.length; i++) {
            final String action = ACTIONS[i];
            rows[i] = new TextView(launcher);
            rows[i].setPadding(padding * 3, padding / 2, padding, padding / 2);
            rows[i].setText(launcher.getString(ACTION_LABELS[i]));
            AppUtils.styleText(rows[i], 14, textSizeOffset, action.equals(current) ? accentColor : textColor, typeface, Typeface.NORMAL);
            rows[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    prefs.putStringPref(prefKey, action);
                    for (int j = 0; j < ACTIONS.length; j++) {
                        // Colours are kept as hex without '#', so it is prepended before parsing.
                        rows[j].setTextColor(Color.parseColor("#" + (ACTIONS[j].equals(action) ? accentColor : textColor)));
                    }
                }
            });
            listLayout.addView(rows[i]);
        }
    }
}
