/*
 * A home-screen slot view that draws a ringed icon, an optional label and a badge dot for one
 * AppEntry, which may be a single app, a folder or empty. The constructor builds the child views
 * from AppGridConfig and wires tap and long press only when the config's searchMode and editMode
 * allow. showApp renders whatever app holds and reruns on setConfiguredApp and setEditMode.
 * showOptions and openFolder build overlay pages for AppUtils.setUiVisible, with option rows
 * handing off to the bind, folder, remove and back listeners. setColor and setTypeface write into
 * the config object held here.
 */
package icons;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.hitechcircuit.launcher2.Launcher;
import com.lw.hitechcircuit.launcher2.R;
import com.lw.hitechcircuit.launcher2.utils.WrapContentGridLayoutManager;

import app.bindapp.AppListAdapter;
import app.bindapp.AppTileFactory;
import app.bindapp.BackClickListener;
import app.bindapp.BindAppClickListener;
import app.bindapp.CreateFolderClickListener;
import app.bindapp.RemoveAppClickListener;
import apps.AppEntry;
import base.BasePage;
import common.AppGridConfig;
import common.AppUtils;

/**
 * One home-screen app slot (dock 0-4, gauge 5-8): the app's icon in a ring of the icon colour, up
 * to four members of a folder, or an empty ring. A tap launches the app, opens the folder, or on
 * an empty slot opens the bind picker; a long press opens the slot options. In edit mode (the
 * notification badges on) an app or folder slot shows a badge dot in the notification colour.
 */
public final class IconSlotView extends RelativeLayout implements IconSlot {
    public final int slot;
    public final AppGridConfig config;
    public final ImageView iconView;
    public TextView labelView;
    public final View badgeView;
    public AppEntry app;
    public boolean editMode;

    public IconSlotView(Context context, AppEntry app, int slot, AppGridConfig config) {
        super(context);
        this.slot = slot;
        this.config = config;
        // A null app becomes a placeholder with this slot number and empty strings, so later code
        // reads fields without null checks and isEmpty reports true.
        this.app = app != null ? app : new AppEntry(slot, "", "", "", "", "", null);
        // The badge edit mode starts from the launcher's current badge setting.
        this.editMode = Launcher.instance.badgesEnabled;
        setLayoutParams(new RelativeLayout.LayoutParams(config.itemWidth, config.itemHeight));
        setX(config.columnOffset);
        setY(config.rowOffset);
        // The icon box is a percentage of the cell: itemWidth 200 with iconSizePer 60 gives a 120
        // px wide icon.
        int width = config.itemWidth * config.iconSizePer / 100;
        int height = config.itemHeight * config.iconShapePer / 100;
        this.iconView = new ImageView(context);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(width, height);
        iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.iconView.setLayoutParams(iconParams);
        this.iconView.setId(View.generateViewId());
        // Padding centres an inner area of iconPaddingX percent: width 120 with iconPaddingX 50
        // leaves (120 - 60) / 2 = 30 px on each side.
        int paddingX = (width - width * config.iconPaddingX / 100) / 2;
        int paddingY = (height - height * config.iconPaddingY / 100) / 2;
        this.iconView.setPadding(paddingX, paddingY, paddingX, paddingY);
        // The ring stroke grows with config padding: padding 10 gives 10 / 5 + 1 = 3 px, and any
        // padding from 0 to 4 gives 1 px.
        this.iconView.setBackground(createShape(config.iconColor, config.padding / 5 + 1));
        addView(this.iconView);
        this.badgeView = new View(context);
        // The badge is a square a quarter of the icon width, pinned to the icon's top and right
        // edges.
        RelativeLayout.LayoutParams badgeParams = new RelativeLayout.LayoutParams(width / 4, width / 4);
        badgeParams.addRule(RelativeLayout.ALIGN_TOP, this.iconView.getId());
        badgeParams.addRule(RelativeLayout.ALIGN_RIGHT, this.iconView.getId());
        this.badgeView.setLayoutParams(badgeParams);
        addView(this.badgeView);
        if (config.showLabels) {
            this.labelView = new TextView(context);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full cell width, height of one text
            // line.
            RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(-1, -2);
            labelParams.addRule(RelativeLayout.BELOW, this.iconView.getId());
            this.labelView.setLayoutParams(labelParams);
            this.labelView.setGravity(Gravity.CENTER_HORIZONTAL);
            this.labelView.setSingleLine(true);
            this.labelView.setEllipsize(TextUtils.TruncateAt.END);
            AppUtils.styleText(this.labelView, config.textSizes[0], config.fontSize, config.fontColor, config.typeface,
                    Typeface.NORMAL);
            addView(this.labelView);
        }
        // Without searchMode no click listener is set, so a tap does nothing.
        if (config.searchMode) {
            setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AppEntry current = IconSlotView.this.app;
                    // Folders are checked first; a bound app launches by its package and activity
                    // names.
                    if ("FOLDER".equals(current.type)) {
                        openFolder();
                    } else if (isEmpty()) {
                        new BindAppClickListener(IconSlotView.this).onClick(view);
                    } else {
                        AppUtils.openAppFromIntent(current.packageName, current.activityName);
                    }
                }
            });
        }
        // This is the config's editMode, which is separate from the badge editMode field of this
        // view.
        if (config.editMode) {
            setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View view) {
                    showOptions();
                    return true;
                }
            });
        }
        // Runs last because showApp touches iconView, labelView and badgeView, which must all
        // exist by now.
        showApp();
    }

    /**
     * The app's activity icon; the system's default icon when the activity is not found.
     */
    public static Drawable loadIcon(Context context, String packageName, String activityName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            return packageManager.getActivityIcon(new ComponentName(packageName, activityName));
        } catch (PackageManager.NameNotFoundException e) {
            return packageManager.getDefaultActivityIcon();
        }
    }

    /**
     * The ring behind an app icon: a stroke of the colour (hex without '#') round a faint fill of it.
     */
    public static GradientDrawable createShape(String colorHex, int strokeWidth) {
        int color = Color.parseColor("#" + colorHex);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        // Keeps the RGB and forces alpha to 0x26, 38 of 255, so the fill is a faint tint inside a
        // stroke in the colour as parsed.
        shape.setColor((color & 0x00FFFFFF) | 0x26000000);
        shape.setStroke(strokeWidth, color);
        return shape;
    }

    public final boolean isEmpty() {
        // A folder is never empty, even with no children; any other entry is empty when its
        // package name is null or zero-length.
        return !"FOLDER".equals(this.app.type) && (this.app.packageName == null || this.app.packageName.isEmpty());
    }

    /**
     * Shows the slot's app, the first four members of its folder in a 2 x 2 grid, or nothing, and
     * the badge dot in edit mode.
     */
    public final void showApp() {
        if ("FOLDER".equals(this.app.type)) {
            // Children past the fourth are not drawn; a null list yields a LayerDrawable with no
            // layers.
            int count = this.app.children == null ? 0 : Math.min(4, this.app.children.size());
            Drawable[] icons = new Drawable[count];
            for (int i = 0; i < count; i++) {
                AppEntry child = this.app.children.get(i);
                icons[i] = loadIcon(getContext(), child.packageName, child.activityName);
            }
            LayerDrawable folder = new LayerDrawable(icons);
            // Each cell is half the padded-in area each way; doubling the left padding holds
            // because the constructor sets equal left and right, top and bottom padding.
            int cellWidth = (this.iconView.getLayoutParams().width - this.iconView.getPaddingLeft() * 2) / 2;
            int cellHeight = (this.iconView.getLayoutParams().height - this.iconView.getPaddingTop() * 2) / 2;
            for (int i = 0; i < count; i++) {
                // Layer i goes to column i % 2 and row i / 2: with cells of 30 px, layer 3 has
                // left and top 30 and right and bottom insets 0, filling the lower-right quarter.
                int left = i % 2 * cellWidth;
                int top = i / 2 * cellHeight;
                folder.setLayerInset(i, left, top, cellWidth - left, cellHeight - top);
            }
            this.iconView.setScaleType(ImageView.ScaleType.FIT_XY);
            this.iconView.setImageDrawable(folder);
        } else if (isEmpty()) {
            // With no image, only the ring background shows.
            this.iconView.setImageDrawable(null);
        } else {
            this.iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            this.iconView.setImageDrawable(loadIcon(getContext(), this.app.packageName, this.app.activityName));
        }
        if (this.labelView != null) {
            this.labelView.setText(this.app.name);
        }
        // The badge is made round with a radius of half its width, in the current notification
        // colour, even when it is about to be hidden.
        AppUtils.setRoundedBackground(this.badgeView, Launcher.instance.getNotificationColor(),
                this.badgeView.getLayoutParams().width / 2);
        // Shown only in badge edit mode and only for a folder or a bound app.
        this.badgeView.setVisibility(this.editMode && !isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The slot options over the home screen: bind an app (add one to a folder), make a folder of
     * the app, remove the app, back. AppTileFactory takes back and home meanwhile.
     */
    public final void showOptions() {
        Context context = getContext();
        Launcher launcher = Launcher.instance;
        AppTileFactory factory = new AppTileFactory();
        RelativeLayout page = new RelativeLayout(context);
        page.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        // Semi-opaque black overlay; being clickable, it takes taps so they do not reach the home
        // screen underneath.
        page.setBackgroundColor(Color.parseColor("#CC000000"));
        page.setClickable(true);
        LinearLayout rows = new LinearLayout(context);
        RelativeLayout.LayoutParams rowsParams = new RelativeLayout.LayoutParams(-1, -2);
        rowsParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rows.setLayoutParams(rowsParams);
        rows.setOrientation(LinearLayout.VERTICAL);
        page.addView(rows);
        // A folder gets the add-app label instead of bind-app and never the create-folder or
        // remove rows.
        boolean folder = "FOLDER".equals(this.app.type);
        // The picker takes the place of the options, so back and a pick leave both.
        final BindAppClickListener bindListener = new BindAppClickListener(this);
        addOption(rows, factory, R.drawable.right_check, folder ? R.string.add_app : R.string.bind_app,
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        AppUtils.dismissDialog();
                        bindListener.onClick(view);
                    }
                });
        // Create-folder and remove rows appear only for a bound single app; empty slots and
        // folders get just bind and back.
        if (!folder && !isEmpty()) {
            addOption(rows, factory, R.drawable.add, R.string.create_folder, new CreateFolderClickListener(this));
            addOption(rows, factory, R.drawable.cancel, R.string.remove_app, new RemoveAppClickListener(this));
        }
        addOption(rows, factory, R.drawable.arrow_back, R.string.back, new BackClickListener());
        // Shows the overlay under the BIND_APP tag, then points the launcher's back handling at
        // the factory.
        AppUtils.setUiVisible(page, "BIND_APP");
        launcher.backHandler = factory;
    }

    private void addOption(LinearLayout rows, AppTileFactory factory, int iconRes, int labelRes, View.OnClickListener listener) {
        Launcher launcher = Launcher.instance;
        // Rows are two thirds of the screen wide and a seventh of it tall: a 1080 px screen gives
        // 720 by 154.
        int width = launcher.screenWidth * 2 / 3;
        int height = launcher.screenWidth / 7;
        LinearLayout row = factory.createAppTile(getContext(), launcher.unitSize * 2, launcher.screenWidth, width, height,
                iconRes, getContext().getResources().getString(labelRes));
        ((LinearLayout.LayoutParams) row.getLayoutParams()).topMargin = launcher.unitSize * 2;
        row.setOnClickListener(listener);
        rows.addView(row);
    }

    /**
     * The folder's members as a page over the home screen; a tap launches one.
     */
    public final void openFolder() {
        // An anonymous BasePage gives the folder page the shared root layout, header and
        // screen-size fields.
        BasePage page = new BasePage() {
        };
        page.initPage();
        page.rootLayout.setBackgroundColor(Color.parseColor("#E6000000"));
        page.setupHeader(this.app.name);
        RecyclerView list = new RecyclerView(getContext());
        RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(-1, -1);
        // The list starts topPadding down, below the header set up above.
        listParams.topMargin = page.topPadding;
        list.setLayoutParams(listParams);
        // Four columns, with the all-apps panel's grid config so folder members look like that
        // panel's icons.
        list.setLayoutManager(new WrapContentGridLayoutManager(getContext(), 4));
        list.setAdapter(new AppListAdapter(getContext(), this.app.children, page.screenWidth, "GRID_TYPE",
                Launcher.instance.allAppsPanel.config, null, null));
        page.rootLayout.addView(list);
        AppUtils.setUiVisible(page.rootLayout, "FOLDER");
    }

    @Override
    public final String getIconType() {
        return this.app.type;
    }

    @Override
    public final int getIconNum() {
        return this.slot;
    }

    @Override
    public final String getAppKey() {
        return this.app.getKey();
    }

    @Override
    public final AppEntry getConfiguredApp() {
        return this.app;
    }

    @Override
    public final void setConfiguredApp(AppEntry app) {
        // Unlike the constructor, a null app is not replaced here, and showApp reads its fields
        // straight away.
        this.app = app;
        showApp();
    }

    @Override
    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
        showApp();
    }

    @Override
    public final void setColor(String color) {
        // Writes the colour back into config, then rebuilds the ring with the same stroke width
        // formula the constructor uses.
        this.config.iconColor = color;
        this.iconView.setBackground(createShape(color, this.config.padding / 5 + 1));
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        // Stored in config even when there is no label to restyle.
        this.config.typeface = typeface;
        if (this.labelView != null) {
            this.labelView.setTypeface(typeface);
        }
    }

    @Override
    public final String getAppName() {
        return this.app.name;
    }

    @Override
    public final String getPkgName() {
        return this.app.packageName;
    }

    @Override
    public final String getActivityName() {
        return this.app.activityName;
    }
}
