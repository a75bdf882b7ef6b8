/*
 * Closes the overlay it was given whenever the icon is tapped; close hides the keyboard and brings
 * back the pager.
 */
package search;

import android.view.View;

/**
 * The search icon, a back arrow while the search is open, closes the search.
 */
public final class SearchIconClick implements View.OnClickListener {
    public final SearchOverlay overlay;

    public SearchIconClick(SearchOverlay searchOverlay) {
        this.overlay = searchOverlay;
    }

    @Override
    public final void onClick(View view) {
        this.overlay.close();
    }
}
