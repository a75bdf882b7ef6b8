/*
 * Empties the overlay's search field. If SearchTextWatcher is attached, this hides the cancel icon
 * and shows the saved app list.
 */
package search;

import android.view.View;

/**
 * Clears the search text.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final SearchOverlay overlay;

    public CancelClickListener(SearchOverlay searchOverlay) {
        this.overlay = searchOverlay;
    }

    @Override
    public final void onClick(View view) {
        this.overlay.searchField.setText("");
    }
}
