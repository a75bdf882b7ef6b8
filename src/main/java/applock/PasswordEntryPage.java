/*
 * Builds a PIN pad page inside the BasePage root layout and checks the code entered on it.
 * buildView stores the target app in static fields, then lays out a header, an outlined row of
 * four slot views, four rows of keys and a forgot-password link. Each key gets its own listener
 * class. handleDigit uses the slot texts as state: it fills the first "_" slot, and once the
 * fourth is filled it compares the joined digits with prefs.getSecurityCode. A match starts the
 * app or opens the locked-apps settings, and a mismatch clears all four slots and shows a toast.
 */
package applock;

import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lw.hitechcircuit.launcher2.Launcher;
import com.lw.hitechcircuit.launcher2.R;
import com.lw.hitechcircuit.launcher2.customkeyboard.CurveMath;

import java.util.Stack;

import base.BasePage;
import common.AppUtils;
import common.BackHandler;
import geometry.ArcPathHelper;
import settings.SettingsPage;

/**
 * Four-digit PIN entry page, with the keypad of PasswordSetupPage. The right PIN opens the locked
 * app, or the locked-apps settings when no app is given.
 */
public final class PasswordEntryPage extends BasePage implements BackHandler {
    /**
     * Each slot shows "_" when empty and "*" when filled. handleDigit reads that text to find the
     * next free slot.
     */
    public TextView digit1View;
    public TextView digit2View;
    public TextView digit3View;
    public TextView digit4View;
    /**
     * The digits themselves, kept apart from the views, which show only "*".
     */
    public String digit1Input = "";
    public String digit2Input = "";
    public String digit3Input = "";
    public String digit4Input = "";
    /**
     * The locked app to start after the right PIN; null when the page was opened from settings.
     * Static, so that Launcher.popPage can rebuild the "LOCKED_APP" page for the same app.
     */
    public static String packageName;
    public static String activityName;

    public PasswordEntryPage() {
    }

    /**
     * Each build overwrites the static target fields, so the last page built decides what a
     * correct PIN opens.
     */
    public final View buildView(String packageName, String activityName) {
        initPage();
        PasswordEntryPage.packageName = packageName;
        PasswordEntryPage.activityName = activityName;
        // For a 720 x 1280 screen: smallSpacing 24, spacing 120, keyWidth 180 and keyHeight 128.
        int smallSpacing = screenWidth / 30;
        int spacing = screenWidth / 6;
        int keyWidth = screenWidth / 4;
        int keyHeight = screenHeight / 10;

        RelativeLayout relativeLayout = new RelativeLayout(launcher);
        relativeLayout.setLayoutParams(rootLayout.getLayoutParams());
        relativeLayout.setPadding(0, topPadding, 0, 0);
        relativeLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        rootLayout.addView(relativeLayout);
        setupHeader(launcher.getString(R.string.enterPassword));

        ScrollView scrollView = new ScrollView(launcher);
        RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(-1, -2);
        scrollParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        scrollView.setLayoutParams(scrollParams);
        relativeLayout.addView(scrollView);

        LinearLayout column = new LinearLayout(launcher);
        column.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        column.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(column);

        TextView messageView = new TextView(launcher);
        messageView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(padding, padding, padding, padding);
        AppUtils.styleText(messageView, 16, textSizeOffset, textColor, typeface, 0);
        ArcPathHelper.applyLabel(launcher, R.string.enterPassword, messageView);
        column.addView(messageView);

        LinearLayout digitRow = new LinearLayout(launcher);
        // With spacing 120, the row is 600 wide and 40 + 60 = 100 high.
        LinearLayout.LayoutParams digitRowParams = new LinearLayout.LayoutParams(screenWidth - spacing, spacing / 3 + spacing / 2);
        digitRowParams.setMargins(0, padding, 0, padding);
        digitRow.setLayoutParams(digitRowParams);
        digitRow.setGravity(Gravity.CENTER);
        digitRow.setOrientation(LinearLayout.HORIZONTAL);
        // A transparent fill with an accent-colour outline frames the four slots.
        AppUtils.applyRoundedBackground(digitRow, "00000000", accentColor, 2, 7);
        column.addView(digitRow);
        // The first slot has no left margin, and the next three sit smallSpacing apart.
        digit1View = createDigitView(digitRow, 0);
        digit2View = createDigitView(digitRow, smallSpacing);
        digit3View = createDigitView(digitRow, smallSpacing);
        digit4View = createDigitView(digitRow, smallSpacing);

        // Three keys of a quarter width each take three quarters of the row, and the row's centre
        // gravity centres them.
        LinearLayout keyRow1 = createKeyRow(column, keyHeight);
        createKeyButton(keyRow1, "1", keyWidth, keyHeight).setOnClickListener(new PinOneClick(this));
        createKeyButton(keyRow1, "2", keyWidth, keyHeight).setOnClickListener(new PinTwoClick(this));
        createKeyButton(keyRow1, "3", keyWidth, keyHeight).setOnClickListener(new PinThreeClick(this));
        LinearLayout keyRow2 = createKeyRow(column, keyHeight);
        createKeyButton(keyRow2, "4", keyWidth, keyHeight).setOnClickListener(new PinFourClick(this));
        createKeyButton(keyRow2, "5", keyWidth, keyHeight).setOnClickListener(new PinFiveClick(this));
        createKeyButton(keyRow2, "6", keyWidth, keyHeight).setOnClickListener(new PinSixClick(this));
        LinearLayout keyRow3 = createKeyRow(column, keyHeight);
        createKeyButton(keyRow3, "7", keyWidth, keyHeight).setOnClickListener(new PinSevenClick(this));
        createKeyButton(keyRow3, "8", keyWidth, keyHeight).setOnClickListener(new PinEightClick(this));
        createKeyButton(keyRow3, "9", keyWidth, keyHeight).setOnClickListener(new PinNineClick(this));
        LinearLayout keyRow4 = createKeyRow(column, keyHeight);
        // The back key pops the page with no PIN check.
        createKeyButton(keyRow4, launcher.getString(R.string.back), keyWidth, keyHeight).setOnClickListener(new PageBackClickListener());
        createKeyButton(keyRow4, "0", keyWidth, keyHeight).setOnClickListener(new PinZeroClick(this));
        // The clear key and forgot link are wired to PinClearClick and ForgotPasswordClick, given
        // this page.
        createKeyButton(keyRow4, launcher.getString(R.string.clr), keyWidth, keyHeight).setOnClickListener(new PinClearClick(this));

        TextView forgotView = new TextView(launcher);
        forgotView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        forgotView.setPadding(padding, padding, padding, padding);
        forgotView.setText(R.string.forgot_password);
        AppUtils.styleText(forgotView, 14, textSizeOffset, textColor, typeface, 0);
        forgotView.setOnClickListener(new ForgotPasswordClick(this));
        column.addView(forgotView);
        return rootLayout;
    }

    /**
     * An empty ("_") slot of the digit row, leftMargin from the slot before it.
     */
    public final TextView createDigitView(LinearLayout parent, int leftMargin) {
        TextView digitView = new TextView(launcher);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.setMargins(leftMargin, 0, 0, 0);
        digitView.setLayoutParams(params);
        digitView.setGravity(Gravity.CENTER);
        AppUtils.styleText(digitView, 14, textSizeOffset, textColor, typeface, 0);
        digitView.setText("_");
        parent.addView(digitView);
        return digitView;
    }

    public final LinearLayout createKeyRow(LinearLayout parent, int keyHeight) {
        LinearLayout keyRow = new LinearLayout(launcher);
        keyRow.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, keyHeight));
        keyRow.setGravity(Gravity.CENTER);
        keyRow.setOrientation(LinearLayout.HORIZONTAL);
        parent.addView(keyRow);
        return keyRow;
    }

    /**
     * A key cell like PasswordSetupPage.createKeyButton: a rounded tile in the accent colour.
     */
    public final LinearLayout createKeyButton(LinearLayout parent, String keyText, int width, int height) {
        LinearLayout keyButton = new LinearLayout(launcher);
        keyButton.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        keyButton.setGravity(Gravity.CENTER);
        keyButton.setPadding(padding, padding, padding, padding);
        parent.addView(keyButton);
        TextView keyLabel = new TextView(launcher);
        // The label is a square at 80% of the key height, for example 102 for a key height of 128.
        keyLabel.setLayoutParams(new LinearLayout.LayoutParams(height * 80 / 100, height * 80 / 100));
        keyLabel.setText(keyText);
        keyLabel.setGravity(Gravity.CENTER);
        AppUtils.styleText(keyLabel, 18, textSizeOffset, textColor, typeface, 0);
        // Corner radius is a third of padding.
        AppUtils.setRoundedBackground(keyLabel, accentColor, padding / 3);
        keyButton.addView(keyLabel);
        return keyButton;
    }

    @Override
    public final boolean handleBack() {
        // Goes back through AppUtils and returns false.
        AppUtils.goBack();
        return false;
    }

    @Override
    public final boolean handleHome() {
        return false;
    }

    /**
     * Fills the next empty slot; the fourth digit checks the PIN.
     */
    public static void handleDigit(PasswordEntryPage instance, String s) {
        if (CurveMath.textEquals(instance.digit1View, "_")) {
            instance.digit1Input = s;
            instance.digit1View.setText("*");
        } else if (CurveMath.textEquals(instance.digit2View, "_")) {
            instance.digit2Input = s;
            instance.digit2View.setText("*");
        } else if (CurveMath.textEquals(instance.digit3View, "_")) {
            instance.digit3Input = s;
            instance.digit3View.setText("*");
        } else if (CurveMath.textEquals(instance.digit4View, "_")) {
            instance.digit4Input = s;
            instance.digit4View.setText("*");
        }
        // While slot 4 still shows "_", the entry is incomplete and nothing is checked.
        if (CurveMath.textEquals(instance.digit4View, "_")) {
            return;
        }
        // Digits 1, 2, 3 and 4 join to "1234", which must equal the stored security code exactly.
        String pin = instance.digit1Input + instance.digit2Input + instance.digit3Input + instance.digit4Input;
        if (pin.equals(instance.prefs.getSecurityCode())) {
            if (packageName != null) {
                // The PIN page is popped before the locked app is started.
                Launcher.instance.popPage();
                AppUtils.startApp(packageName, activityName);
            } else {
                // Opened from settings: this page gives way to the locked-apps list.
                Stack<String> stack = Launcher.pageStack;
                // The pop is guarded, so an empty stack does not throw EmptyStackException.
                if (!stack.isEmpty()) {
                    stack.pop();
                }
                AppUtils.setUiVisible(new SettingsPage().buildLockedAppsView(), "SETTING_LOCKED_APP_VIEW");
            }
        } else {
            // On a mismatch, both the inputs and the slot texts are reset, so the next key fills
            // slot 1 again.
            instance.digit1Input = "";
            instance.digit2Input = "";
            instance.digit3Input = "";
            instance.digit4Input = "";
            instance.digit1View.setText("_");
            instance.digit2View.setText("_");
            instance.digit3View.setText("_");
            instance.digit4View.setText("_");
            Toast.makeText(Launcher.instance, instance.launcher.getString(R.string.passDoesNotMatch), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Vibrates for 100 ms on a key press unless the app vibration preference is off.
     */
    public static void vibrate(PasswordEntryPage instance) {
        // Any exception, such as a missing vibrator service giving a null, is printed and the key
        // press goes on without feedback.
        try {
            // The preference defaults to true, so vibration is on unless it has been saved as off.
            if (instance.prefs.getBoolPref(R.string.pref_key__is_app_vib, true)) {
                Vibrator vibrator = (Vibrator) Launcher.instance.getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(100);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
