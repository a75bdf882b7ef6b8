/*
 * Holds the quick search's views and state, and acts as the launcher's back handler while open.
 * close() tears the search down in order: it detaches the text watcher so later text changes no
 * longer filter, drops focus, hides the keyboard, dismisses the dialog, shows the pager again,
 * resets the status colours and clears active.
 */
package search;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.hitechcircuit.launcher2.Launcher;

import common.AppUtils;
import common.BackHandler;

/**
 * The quick search over the home screen (Launcher.runShortcutAction "QUICK_SEARCH" builds its
 * views). Back, the arrow and a tap beside the bar close it.
 */
public final class SearchOverlay implements BackHandler {
    public Context context;
    public Activity activityRef;
    public RelativeLayout rootLayout;
    public ImageView searchIcon;
    public EditText searchField;
    public ImageView cancelIcon;
    public boolean active;
    public SearchTextWatcher textWatcher;
    public RelativeLayout headerLayout;
    public RecyclerView resultList;
    public SearchAdapter adapter;

    public SearchOverlay() {
        this.context = Launcher.instance;
        this.activityRef = Launcher.instance;
    }

    /**
     * Puts the keyboard away, leaves the "SEARCH" page and shows the pager again.
     */
    public final void close() {
        this.searchField.removeTextChangedListener(this.textWatcher);
        this.searchField.clearFocus();
        AppUtils.hideKeyboard();
        AppUtils.dismissDialog();
        Launcher.instance.pager.setVisibility(View.VISIBLE);
        AppUtils.setStatusColors("00000000", "02000000");
        this.active = false;
    }

    @Override
    public final boolean handleBack() {
        // Back is consumed (returns true) after closing.
        close();
        return true;
    }

    @Override
    public final boolean handleHome() {
        // Home also closes the search but returns false, so the press is not reported as handled
        // here.
        close();
        return false;
    }
}
