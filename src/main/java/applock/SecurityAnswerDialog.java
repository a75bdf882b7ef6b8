/*
 * Page holding the security-answer field that the save handler reads; back goes through
 * AppUtils.goBack, and home returns false without acting.
 */
package applock;

import android.widget.EditText;

import base.BasePage;
import common.AppUtils;
import common.BackHandler;

public final class SecurityAnswerDialog extends BasePage implements BackHandler {

    public EditText answerField;


    public int failCount;

    @Override
    public final boolean handleHome() {
        return false;
    }

    @Override
    public final boolean handleBack() {
        AppUtils.goBack();
        return false;
    }
}
