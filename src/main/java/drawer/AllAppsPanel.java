/*
 * The constructor builds the drawer inside the given container: a header row holding the title and
 * a PanelController, then a RecyclerView below it, fed by an AppListAdapter over the shared app
 * list. It hands the list to the sliding panel, registers itself as ViewRegistry's allAppsTarget
 * and then calls refresh. refresh recomputes the AppGridConfig the adapter was given, restyles the
 * header, reloads the saved list and has the adapter redraw, so changed settings appear after
 * another refresh call.
 */
package drawer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.hitechcircuit.launcher2.Launcher;
import com.lw.hitechcircuit.launcher2.R;
import com.lw.hitechcircuit.launcher2.utils.WrapContentGridLayoutManager;
import com.sothree.slidinguppanel.ScrollableViewHelper;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.List;

import app.bindapp.AppListAdapter;
import apps.AppEntry;
import apps.SavedAppList;
import common.AllAppsTarget;
import common.AppGridConfig;
import common.AppSettings;
import common.AppUtils;
import common.LauncherPrefs;
import common.ViewRegistry;
import panel.PanelController;

/**
 * The app drawer in the sliding panel of the home page: a header with the title and the search
 * row over every installed app, in a grid or a list as chosen; a tap launches the app.
 */
public final class AllAppsPanel implements AllAppsTarget {
    public final Context context;
    /**
     * Reads AppSettings' list field itself rather than copying it.
     */
    public final List<AppEntry> apps;
    /**
     * The saved app list (SavedAppList.load); a removed home-slot app is replaced by the first one
     * still installed.
     */
    public List<AppEntry> suggestedApps;
    /**
     * Created once and handed to the adapter; refresh changes its fields in place rather than
     * replacing the object the adapter holds.
     */
    public final AppGridConfig config = new AppGridConfig();
    public final RecyclerView recycler;
    public final AppListAdapter adapter;
    public final PanelController panelController;
    public final TextView titleView;
    public final View headerView;

    public AllAppsPanel(RelativeLayout container) {
        Launcher launcher = Launcher.instance;
        this.context = container.getContext();
        this.apps = AppSettings.getInstance().apps;
        int width = launcher.screenWidth;
        int unit = launcher.unitSize;
        // Black with an alpha byte of 0xE6, about 90 percent opaque.
        container.setBackgroundColor(Color.parseColor("#E6000000"));
        LinearLayout header = new LinearLayout(this.context);
        // A generated id is needed because the list is placed with a BELOW rule that refers to the
        // header's id.
        header.setId(View.generateViewId());
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT; the header is a seventh of the screen width
        // tall, e.g. 1080 / 7 = 154 pixels.
        header.setLayoutParams(new RelativeLayout.LayoutParams(-1, width / 7));
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(unit * 2, 0, unit * 2, 0);
        this.titleView = new TextView(this.context);
        this.titleView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        this.titleView.setPadding(0, 0, unit * 2, 0);
        this.titleView.setText(R.string.apps);
        header.addView(this.titleView);
        this.panelController = new PanelController(this.context, this);
        // Zero width with weight 1 lets the controller take all header space left after the title;
        // its height is a tenth of the screen width.
        this.panelController.setLayoutParams(new LinearLayout.LayoutParams(0, width / 10, 1.0F));
        header.addView(this.panelController);
        container.addView(header);
        this.headerView = header;
        this.recycler = new RecyclerView(this.context);
        RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(-1, -1);
        listParams.addRule(RelativeLayout.BELOW, header.getId());
        this.recycler.setLayoutParams(listParams);
        String listType = launcher.getAppListType();
        // One column for LIST_TYPE, otherwise four. The span count is set only here, so refresh
        // cannot switch between grid and list columns.
        WrapContentGridLayoutManager manager = new WrapContentGridLayoutManager(this.context, "LIST_TYPE".equals(listType) ? 1 : 4);
        manager.setOrientation(RecyclerView.VERTICAL);
        this.recycler.setLayoutManager(manager);
        this.adapter = new AppListAdapter(this.context, this.apps, width, listType, this.config, null, null);
        this.recycler.setAdapter(this.adapter);
        container.addView(this.recycler);
        // The panel lets the list scroll and takes the drag only once the list is at its top.
        SlidingUpPanelLayout slidingLayout = launcher.slidingLayout;
        slidingLayout.setScrollableView(this.recycler);
        // computeVerticalScrollOffset gives the list's scrolled distance in pixels, and it works
        // for both the one-column and the four-column layout.
        slidingLayout.setScrollableViewHelper(new ScrollableViewHelper() {
            @Override
            public int getScrollableViewScrollPosition(View scrollableView, boolean isSlidingUp) {
                return ((RecyclerView) scrollableView).computeVerticalScrollOffset();
            }
        });
        // Assigned in the constructor, so a panel built later replaces this one in the slot.
        ViewRegistry.instance.allAppsTarget = this;
        refresh();
    }

    /**
     * Reads the icon sizes, colours, font and saved app list again and redraws the drawer.
     */
    public final void refresh() {
        Launcher launcher = Launcher.instance;
        LauncherPrefs prefs = AppSettings.getPrefs();
        int width = launcher.screenWidth;
        AppGridConfig config = this.config;
        // Example: a 1080-pixel screen with width percent 20 gives itemWidth 216; integer division
        // rounds down.
        config.itemWidth = width * prefs.getIconWidthPer() / 100;
        // List rows are square at itemWidth; grid items use the height percent, e.g. 25 gives 270
        // pixels.
        config.itemHeight = "LIST_TYPE".equals(launcher.getAppListType()) ? config.itemWidth : width * prefs.getIconHeightPer() / 100;
        config.padding = launcher.unitSize;
        // Fixed 80 percent values, not read from preferences.
        config.iconSizePer = 80;
        config.iconShapePer = 80;
        config.iconPaddingX = prefs.getIconPaddingX();
        config.iconPaddingY = prefs.getIconPaddingY();
        config.fontSize = launcher.getFontSize();
        config.fontColor = launcher.fontColor;
        config.typeface = launcher.getTypeface();
        config.iconColor = launcher.secondaryColor;
        config.showLabels = true;
        config.textSizes = new int[]{12};
        config.searchMode = true;
        String themeColor = launcher.getThemeColor();
        AppUtils.styleText(this.titleView, 20, config.fontSize, themeColor, config.typeface, Typeface.BOLD);
        // Prefixing "4D" puts an alpha byte of 0x4D, about 30 percent opacity, in front of the
        // theme colour's hex digits.
        AppUtils.applyRoundedBackground(this.panelController, "4D" + themeColor, themeColor, config.padding / 5, 50);
        this.panelController.searchField.setTypeface(config.typeface);
        // Reloaded on each refresh, so it reflects the latest stored app list.
        this.suggestedApps = SavedAppList.load(this.context, prefs);
        // Redraws every item, since any size, colour or font may have changed.
        this.adapter.notifyDataSetChanged();
    }
}
