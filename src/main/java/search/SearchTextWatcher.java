/*
 * Reacts only in onTextChanged; the other two hooks are empty. The cancel icon is updated before
 * the adapter check, so it is correct even on the run that comes before the adapter exists.
 */
package search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import apps.AppEntry;
import apps.SavedAppList;
import common.AppSettings;

/**
 * Filters the quick search as the text changes: the installed apps whose name contains the text,
 * ignoring case; with no text, the saved app list. The cancel icon shows only while there is
 * text.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final SearchOverlay overlay;

    public SearchTextWatcher(SearchOverlay searchOverlay) {
        this.overlay = searchOverlay;
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        String query = text.toString();
        this.overlay.cancelIcon.setVisibility(query.isEmpty() ? View.GONE : View.VISIBLE);
        // The first run, from setText("") while the overlay is built, comes before the adapter.
        SearchAdapter adapter = this.overlay.adapter;
        if (adapter == null) {
            return;
        }
        if (query.isEmpty()) {
            // Empty text shows SavedAppList.load rather than an unfiltered list of all apps.
            adapter.setItems(SavedAppList.load(this.overlay.context, AppSettings.getPrefs()));
            return;
        }
        // Filters into a fresh list each time, so the adapter never holds a list that a later
        // search is changing. For example, "ma" keeps every app whose lower-cased name contains
        // "ma".
        List<AppEntry> results = new ArrayList<>();
        for (AppEntry app : AppSettings.getInstance().apps) {
            if (app.name.toLowerCase().contains(query.toLowerCase())) {
                results.add(app);
            }
        }
        adapter.setItems(results);
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
