/*
 * Hides the keyboard as soon as the user starts dragging the result list. Settling and idle states
 * are ignored, and the overlay passed in is not kept.
 */
package search;

import androidx.recyclerview.widget.RecyclerView;

import common.AppUtils;

/**
 * Dragging the search results puts the keyboard away.
 */
public final class SearchScrollListener extends RecyclerView.OnScrollListener {
    public SearchScrollListener(SearchOverlay searchOverlay) {
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            AppUtils.hideKeyboard();
        }
    }
}
