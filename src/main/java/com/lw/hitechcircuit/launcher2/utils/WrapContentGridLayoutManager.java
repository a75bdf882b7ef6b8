/*
 * A GridLayoutManager whose layout pass drops one exception type; spans and everything else behave
 * as in the parent class.
 */
package com.lw.hitechcircuit.launcher2.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A grid layout manager that skips a layout pass instead of crashing when the list was swapped
 * under it (RecyclerView's "inconsistency detected" IndexOutOfBoundsException).
 */
public final class WrapContentGridLayoutManager extends GridLayoutManager {
    public WrapContentGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // An IndexOutOfBoundsException thrown during the pass is dropped without logging, so
            // that pass simply ends early. Any other exception still propagates.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
        }
    }
}
