/*
 * Builds the drawer's search row from a search icon and a single-line text field, and filters the
 * drawer's app list as the text changes. Each text change calls filter, which rebuilds results
 * from panel.apps and points panel.adapter at either results or the full list. close() relies on
 * this path: setting the text to "" fires the watcher, so filter("") restores every app.
 */
package panel;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lw.hitechcircuit.launcher2.Launcher;
import com.lw.hitechcircuit.launcher2.R;

import java.util.ArrayList;
import java.util.List;

import apps.AppEntry;
import common.AppUtils;
import drawer.AllAppsPanel;
import search.SearchEditorAction;

/**
 * The drawer's search row. Typing expands it: the drawer then lists only the apps whose name
 * contains the text, ignoring case. close() clears the text, puts the keyboard away and lists
 * every app again.
 */
public final class PanelController extends LinearLayout {
    public final AllAppsPanel panel;
    public final EditText searchField;
    /**
     * Reused across searches. The adapter holds this same list while a search is active, so it is
     * cleared and refilled in place and the adapter is always notified.
     */
    public final List<AppEntry> results = new ArrayList<>();
    public boolean expanded;

    public PanelController(Context context, AllAppsPanel panel) {
        super(context);
        this.panel = panel;
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The icon is a tenth of the screen width, with a quarter of that as padding: 1080 px
        // gives a 108 px icon with 27 px of padding on each side.
        int iconSize = Launcher.instance.screenWidth / 10;
        int iconPadding = iconSize * 25 / 100;
        ImageView searchIcon = new ImageView(context);
        searchIcon.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
        searchIcon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        searchIcon.setImageResource(R.drawable.search);
        searchIcon.setColorFilter(Color.WHITE);
        addView(searchIcon);
        this.searchField = new EditText(context);
        // Width 0 with weight 1 lets the field take the width left after the icon; -1 is
        // MATCH_PARENT for the height.
        this.searchField.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1.0F));
        this.searchField.setBackgroundColor(0);
        this.searchField.setSingleLine(true);
        this.searchField.setTextSize(14.0F);
        this.searchField.setTextColor(Color.WHITE);
        this.searchField.setHint(R.string.searchappbyname);
        this.searchField.setOnEditorActionListener(new SearchEditorAction());
        this.searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public final void onTextChanged(CharSequence text, int start, int before, int count) {
                filter(text.toString());
            }

            @Override
            public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public final void afterTextChanged(Editable editable) {
            }
        });
        addView(this.searchField);
    }

    public final void filter(String query) {
        // With empty text every app matches, since contains("") is true, but the adapter is given
        // panel.apps itself rather than the copy.
        this.expanded = !query.isEmpty();
        this.results.clear();
        for (AppEntry app : this.panel.apps) {
            if (app.name.toLowerCase().contains(query.toLowerCase())) {
                this.results.add(app);
            }
        }
        this.panel.adapter.apps = this.expanded ? this.results : this.panel.apps;
        this.panel.adapter.notifyDataSetChanged();
    }

    public final void close() {
        this.searchField.setText("");
        this.searchField.clearFocus();
        AppUtils.hideKeyboard();
    }
}
