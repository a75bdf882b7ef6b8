/*
 * Handles any editor action on a search field by hiding the keyboard and returning true, which
 * marks the action as consumed.
 */
package search;

import android.view.KeyEvent;
import android.widget.TextView;

import common.AppUtils;

/**
 * The keyboard's action key on a search field puts the keyboard away.
 */
public final class SearchEditorAction implements TextView.OnEditorActionListener {
    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        AppUtils.hideKeyboard();
        return true;
    }
}
