/*
 * Shows a list of AppEntry items in the quick search, using AppListAdapter's holder creation and
 * binding with the given grid configuration. SearchTextWatcher replaces the list through setItems
 * on each text change. A tap looks up the entry at the holder's current position, closes the
 * overlay and opens that app by package and activity name.
 */
package search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.bindapp.AppListAdapter;
import apps.AppEntry;
import common.AppGridConfig;
import common.AppUtils;

/**
 * The apps of the quick search, as grid cells; a tap closes the search and launches the app.
 */
public final class SearchAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {
    public final AppGridConfig config;
    public final SearchOverlay overlay;
    /**
     * Starts empty, so getItemCount is 0 until setItems runs. setItems keeps the given list itself
     * rather than a copy.
     */
    public List<AppEntry> items = new ArrayList<>();

    public SearchAdapter(AppGridConfig config, RelativeLayout rootLayout, SearchOverlay overlay) {
        this.config = config;
        this.overlay = overlay;
    }

    /**
     * Shows these apps; the result list, built with its layout suppressed, lays out from now on.
     */
    public final void setItems(List<AppEntry> items) {
        this.items = items;
        this.overlay.resultList.suppressLayout(false);
        notifyDataSetChanged();
    }

    @Override
    public final AppListAdapter.AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final AppListAdapter.AppViewHolder holder = AppListAdapter.createHolder(parent.getContext(), this.config, true);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // getAdapterPosition returns NO_POSITION while the item is being removed or the
                // data awaits a layout, so such taps are ignored instead of reading a stale index.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    AppEntry app = SearchAdapter.this.items.get(position);
                    SearchAdapter.this.overlay.close();
                    AppUtils.openAppFromIntent(app.packageName, app.activityName);
                }
            }
        });
        return holder;
    }

    @Override
    public final void onBindViewHolder(AppListAdapter.AppViewHolder holder, int position) {
        AppListAdapter.bindHolder(holder, this.items.get(position), this.config);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
