package applock;

import android.widget.EditText;

import base.BasePage;
import util.AppUtils;
import util.BackHandler;

public final class SecurityAnswerDialog extends BasePage implements BackHandler {

    public EditText answerField;


    public int failCount;

    /**
     * Returns false, leaving the home press unhandled here.
     */
    @Override
    public final boolean onHomePressed() {
        return false;
    }

    @Override
    public final boolean onBackPressed() {
        // Goes back, yet still reports the press as not consumed.
        AppUtils.goBack();
        return false;
    }
}
