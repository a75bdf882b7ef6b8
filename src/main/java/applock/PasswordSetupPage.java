/*
 * Builds a screen for choosing a four-digit code with an on-screen keypad, and confirms the code
 * by asking for it twice. buildView lays out a prompt, a message line, four digit slots and a
 * four-row keypad whose click listeners call the static handleDigit and vibrate2 with this page.
 * State is shared through public fields: the entered digits live in the digitNInput strings, while
 * the slot views' text ("_" empty, "*" filled) tells handleDigit which slot is next, and
 * firstEntry with firstEntryPending tracks the two passes. On a match the code is saved through
 * prefs, the top of Launcher.pageStack is popped and a security-answer page is built and shown.
 */
package applock;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Vibrator;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import drawing.DrawUtils;
import geometry.ArcPathHelper;

public final class PasswordSetupPage extends BasePage implements BackHandler {
    /**
     * Digits of the first complete entry. While firstEntryPending is false, every later complete
     * entry is compared against this value.
     */
    public String firstEntry;
    /**
     * The four slot views are filled left to right; handleDigit picks the next slot by testing
     * each view's text for "_", so the view text, not the matching input string, decides which
     * slots count as filled.
     */
    public TextView digit2View;
    public TextView digit4View;
    public TextView digit3View;
    /**
     * Set to screenWidth / 6 in buildView and used to size the digit row; on a 1080 px wide screen
     * it is 180.
     */
    public int spacing;
    public TextView digit1View;
    /**
     * Starts with the enterPassword text and is switched to enterAgain, restyled red, when the
     * first entry completes.
     */
    public TextView messageView;
    /**
     * screenWidth / 30, the gap placed between neighbouring digit slots; 36 px on a 1080 px wide
     * screen.
     */
    public int smallSpacing;
    /**
     * screenHeight / 10, the height of each keypad row and key cell; 192 px on a 1920 px tall
     * screen.
     */
    public int keyHeight;
    /**
     * The input strings hold the digit each slot received, or "" when empty; handleDigit joins
     * them in slot order once the fourth slot is set, and each reset sets all four back to "".
     */
    public String digit4Input = "";
    public String digit3Input = "";
    public String digit2Input = "";
    /**
     * True while the first full entry is awaited; buildView sets it true and handleDigit sets it
     * false right after storing firstEntry.
     */
    public boolean firstEntryPending;
    /**
     * screenWidth / 4, so the three keys of a row span three quarters of the width and the row's
     * centre gravity leaves an eighth on each side; 270 px per key on a 1080 px screen.
     */
    public int keyWidth;
    public String digit1Input = "";

    public PasswordSetupPage() {
    }

    /**
     * Sets the sizes, the starting state and the whole view tree; the slot and message views that
     * handleDigit reads are only assigned here. initPage is called before any size is read from
     * screenWidth or screenHeight.
     */
    public final View buildView() {
        initPage();
        smallSpacing = screenWidth / 30;
        spacing = screenWidth / 6;
        keyWidth = screenWidth / 4;
        keyHeight = screenHeight / 10;
        // Each build starts at the first-entry pass; firstEntry itself is not cleared here, but it
        // is overwritten when the next first entry completes.
        firstEntryPending = true;

        RelativeLayout.LayoutParams relativeLayoutParams;
        LinearLayout.LayoutParams linearLayoutParams;
        TextView textView;
        LinearLayout linearLayout;

        RelativeLayout relativeLayout = new RelativeLayout(launcher);
        // The page's own background layer takes rootLayout's layout parameters and is added inside
        // rootLayout, which is what buildView returns.
        relativeLayout.setLayoutParams(rootLayout.getLayoutParams());
        relativeLayout.setPadding(0, topPadding, 0, 0);
        relativeLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        rootLayout.addView(relativeLayout);
        setupHeader(launcher.getString(R.string.setPassword));
        // The header back arrow pops the launcher screen directly instead of going through
        // handleBack.
        backButton.setOnClickListener(new PageBackClickListener());

        RelativeLayout contentLayout = new RelativeLayout(launcher);
        // In these layout parameter constructors -1 is MATCH_PARENT and -2 is WRAP_CONTENT.
        contentLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        relativeLayout.addView(contentLayout);

        Launcher.LauncherHolder launcherHolder = Launcher.holder;
        LinearLayout centerLayout = new LinearLayout(Launcher.instance);
        relativeLayoutParams = new RelativeLayout.LayoutParams(-1, -2);
        // The wrap-content column is centred in the full-size content layer, so content shorter
        // than the screen sits in the middle.
        relativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        centerLayout.setLayoutParams(relativeLayoutParams);
        centerLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.addView(centerLayout);

        // The prompt, digit row and keypad scroll together when they do not fit on screen.
        ScrollView scrollView = new ScrollView(launcher);
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        centerLayout.addView(scrollView);

        // A ScrollView takes a single direct child, so both the prompt block and the keypad are
        // stacked inside this column.
        LinearLayout scrollContentLayout = new LinearLayout(Launcher.instance);
        scrollContentLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        scrollContentLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(scrollContentLayout);

        LinearLayout innerLinearLayout = new LinearLayout(Launcher.instance);
        innerLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        innerLinearLayout.setPadding(0, 0, 0, padding);
        innerLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        innerLinearLayout.setOrientation(LinearLayout.VERTICAL);

        int statusText = screenHeight * 6 / 100;
        TextView textView1 = new TextView(Launcher.instance);
        textView1.setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
        textView1.setPadding(padding, padding * 2, padding, padding);
        textView1.setText(R.string.create_password);
        textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeOffset + 16);
        textView1.setTextColor(Color.parseColor("#" + textColor));
        textView1.setEllipsize(TextUtils.TruncateAt.END);
        // Falls back to the default typeface when the page has none.
        if (typeface != null) {
            textView1.setTypeface(typeface, Typeface.NORMAL);
        } else {
            textView1.setTypeface(Typeface.DEFAULT);
        }
        textView1.setGravity(Gravity.CENTER);
        innerLinearLayout.addView(textView1);

        messageView = new TextView(Launcher.instance);
        linearLayoutParams = new LinearLayout.LayoutParams(-2, -2);
        messageView.setLayoutParams(linearLayoutParams);
        messageView.setGravity(Gravity.CENTER);
        AppUtils.styleText(messageView, 16, textSizeOffset, textColor, typeface, 0);
        messageView.setPadding(padding, padding, padding, padding);
        ArcPathHelper.applyLabel(launcher, R.string.enterPassword, messageView);
        messageView.setBackgroundColor(0);
        innerLinearLayout.addView(messageView);

        LinearLayout digitRow = new LinearLayout(Launcher.instance);
        // Digit row size with integer division: width screenWidth - spacing, height spacing / 3 +
        // spacing / 2; for 1080 px, spacing 180 gives 900 px by 60 + 90 = 150 px.
        linearLayoutParams = new LinearLayout.LayoutParams(screenWidth - spacing, spacing / 3 + spacing / 2);
        linearLayoutParams.setMargins(0, padding, 0, 0);
        digitRow.setLayoutParams(linearLayoutParams);
        digitRow.setGravity(Gravity.CENTER);
        digitRow.setOrientation(LinearLayout.HORIZONTAL);
        AppUtils.applyRoundedBackground(digitRow, "00000000", accentColor, 2, 7);
        innerLinearLayout.addView(digitRow);

        digit1View = new TextView(Launcher.instance);
        linearLayoutParams = new LinearLayout.LayoutParams(-2, -2);
        digit1View.setLayoutParams(linearLayoutParams);
        digit1View.setGravity(Gravity.CENTER);
        AppUtils.styleText(digit1View, 14, textSizeOffset, textColor, typeface, 0);
        // Every slot starts as "_", the marker handleDigit treats as empty.
        digit1View.setText("_");
        digitRow.addView(digit1View);

        digit2View = new TextView(Launcher.instance);
        linearLayoutParams = new LinearLayout.LayoutParams(-2, -2);
        // The margins leave one smallSpacing gap between each pair of slots: slot 2 has both
        // sides, slot 3 only its right, slots 1 and 4 none.
        linearLayoutParams.setMargins(smallSpacing, 0, smallSpacing, 0);
        digit2View.setLayoutParams(linearLayoutParams);
        digit2View.setGravity(Gravity.CENTER);
        textView = digit2View;
        textView.setTextColor(Color.parseColor("#" + accentColor));
        AppUtils.styleText(digit2View, 14, textSizeOffset, textColor, typeface, 0);
        digit2View.setText("_");
        digitRow.addView(digit2View);

        digit3View = new TextView(Launcher.instance);
        linearLayoutParams = new LinearLayout.LayoutParams(-2, -2);
        linearLayoutParams.setMargins(0, 0, smallSpacing, 0);
        digit3View.setLayoutParams(linearLayoutParams);
        digit3View.setGravity(Gravity.CENTER);
        textView = digit3View;
        textView.setTextColor(Color.parseColor("#" + accentColor));
        AppUtils.styleText(digit3View, 14, textSizeOffset, textColor, typeface, 0);
        digit3View.setText("_");
        digitRow.addView(digit3View);

        digit4View = new TextView(Launcher.instance);
        linearLayoutParams = new LinearLayout.LayoutParams(-2, -2);
        linearLayoutParams.setMargins(0, 0, 0, 0);
        digit4View.setLayoutParams(linearLayoutParams);
        digit4View.setGravity(Gravity.CENTER);
        textView = digit4View;
        textView.setTextColor(Color.parseColor("#" + accentColor));
        AppUtils.styleText(digit4View, 14, textSizeOffset, textColor, typeface, 0);
        digit4View.setText("_");
        digitRow.addView(digit4View);

        // The prompt block is added before the keypad, so it sits above it in the scrolling
        // column.
        scrollContentLayout.addView(innerLinearLayout);

        RelativeLayout keypadLayout = new RelativeLayout(Launcher.instance);
        keypadLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
        linearLayout = new LinearLayout(Launcher.instance);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        linearLayout.setBackgroundColor(0);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        keypadLayout.addView(linearLayout);

        LinearLayout keyRow1 = new LinearLayout(Launcher.instance);
        keyRow1.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, keyHeight));
        keyRow1.setGravity(Gravity.CENTER);
        keyRow1.setOrientation(LinearLayout.HORIZONTAL);
        keyRow1.setBackgroundColor(0);
        linearLayout.addView(keyRow1);
        // The listener goes on the cell that createKeyButton returns, so a tap anywhere in the
        // padded cell counts, not only on the label; each listener keeps this page so it can call
        // the static handlers.
        createKeyButton(keyRow1, "1", keyWidth, keyHeight).setOnClickListener(new KeyOneListener(this));
        createKeyButton(keyRow1, "2", keyWidth, keyHeight).setOnClickListener(new KeyTwoListener(this));
        createKeyButton(keyRow1, "3", keyWidth, keyHeight).setOnClickListener(new KeyThreeListener(this));

        LinearLayout keyRow2 = new LinearLayout(Launcher.instance);
        keyRow2.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, keyHeight));
        keyRow2.setGravity(Gravity.CENTER);
        keyRow2.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.addView(keyRow2);
        createKeyButton(keyRow2, "4", keyWidth, keyHeight).setOnClickListener(new KeyFourListener(this));
        createKeyButton(keyRow2, "5", keyWidth, keyHeight).setOnClickListener(new KeyFiveListener(this));
        createKeyButton(keyRow2, "6", keyWidth, keyHeight).setOnClickListener(new KeySixListener(this));

        LinearLayout keyRow3 = new LinearLayout(Launcher.instance);
        keyRow3.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, keyHeight));
        keyRow3.setOrientation(LinearLayout.HORIZONTAL);
        keyRow3.setGravity(Gravity.CENTER);
        linearLayout.addView(keyRow3);
        createKeyButton(keyRow3, "7", keyWidth, keyHeight).setOnClickListener(new KeySevenListener(this));
        createKeyButton(keyRow3, "8", keyWidth, keyHeight).setOnClickListener(new KeyEightListener(this));
        createKeyButton(keyRow3, "9", keyWidth, keyHeight).setOnClickListener(new KeyNineClick(this));

        LinearLayout keyRow4 = new LinearLayout(Launcher.instance);
        keyRow4.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, keyHeight));
        keyRow4.setBackgroundColor(0);
        keyRow4.setGravity(Gravity.CENTER);
        keyRow4.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.addView(keyRow4);
        // The bottom row holds a back key, 0 and a clear key; their two text labels come from
        // string resources, while the digit labels are literals.
        createKeyButton(keyRow4, launcher.getResources().getString(R.string.back), keyWidth, keyHeight).setOnClickListener(new KeyBackClick(this));
        createKeyButton(keyRow4, "0", keyWidth, keyHeight).setOnClickListener(new KeyZeroClick(this));
        createKeyButton(keyRow4, launcher.getResources().getString(R.string.clr), keyWidth, keyHeight).setOnClickListener(new KeyClearClick(this));

        scrollContentLayout.addView(keypadLayout);
        // Returns rootLayout, which now holds the tree built above, rather than the inner layout
        // created here.
        return rootLayout;
    }

    /**
     * Adds a fixed-size cell to parent and returns that cell so the caller can attach a click
     * listener; the visible key is a square label inside it whose side is 80% of the cell height,
     * e.g. 192 * 80 / 100 = 153 px, with integer division dropping the .6.
     */
    public final LinearLayout createKeyButton(LinearLayout parent, String keyText, int width, int height) {
        Launcher.LauncherHolder holder = Launcher.holder;
        LinearLayout keyButton = new LinearLayout(Launcher.instance);
        keyButton.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        keyButton.setGravity(Gravity.CENTER);
        keyButton.setOrientation(LinearLayout.VERTICAL);
        keyButton.setPadding(padding, padding, padding, padding);
        parent.addView(keyButton);

        TextView keyText1 = new TextView(Launcher.instance);
        keyText1.setLayoutParams(new LinearLayout.LayoutParams(height * 80 / 100, height * 80 / 100));
        keyText1.setText(keyText);
        keyText1.setGravity(Gravity.CENTER);
        AppUtils.styleText(keyText1, 18, textSizeOffset, textColor, typeface, 0);
        keyText1.setBackgroundColor(Color.parseColor("#" + accentColor));
        AppUtils.setRoundedBackground(keyText1, accentColor, padding / 3);
        keyButton.addView(keyText1);
        return keyButton;
    }

    @Override
    public final boolean handleBack() {
        AppUtils.goBack();
        return false;
    }

    @Override
    public final boolean handleHome() {
        return false;
    }

    // Fills the next empty digit slot; once all four are set, stores the first entry or checks the confirmation.
    public static void handleDigit(PasswordSetupPage instance, String s) {
        // Fills at most one slot per call, the leftmost still showing "_", storing the digit and
        // masking the slot with "*"; if no slot shows "_", no slot changes here.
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

        // Runs on the call that filled slot 4. Example: taps 1, 2, 3, 4 make s = "1234", reusing
        // the parameter to hold the whole code.
        if (!CurveMath.textEquals(instance.digit4View, "_")) {
            s = instance.digit1Input + instance.digit2Input + instance.digit3Input + instance.digit4Input;

            if (instance.firstEntryPending) {
                // First pass: keep the code, clear every digit and slot so the same four slots
                // take the confirmation, and ask again.
                instance.firstEntry = s;
                instance.digit1Input = "";
                instance.digit2Input = "";
                instance.digit3Input = "";
                instance.digit4Input = "";
                instance.digit1View.setText("_");
                instance.digit2View.setText("_");
                instance.digit3View.setText("_");
                instance.digit4View.setText("_");
                instance.messageView.setText(instance.launcher.getString(R.string.enterAgain));
                TextView tv = instance.messageView;
                // The prompt is restyled with colour ff0000 to mark the confirmation pass.
                AppUtils.styleText(tv, 16, instance.textSizeOffset, "ff0000", instance.typeface, 0);
                // Set last, so the next completed entry takes the comparison branch.
                instance.firstEntryPending = false;
            } else {
                // firstEntry is always set before this branch runs, because firstEntryPending only
                // turns false after it has been stored.
                if (instance.firstEntry.equals(s)) {
                    Launcher.LauncherHolder holder = Launcher.holder;
                    // Match, e.g. 1234 then 1234: a short toast confirms it and the code is handed
                    // to prefs.setSecurityCode.
                    Toast.makeText(Launcher.instance, instance.launcher.getResources().getString(R.string.passSet), Toast.LENGTH_SHORT).show();
                    instance.prefs.setSecurityCode(s);
                    instance.prefs.setSecurityCode(s);
                    // Launcher.pageStack may be null or empty, and only then is the pop skipped;
                    // otherwise exactly its top entry is removed before the new page is shown.
                    Stack<String> stack = Launcher.pageStack;

                    if (stack != null && !stack.isEmpty()) {
                        stack.pop();
                    }

                    // The security-answer page is built here by filling its public fields
                    // directly; initPage runs first, then its spacing becomes screenWidth / 30,
                    // e.g. 36 px on a 1080 px screen.
                    SecurityAnswerDialog dialog = new SecurityAnswerDialog();
                    dialog.initPage();
                    dialog.spacing = dialog.screenWidth / 30;
                    LinearLayout dialogLayout = new LinearLayout(dialog.launcher);
                    dialogLayout.setLayoutParams(dialog.rootLayout.getLayoutParams());
                    dialogLayout.setOrientation(LinearLayout.VERTICAL);
                    dialogLayout.setBackgroundColor(Color.parseColor("#" + dialog.backgroundColor));
                    dialog.rootLayout.addView(dialogLayout);
                    dialogLayout.setOnClickListener(new DialogBackgroundClickListener());

                    LinearLayout dialogContent = new LinearLayout(dialog.launcher);
                    dialogContent.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                    dialogContent.setOrientation(LinearLayout.VERTICAL);
                    dialogContent.setBackgroundColor(0);
                    // The dialog's header view goes first, above the title, question, answer field
                    // and hint.
                    dialogContent.addView(dialog.createHeaderView());

                    TextView titleView = new TextView(dialog.launcher);
                    LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(dialog.screenWidth, -2);
                    // The title's top padding is screenWidth / 7, about 154 px on a 1080 px
                    // screen.
                    titleView.setPadding(dialog.spacing, dialog.screenWidth / 7, 0, dialog.spacing);
                    titleView.setGravity(Gravity.CENTER);
                    titleView.setText(dialog.launcher.getResources().getString(R.string.password_recovery));
                    titleView.setLayoutParams(titleParams);
                    dialogContent.addView(titleView);
                    AppUtils.styleText(titleView, 18, dialog.textSizeOffset, dialog.textColor, dialog.typeface, 0);

                    TextView questionView = new TextView(dialog.launcher);
                    // The question's width is the screen minus two spacings, 1080 - 72 = 1008 px.
                    ViewGroup.MarginLayoutParams questionParams = new LinearLayout.LayoutParams(dialog.screenWidth - dialog.spacing * 2, -2);
                    questionView.setPadding(dialog.spacing / 2, dialog.spacing, dialog.spacing, dialog.spacing);
                    questionView.setText(dialog.launcher.getResources().getString(R.string.lucky_number));
                    questionView.setLayoutParams(questionParams);
                    dialogContent.addView(questionView);
                    AppUtils.styleText(questionView, 14, dialog.textSizeOffset, dialog.textColor, dialog.typeface, 0);

                    // The answer field is kept in a dialog field rather than a local, so it stays
                    // reachable through the dialog object that SaveAnswerClick receives below.
                    dialog.answerField = new EditText(dialog.launcher);
                    // Width is the screen minus three spacings, 972 px on 1080, moved in by a left
                    // margin of one and a half spacings, 54 px.
                    ViewGroup.MarginLayoutParams answerParams = new LinearLayout.LayoutParams(dialog.screenWidth - dialog.spacing * 3, -2);
                    answerParams.setMargins(dialog.spacing * 3 / 2, 0, dialog.spacing, 0);
                    dialog.answerField.setLayoutParams(answerParams);
                    dialog.answerField.setHint(R.string.writeAnswerHint);
                    // Number input type, so the soft keyboard offers digits.
                    dialog.answerField.setInputType(InputType.TYPE_CLASS_NUMBER);
                    dialog.answerField.setHintTextColor(Color.parseColor("#808080"));
                    dialogContent.addView(dialog.answerField);
                    AppUtils.styleText(dialog.answerField, 14, dialog.textSizeOffset, dialog.textColor, dialog.typeface, 0);
                    GradientDrawable answerBackground = new GradientDrawable();
                    answerBackground.setStroke(2, Color.parseColor("#" + dialog.textColor));
                    answerBackground.setShape(GradientDrawable.RECTANGLE);
                    answerBackground.setCornerRadius(5.0F);
                    dialog.answerField.setBackgroundDrawable(answerBackground);

                    TextView hintView = new TextView(dialog.launcher);
                    // hintView reuses questionParams, the same object questionView holds, so these
                    // margins apply to both views.
                    questionParams.setMargins(dialog.spacing, 0, dialog.spacing, 0);
                    hintView.setPadding(dialog.spacing / 2, dialog.spacing, 0, dialog.spacing);
                    hintView.setText(dialog.launcher.getResources().getString(R.string.plsProvideAnswer));
                    hintView.setLayoutParams(questionParams);
                    dialogContent.addView(hintView);
                    AppUtils.styleText(hintView, 12, dialog.textSizeOffset, dialog.textColor, dialog.typeface, 0);
                    hintView.setMaxLines(2);
                    // The content column is added before the button row, so Done sits below the
                    // hint.
                    dialogLayout.addView(dialogContent);

                    LinearLayout buttonRow = new LinearLayout(dialog.launcher);
                    ViewGroup.MarginLayoutParams buttonRowParams = new LinearLayout.LayoutParams(DrawUtils.fraction(dialog.spacing, 3, 2, dialog.screenWidth), -2);
                    buttonRowParams.setMargins(0, dialog.spacing, 0, 0);
                    buttonRow.setLayoutParams(buttonRowParams);
                    // Right gravity pushes the Done button to the right end of its row.
                    buttonRow.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                    dialogLayout.addView(buttonRow);

                    TextView doneView = new TextView(dialog.launcher);
                    doneView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
                    GradientDrawable doneBackground = new GradientDrawable();
                    doneBackground.setStroke(2, Color.parseColor("#" + dialog.textColor));
                    doneBackground.setShape(GradientDrawable.RECTANGLE);
                    doneBackground.setCornerRadius(5.0F);
                    doneView.setEllipsize(TextUtils.TruncateAt.END);
                    doneView.setPadding(dialog.spacing * 3, dialog.spacing, dialog.spacing * 3, dialog.spacing);
                    doneView.setText(R.string.done);
                    doneView.setMaxLines(1);
                    doneView.setGravity(Gravity.END);
                    buttonRow.addView(doneView);
                    doneView.setBackgroundDrawable(doneBackground);
                    AppUtils.styleText(doneView, 14, dialog.textSizeOffset, dialog.textColor, dialog.typeface, 0);
                    doneView.setOnClickListener(new SaveAnswerClick(dialog));
                    // The page is pushed after the pop above, and its Done button is handled by
                    // SaveAnswerClick.
                    AppUtils.setUiVisible(dialog.rootLayout, "SECURITY_QUE_ANS");
                } else {
                    // Mismatch: the second entry is cleared and the slots turn grey. firstEntryPending
                    // stays false and firstEntry is kept, so the next four digits are compared
                    // with the same first entry.
                    instance.digit1Input = "";
                    instance.digit2Input = "";
                    instance.digit3Input = "";
                    instance.digit4Input = "";
                    instance.digit1View.setText("_");
                    instance.digit2View.setText("_");
                    instance.digit3View.setText("_");
                    instance.digit4View.setText("_");
                    // The slots are greyed to flag the mismatch; nothing in handleDigit sets their
                    // colour back, so later entries are also shown in grey.
                    instance.digit1View.setTextColor(Color.GRAY);
                    instance.digit2View.setTextColor(Color.GRAY);
                    instance.digit3View.setTextColor(Color.GRAY);
                    instance.digit4View.setTextColor(Color.GRAY);
                    Launcher.LauncherHolder holder1 = Launcher.holder;
                    // A short toast reports the mismatch, and the page stays open for another try.
                    Toast.makeText(Launcher.instance, instance.launcher.getResources().getString(R.string.passDoesNotMatch), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Gives key feedback: when the pref_key__is_app_vib preference is on, which it is by default,
     * the device vibrates for 100 ms. Any Exception from the preference read, the service lookup
     * or the vibrate call is caught and printed, so it does not reach the key listener.
     */
    public static void vibrate2(PasswordSetupPage instance) {
        try {
            if (instance.prefs.getBoolPref(R.string.pref_key__is_app_vib, true)) {
                Launcher.LauncherHolder holder = Launcher.holder;
                Vibrator vibrator = (Vibrator) Launcher.instance.getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(100);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


}
