/*
 * Keeps the BindAppFragment it was built with and, on any click, sets that fragment's
 * searchEditText to empty text.
 */
package app.bindapp;

import android.view.View;

/**
 * Clears the search text of the bind screen.
 */
public final class ClearClickListener implements View.OnClickListener {
    public final BindAppFragment fragment;

    public ClearClickListener(BindAppFragment bindAppFragment) {
        this.fragment = bindAppFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.searchEditText.setText("");
    }
}
