/*
 * Builds a recovery page with a question, a number-only answer field and a done button, inside the
 * root layout prepared by BasePage. On done, the typed answer is compared with the saved
 * security-answer preference. A match pops up to two page-stack entries and shows a new
 * PasswordSetupPage view under the "LOCKED_SCREEN_VIEW" tag. Anything else shows a wrong-answer
 * toast.
 */
package applock;

import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lw.hitechcircuit.launcher2.Launcher;
import com.lw.hitechcircuit.launcher2.R;

import java.util.Stack;

import base.BasePage;
import common.AppUtils;
import common.BackHandler;

/**
 * Password recovery: the security question of SecurityAnswerDialog. The saved answer lets the user
 * set a new PIN.
 */
public final class ForgotPasswordScreen extends BasePage implements BackHandler {
    /**
     * Kept as a field so the done handler can read the typed answer when it is clicked.
     */
    public EditText answerField;

    public ForgotPasswordScreen() {
    }

    public final View createView() {
        // initPage runs before any of the inherited page fields below are read.
        initPage();
        LinearLayout content = new LinearLayout(launcher);
        // The content column takes the root layout's own layout params, so it fills the same area.
        content.setLayoutParams(rootLayout.getLayoutParams());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(spacing, topPadding, spacing, 0);
        // backgroundColor is stored without "#", so it is prefixed before parsing.
        content.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        rootLayout.addView(content);
        setupHeader(launcher.getString(R.string.password_recovery));

        TextView questionView = new TextView(launcher);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        questionView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        questionView.setPadding(0, spacing, 0, spacing);
        questionView.setText(R.string.lucky_number);
        AppUtils.styleText(questionView, 14, textSizeOffset, textColor, typeface, 0);
        content.addView(questionView);

        answerField = new EditText(launcher);
        answerField.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        answerField.setHint(R.string.writeAnswerHint);
        // A number input type brings up the numeric keyboard, matching a numeric answer.
        answerField.setInputType(InputType.TYPE_CLASS_NUMBER);
        answerField.setHintTextColor(Color.parseColor("#808080"));
        AppUtils.styleText(answerField, 14, textSizeOffset, textColor, typeface, 0);
        // The "00000000" fill is fully transparent, so only the textColor outline shows.
        AppUtils.applyRoundedBackground(answerField, "00000000", textColor, 2, 5);
        content.addView(answerField);

        TextView doneView = new TextView(launcher);
        LinearLayout.LayoutParams doneParams = new LinearLayout.LayoutParams(-2, -2);
        doneParams.setMargins(0, spacing, 0, 0);
        doneParams.gravity = Gravity.RIGHT;
        doneView.setLayoutParams(doneParams);
        doneView.setPadding(spacing * 3, spacing, spacing * 3, spacing);
        doneView.setText(R.string.done);
        AppUtils.styleText(doneView, 14, textSizeOffset, textColor, typeface, 0);
        AppUtils.applyRoundedBackground(doneView, "00000000", textColor, 2, 5);
        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no saved answer the default is null, so every attempt, even an empty one,
                // ends in the wrong-answer toast.
                String saved = prefs.getStringPref(R.string.pref_key__saved_security_answer, null);
                // The comparison is exact: no trimming and no case folding.
                if (saved != null && saved.equals(answerField.getText().toString())) {
                    // This page and the PIN entry page under it give way to a new PIN.
                    Stack<String> stack = Launcher.pageStack;
                    // Each pop is guarded, so a stack with fewer than two entries does not throw
                    // EmptyStackException.
                    if (!stack.isEmpty()) {
                        stack.pop();
                    }
                    if (!stack.isEmpty()) {
                        stack.pop();
                    }
                    AppUtils.setUiVisible(new PasswordSetupPage().buildView(), "LOCKED_SCREEN_VIEW");
                } else {
                    Toast.makeText(activity, launcher.getString(R.string.wrong_answer), Toast.LENGTH_SHORT).show();
                }
            }
        });
        content.addView(doneView);
        return rootLayout;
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
}
