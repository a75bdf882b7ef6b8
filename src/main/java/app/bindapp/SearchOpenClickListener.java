/*
 * Opens the search mode of a BindAppFragment: it picks the custom or system keyboard, hides the
 * side index and letter popup, shows the text field, and installs a TextWatcher that filters the
 * fragment's apps by name into its searchResults list on every change. The watcher is kept in the
 * fragment's textWatcher field so exitSearch can remove it, and isSearching is set last.
 */
package app.bindapp;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.hitechcircuit.launcher2.R;

import java.util.ArrayList;
import java.util.List;

import apps.AppEntry;
import common.AppUtils;
import common.LauncherPrefs;

public final class SearchOpenClickListener implements View.OnClickListener {
    public final BindAppFragment fragment;

    public SearchOpenClickListener(BindAppFragment bindAppFragment) {
        this.fragment = bindAppFragment;
    }

    @Override
    public final void onClick(View view) {
        // The custom keyboard exists only on modern devices, where createView builds it, so it is
        // used there unless the preferences ask for the system keyboard.
        if (AppUtils.isModernDevice() && !LauncherPrefs.instance.useSystemKeyboard()) {
            this.fragment.customKeyboard.registerEditText(this.fragment.searchEditText);
        } else {
            this.fragment.searchEditText.requestFocus();
        }
        this.fragment.sideIndex.setVisibility(View.GONE);
        this.fragment.alphabetIndicator.setVisibility(View.GONE);
        this.fragment.searchEditText.setVisibility(View.VISIBLE);
        BindAppFragment createView = this.fragment;
        createView.textWatcher = new TextWatcher() {
            @Override
            public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The clear icon shows for any non-empty text and hides for empty or null text.
                if (charSequence != null && (!charSequence.toString().isEmpty() || !charSequence.toString().equals(""))) {
                    SearchOpenClickListener.this.fragment.clearIcon.setVisibility(View.VISIBLE);
                } else {
                    SearchOpenClickListener.this.fragment.clearIcon.setVisibility(View.GONE);
                }
                // Filtering needs an adapter attached and a non-empty app list; otherwise the list
                // is left as it was.
                if (charSequence != null && SearchOpenClickListener.this.fragment.recyclerView.getAdapter() != null && SearchOpenClickListener.this.fragment.apps != null && SearchOpenClickListener.this.fragment.apps.size() > 0) {
                    BindAppFragment target = SearchOpenClickListener.this.fragment;
                    String query = charSequence.toString();
                    ArrayList<AppEntry> results = target.searchResults;
                    RecyclerView recyclerView = target.recyclerView;
                    AppListAdapter adapter = target.adapter;
                    results.clear();
                    // Keep the apps whose name contains the query, ignoring case
                    if (query != null && !query.isEmpty()) {
                        List<AppEntry> apps = target.apps;
                        for (int i = 0; i < apps.size(); i++) {
                            AppEntry app = apps.get(i);
                            if (app.name.toLowerCase().contains(query.toLowerCase())) {
                                results.add(app);
                            }
                        }
                    }
                    if (adapter != null) {
                        adapter.apps = results;
                        // Setting the same adapter again makes the RecyclerView redraw from the
                        // new list.
                        recyclerView.setAdapter(adapter);
                    }
                }
            }

            @Override
            public final void afterTextChanged(Editable editable) {
            }

            @Override
            public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }
        };
        this.fragment.searchEditText.addTextChangedListener(createView.textWatcher);
        this.fragment.searchHint.setVisibility(View.GONE);
        // Clearing the text after the watcher is attached fires onTextChanged with empty text,
        // which hides the clear icon and shows an empty list.
        this.fragment.searchEditText.setText("");
        this.fragment.searchEditText.requestFocus();
        this.fragment.searchIcon.setImageResource(R.drawable.arrow_back);
        // On older devices, and whenever the system keyboard is preferred, toggleSoftInput is
        // called to bring the keyboard up; the second case also marks keyboardVisible so later
        // toggles hide it.
        if (!AppUtils.isModernDevice() && this.fragment.inputMethodManager != null) {
            this.fragment.inputMethodManager.toggleSoftInput(2, 0);
        }
        if (this.fragment.prefs.useSystemKeyboard() && this.fragment.inputMethodManager != null) {
            this.fragment.inputMethodManager.toggleSoftInput(2, 0);
            this.fragment.keyboardVisible = true;
        }
        this.fragment.isSearching = true;
    }
}
