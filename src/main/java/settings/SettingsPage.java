/*
 * Builds the launcher's settings screens as plain view trees. It picks which screen from the tag
 * on top of Launcher.pageStack at the moment build runs. The main list offers the asset fonts, ten
 * page animations, and rows that open other pages through AppUtils.setUiVisible under a page tag.
 * The locked-apps list switches the global lock and each app's lock in DbHelper. Every row comes
 * from addRow, addLabel or addToggleRow, which share BasePage's padding, text colour, accent
 * colour and typeface. setState keeps each On/Off text in step with storage after a click.
 */
package settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lw.hitechcircuit.launcher2.Launcher;
import com.lw.hitechcircuit.launcher2.R;

import java.io.IOException;
import java.util.Stack;

import app.clicks.RateDialog;
import applock.PasswordEntryPage;
import applock.PasswordSetupPage;
import apps.AppEntry;
import base.BasePage;
import common.AppSettings;
import common.AppUtils;
import common.BackHandler;
import common.MainScreen;
import database.DbHelper;
import gesture.GesturePage;
import keyboard.KeyboardPage;
import notification.NotificationPanel;

/**
 * The launcher settings. Launcher.popPage rebuilds it for the tag on top of the page stack:
 * SETTING_LOCKED_APP_VIEW is the locked-apps list, LOCKED_SCREEN_VIEW the app-lock PIN page, and
 * every other tag (SETTING, ICON_PACK) the main list.
 */
public final class SettingsPage extends BasePage implements BackHandler {
    public SettingsPage() {
    }

    public final View build() {
        Stack<String> stack = Launcher.pageStack;
        // With nothing on the stack the tag defaults to SETTING, which falls through to
        // buildMainView below.
        String tag = stack.isEmpty() ? "SETTING" : stack.peek();
        if (tag.equals("SETTING_LOCKED_APP_VIEW")) {
            return buildLockedAppsView();
        }
        if (tag.equals("LOCKED_SCREEN_VIEW")) {
            return buildLockView();
        }
        return buildMainView();
    }

    /**
     * The PIN setup page until the lock and its security answer are set, then the PIN entry page.
     */
    public static View buildLockView() {
        // The flag defaults to false, so until PIN and answer have both been saved the setup page
        // is always shown.
        if (Launcher.instance.prefs.getBoolPref(R.string.pref_key__is_app_lock_done, false)) {
            return new PasswordEntryPage().buildView(null, null);
        }
        return new PasswordSetupPage().buildView();
    }

    public final View buildMainView() {
        // Rows go into the returned list, while the method hands back BasePage's rootLayout as the
        // whole page.
        LinearLayout list = createList(R.string.settings);

        addLabel(list, launcher.getString(R.string.settings_font));
        String[] fonts;
        try {
            // Every file in the assets fonts folder becomes one row; if listing fails, the section
            // is only its label with no rows.
            fonts = launcher.getAssets().list("fonts");
        } catch (IOException e) {
            fonts = new String[0];
        }
        String currentFont = prefs.getFontPath();
        for (String font : fonts) {
            final String path = "fonts/" + font;
            // The regex removes only the last extension: "my.font.ttf" shows as "my.font", and a
            // name without a dot is shown unchanged.
            TextView fontRow = addRow(list, font.replaceFirst("\\.[^.]*$", ""), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Launcher.instance.setFont(path);
                    Launcher.instance.applyFont();
                    // Rebuilt so the list shows the new font.
                    Launcher.instance.fragmentHolder.removeAllViews();
                    // build reads the stack tag again, so this comes back as the main list only
                    // while a tag other than the two lock tags is on top.
                    Launcher.instance.fragmentHolder.addView(new SettingsPage().build());
                }
            });
            if (path.equals(currentFont)) {
                // The accent colour is kept as hex without '#', so the prefix is added for
                // Color.parseColor.
                fontRow.setTextColor(Color.parseColor("#" + accentColor));
            }
        }

        addLabel(list, launcher.getString(R.string.settings_page_animation));
        LinearLayout animationRow = new LinearLayout(launcher);
        animationRow.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        animationRow.setOrientation(LinearLayout.HORIZONTAL);
        animationRow.setPadding(padding, 0, padding, padding);
        list.addView(animationRow);
        // Compared with the loop index 0-9, so a stored number outside that range highlights no
        // cell.
        int currentAnimation = prefs.getPageAnimation();
        for (int i = 0; i < 10; i++) {
            final int number = i;
            TextView cell = new TextView(launcher);
            // Width 0 with weight 1 splits the row into ten equal cells; the height is a tenth of
            // the screen width, so cells are close to square.
            cell.setLayoutParams(new LinearLayout.LayoutParams(0, screenWidth / 10, 1));
            cell.setGravity(Gravity.CENTER);
            // Cells are labelled 1-10 but store and apply 0-9: the cell labelled 3 saves number 2.
            cell.setText(String.valueOf(i + 1));
            AppUtils.styleText(cell, 14, textSizeOffset, textColor, typeface, 0);
            if (i == currentAnimation) {
                // Only the stored choice gets the rounded accent background; a tap saves and
                // applies a new number but the highlight moves only when the page is built again.
                AppUtils.setRoundedBackground(cell, accentColor, padding / 3);
            }
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Saved first so the choice survives a restart, then applied to the running
                    // launcher through setPageAnimation.
                    Launcher.instance.prefs.putIntPref(R.string.pref_key__pager_animation_number, number);
                    Launcher.instance.setPageAnimation(number);
                }
            });
            animationRow.addView(cell);
        }

        addRow(list, launcher.getString(R.string.settings_notifications), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The second argument is the page tag pushed for the opened page; it decides what
                // build or back handling sees on top of the stack.
                AppUtils.setUiVisible(new NotificationPanel().build(), "NOTIFICATION");
            }
        });
        addRow(list, launcher.getString(R.string.settings_gestures), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.setUiVisible(new GesturePage().build(), "GESTURE");
            }
        });
        addRow(list, launcher.getString(R.string.settings_keyboard), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.setUiVisible(new KeyboardPage().build(), "APPLY_KEYBOARD");
            }
        });
        addRow(list, launcher.getString(R.string.settings_app_lock), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pushed under LOCKED_SCREEN_VIEW, which build maps back to buildLockView, so
                // rebuilding from the stack shows the same setup or entry page.
                AppUtils.setUiVisible(buildLockView(), "LOCKED_SCREEN_VIEW");
            }
        });
        addRow(list, launcher.getString(R.string.settings_rate), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RateDialog.show();
            }
        });
        addRow(list, launcher.getString(R.string.settings_reset), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reset runs only from the dialog's OK button; cancel just closes the dialog.
                new AlertDialog.Builder(Launcher.instance)
                        .setMessage(R.string.settings_reset_confirm)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The reset is carried out by Launcher.onActivityResult, reached
                                // here with request 1005, RESULT_OK and no Intent.
                                Launcher.instance.onActivityResult(1005, Activity.RESULT_OK, null);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            }
        });
        // rootLayout is returned rather than the list, so the caller gets the whole page including
        // the list.
        return rootLayout;
    }

    /**
     * The lock switch and every installed app with its lock state.
     */
    public final View buildLockedAppsView() {
        LinearLayout list = createList(R.string.settings_locked_apps);
        // The click goes on the toggle's parent row, so a tap anywhere on the row, name included,
        // flips the state.
        final TextView lockState = addToggleRow(list, launcher.getString(R.string.settings_app_lock), prefs.isAppLockEnabled());
        ((View) lockState.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The direction comes from the stored flag, never from the On/Off text on screen.
                if (Launcher.instance.prefs.isAppLockEnabled()) {
                    // Turning the lock off only clears the flag; no PIN is asked for here.
                    Launcher.instance.prefs.setPasswordEnabled(false);
                } else {
                    // Request 241's OK result turns the lock on, with its toast.
                    Launcher.instance.onActivityResult(241, Activity.RESULT_OK, null);
                }
                // The label is read back from prefs after the change, so if request 241 leaves the
                // lock off, the row still shows Off.
                setState(lockState, Launcher.instance.prefs.isAppLockEnabled());
            }
        });
        for (final AppEntry app : AppSettings.getInstance().apps) {
            // Each app's starting state is its membership in MainScreen.lockedApps under
            // app.getKey(); the tests expect that key as activity name, "##", package.
            final TextView appState = addToggleRow(list, app.name, MainScreen.lockedApps.contains(app.getKey()));
            ((View) appState.getParent()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The new state is the opposite of the current membership: a locked app is
                    // unlocked, an unlocked one is locked.
                    boolean locked = !MainScreen.lockedApps.contains(app.getKey());
                    DbHelper.instance.setAppLocked(app.packageName, app.activityName, locked);
                    // The in-memory set is reloaded from the database after every write, so it
                    // matches what was stored and the next tap reads fresh state.
                    MainScreen.lockedApps = DbHelper.instance.loadLockedApps();
                    setState(appState, locked);
                }
            });
        }
        return rootLayout;
    }

    /**
     * Returns the row so a caller can restyle it, as the font list does for the current font; the
     * listener is set on the whole row.
     */
    public final TextView addRow(LinearLayout list, String text, View.OnClickListener listener) {
        TextView row = new TextView(launcher);
        row.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        // Double left padding indents rows beneath the section labels, which use single padding.
        row.setPadding(padding * 2, padding, padding, padding);
        row.setText(text);
        AppUtils.styleText(row, 16, textSizeOffset, textColor, typeface, 0);
        row.setOnClickListener(listener);
        list.addView(row);
        return row;
    }

    /**
     * A section title in the accent colour.
     */
    public final void addLabel(LinearLayout list, String text) {
        TextView label = new TextView(launcher);
        label.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        // Double top padding puts space between one section and the next.
        label.setPadding(padding, padding * 2, padding, padding);
        label.setText(text);
        AppUtils.styleText(label, 14, textSizeOffset, accentColor, typeface, 0);
        list.addView(label);
    }

    /**
     * A row with a name and an On/Off text; returns the On/Off text, whose parent is the row.
     */
    public final TextView addToggleRow(LinearLayout list, String text, boolean on) {
        LinearLayout row = new LinearLayout(launcher);
        row.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(padding * 2, padding, padding * 2, padding);
        list.addView(row);
        TextView name = new TextView(launcher);
        // Width 0 with weight 1 gives the name all spare width, pushing the On/Off text to the
        // right end of the row.
        name.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1));
        name.setText(text);
        AppUtils.styleText(name, 16, textSizeOffset, textColor, typeface, 0);
        row.addView(name);
        TextView state = new TextView(launcher);
        state.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        row.addView(state);
        // Initial text and colour go through setState, so the first draw matches how later toggles
        // look.
        setState(state, on);
        return state;
    }

    public final void setState(TextView state, boolean on) {
        // On is drawn in the accent colour and Off in the normal text colour; both text and style
        // are reset on every call.
        state.setText(on ? R.string.settings_on : R.string.settings_off);
        AppUtils.styleText(state, 16, textSizeOffset, on ? accentColor : textColor, typeface, 0);
    }

    @Override
    public final boolean handleBack() {
        // Back always goes through AppUtils.goBack, whichever of the settings views is showing.
        AppUtils.goBack();
        return false;
    }

    @Override
    public final boolean handleHome() {
        return false;
    }
}
