/*
 * Builds the app cells for a RecyclerView in code, with no layout XML, and handles taps on them.
 * onCreateViewHolder makes an empty cell with createHolder. It also attaches a click listener that
 * looks up the entry at the holder's current position. onBindViewHolder fills the cell through
 * bindHolder. On a tap, pick checks bindTarget first and tag second. It either rewrites the slot's
 * app and saves every registered icon slot through DbHelper, or writes a package name to a
 * preference. It then hides the keyboard and dismisses the dialog. With neither set, it only opens
 * the app and leaves the dialog up.
 */
package app.bindapp;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.hitechcircuit.launcher2.R;

import java.util.ArrayList;
import java.util.List;

import apps.AppEntry;
import common.AppGridConfig;
import common.AppSettings;
import common.AppUtils;
import common.ViewRegistry;
import database.DbHelper;
import icons.IconSlot;
import icons.IconSlotView;

/**
 * The apps of the bind screen, the drawer and an open folder: a grid cell ("GRID_TYPE") or a list
 * row ("LIST_TYPE") per app with its icon and name. A tap binds the app to bindTarget and saves
 * the home slots, or stores it as the app of the widget named by tag ("CALENDER", "BATTERY",
 * "CLOCK"), and closes the page; with neither it launches the app.
 */
public final class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {
    public final Context context;
    /**
     * Read on every bind and every tap, and not copied. getItemCount treats null as zero items.
     */
    public List<AppEntry> apps;
    /**
     * Only "LIST_TYPE" gives rows. Any other value, null included, gives grid cells.
     */
    public final String listType;
    public final AppGridConfig config;
    /**
     * When this is non-null it takes priority in pick, and tag is never consulted.
     */
    public final IconSlot bindTarget;
    /**
     * Consulted only when bindTarget is null. An unmatched value, null included, makes a tap
     * launch the app.
     */
    public final String tag;

    public AppListAdapter(Context context, List<AppEntry> apps, int screenWidth, String listType, AppGridConfig config,
                          IconSlot bindTarget, String tag) {
        this.context = context;
        this.apps = apps;
        this.listType = listType;
        this.config = config;
        this.bindTarget = bindTarget;
        this.tag = tag;
    }

    public static final class AppViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView labelView;

        public AppViewHolder(View itemView, ImageView iconView, TextView labelView) {
            super(itemView);
            this.iconView = iconView;
            this.labelView = labelView;
        }
    }

    /**
     * An empty cell (icon over name) or row (icon beside name), config.itemHeight tall.
     */
    public static AppViewHolder createHolder(Context context, AppGridConfig config, boolean grid) {
        LinearLayout cell = new LinearLayout(context);
        // -1 is MATCH_PARENT. The height is fixed at config.itemHeight, whatever the content.
        cell.setLayoutParams(new RecyclerView.LayoutParams(-1, config.itemHeight));
        cell.setOrientation(grid ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        cell.setGravity(grid ? Gravity.CENTER_HORIZONTAL : Gravity.CENTER_VERTICAL);
        cell.setPadding(config.padding, config.padding, config.padding, 0);
        // The icon side is iconSizePer percent of the item width. For example, itemWidth 200 and
        // iconSizePer 60 give 120 px.
        int side = config.itemWidth * config.iconSizePer / 100;
        ImageView icon = new ImageView(context);
        icon.setLayoutParams(new LinearLayout.LayoutParams(side, side));
        // The padding shrinks the drawn image to iconPaddingX percent of the side. With side 120
        // and iconPaddingX 70 this is (120 - 84) / 2 = 18 px on each side, which leaves 84 px for
        // the image.
        int paddingX = (side - side * config.iconPaddingX / 100) / 2;
        int paddingY = (side - side * config.iconPaddingY / 100) / 2;
        icon.setPadding(paddingX, paddingY, paddingX, paddingY);
        cell.addView(icon);
        TextView label = new TextView(context);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        label.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        label.setGravity(grid ? Gravity.CENTER_HORIZONTAL : Gravity.CENTER_VERTICAL);
        // Rows indent the name by twice the padding so it clears the icon beside it. Both forms
        // get half the padding above the name.
        label.setPadding(grid ? 0 : config.padding * 2, config.padding / 2, 0, 0);
        label.setSingleLine(true);
        label.setEllipsize(TextUtils.TruncateAt.END);
        // GONE rather than INVISIBLE, so a hidden label takes no space and the icon keeps the cell
        // to itself.
        label.setVisibility(config.showLabels ? View.VISIBLE : View.GONE);
        cell.addView(label);
        return new AppViewHolder(cell, icon, label);
    }

    /**
     * Shows app in the holder with the colours and font of config.
     */
    public static void bindHolder(AppViewHolder holder, AppEntry app, AppGridConfig config) {
        Context context = holder.itemView.getContext();
        holder.iconView.setImageDrawable(IconSlotView.loadIcon(context, app.packageName, app.activityName));
        // The icon sits on a shape in config.iconColor. The second argument grows with the
        // padding: padding 20 gives 20 / 5 + 1 = 5.
        holder.iconView.setBackground(IconSlotView.createShape(config.iconColor, config.padding / 5 + 1));
        holder.labelView.setText(app.name);
        // Only the first entry of textSizes is used, so the array must hold at least one value.
        AppUtils.styleText(holder.labelView, config.textSizes[0], config.fontSize, config.fontColor, config.typeface, Typeface.NORMAL);
    }

    @Override
    public final AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder is final so the listener can read its position when tapped rather than when
        // created.
        final AppViewHolder holder = createHolder(this.context, this.config, !"LIST_TYPE".equals(this.listType));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // getAdapterPosition reflects inserts and removals made since binding. NO_POSITION
                // means the holder has no current item, and the tap is dropped.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    pick(AppListAdapter.this.apps.get(position));
                }
            }
        });
        return holder;
    }

    @Override
    public final void onBindViewHolder(AppViewHolder holder, int position) {
        bindHolder(holder, this.apps.get(position), this.config);
    }

    @Override
    public final int getItemCount() {
        return this.apps == null ? 0 : this.apps.size();
    }

    /**
     * A folder slot takes the app as one more member; any other slot shows it instead of its app.
     */
    public final void pick(AppEntry app) {
        if (this.bindTarget != null) {
            AppEntry current = this.bindTarget.getConfiguredApp();
            // current is read without a null check, so a bound slot must always hold an app.
            if ("FOLDER".equals(current.type)) {
                // The new member gets id 0 and the folder's own extra. It is appended to the
                // folder's children list, and the same folder entry is then set back on the slot.
                current.children.add(new AppEntry(0, app.name, app.packageName, app.activityName, "ICON", current.extra, null));
                this.bindTarget.setConfiguredApp(current);
            } else {
                // A non-folder app is replaced outright. The new entry keeps the slot's icon
                // number and has its extra left empty.
                this.bindTarget.setConfiguredApp(new AppEntry(this.bindTarget.getIconNum(), app.name, app.packageName,
                        app.activityName, "ICON", "", null));
            }
            // Every registered slot is collected, not only the changed one, so saveDockApps
            // receives the whole set in registry order. Each element is cast to IconSlot, so any
            // other type in iconSlots throws ClassCastException.
            ArrayList<AppEntry> dock = new ArrayList<>();
            for (Object slot : ViewRegistry.instance.iconSlots) {
                dock.add(((IconSlot) slot).getConfiguredApp());
            }
            DbHelper.instance.saveDockApps(dock, this.context, AppSettings.getPrefs());
        } else if ("CALENDER".equals(this.tag)) {
            // The three widget cases store only the package name; the activity name is not kept.
            AppSettings.getPrefs().setCalendarApp(app.packageName);
        } else if ("BATTERY".equals(this.tag)) {
            AppSettings.getPrefs().putStringPref(R.string.pref_key__default_battery_activity_pkg, app.packageName);
        } else if ("CLOCK".equals(this.tag)) {
            AppSettings.getPrefs().setTapApp(app.packageName);
        } else {
            AppUtils.openAppFromIntent(app.packageName, app.activityName);
            // The early return leaves the keyboard, the dialog and the status colours as they are.
            return;
        }
        // Reached only after a bind or a widget choice; the picker is then closed and the status
        // colours are set.
        AppUtils.hideKeyboard();
        AppUtils.dismissDialog();
        AppUtils.setStatusColors("00000000", "02000000");
    }
}
