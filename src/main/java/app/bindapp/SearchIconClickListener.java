/*
 * A single icon serves both directions. The fragment's isSearching flag picks between leaving the
 * search and opening it through SearchOpenClickListener.
 */
package app.bindapp;

import android.view.View;

/**
 * The search icon of the bind screen: the back arrow while searching leaves the search, the
 * magnifier opens it.
 */
public final class SearchIconClickListener implements View.OnClickListener {
    public final BindAppFragment fragment;

    public SearchIconClickListener(BindAppFragment bindAppFragment) {
        this.fragment = bindAppFragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.fragment.isSearching) {
            this.fragment.exitSearch();
        } else {
            // A fresh SearchOpenClickListener is made on each tap and is given this same view.
            new SearchOpenClickListener(this.fragment).onClick(view);
        }
    }
}
