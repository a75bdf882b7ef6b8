/*
 * Gives each page a shared setup. initPage copies size, colours, font and prefs from
 * Launcher.instance into fields and builds the full-screen root, and the helpers build on those
 * fields. initPage must run before createHeaderView, setupHeader or addSwitch, because they read
 * launcher, topPadding and padding; createList calls it itself. rootLayout is created here but
 * given no parent.
 */
package base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.lw.hitechcircuit.launcher2.Launcher;
import com.lw.hitechcircuit.launcher2.R;

import common.AppUtils;
import common.BackHandler;
import common.LauncherPrefs;

/**
 * A full-screen page over the home screen: its size, colours, font, preferences and root layout,
 * and a standard header with a back arrow.
 */
public abstract class BasePage {
    public Launcher launcher;
    public Activity activity;
    public Context context;
    public RelativeLayout rootLayout;
    public int screenWidth;
    public int screenHeight;
    /**
     * The header height; page content starts below it.
     */
    public int topPadding;
    public int padding;
    public int spacing;
    public int textSizeOffset;
    public String textColor;
    public String accentColor;
    public String backgroundColor;
    public Typeface typeface;
    public LauncherPrefs prefs;
    /**
     * The back arrow of the latest header, replaced each time createHeaderView runs.
     */
    public View backButton;

    /**
     * Reads the page state from the launcher and makes a page that handles back the current
     * BackHandler.
     */
    public void initPage() {
        launcher = Launcher.instance;
        activity = launcher;
        context = launcher;
        screenWidth = launcher.screenWidth;
        screenHeight = launcher.screenHeight;
        // For a 1080-pixel-wide screen, integer division gives a header of 154 and padding and
        // spacing of 36.
        topPadding = screenWidth / 7;
        padding = screenWidth / 30;
        spacing = screenWidth / 30;
        textSizeOffset = launcher.getFontSize();
        // Colours are six hex digits without '#', and callers prepend '#' for Color.parseColor.
        // White is used when no font colour is set.
        textColor = launcher.fontColor != null ? launcher.fontColor : "FFFFFF";
        accentColor = launcher.getThemeColor();
        backgroundColor = "000000";
        typeface = launcher.getTypeface();
        prefs = launcher.prefs;
        rootLayout = new RelativeLayout(launcher);
        // -1 is MATCH_PARENT on both sides. A clickable root consumes touches, so taps do not pass
        // through to the home screen beneath.
        rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        rootLayout.setClickable(true);
        // A page that implements BackHandler takes over back handling here; the previous handler
        // is overwritten, not stacked.
        if (this instanceof BackHandler) {
            launcher.backHandler = (BackHandler) this;
        }
    }

    /**
     * A header row, topPadding tall, with a back arrow that closes the page.
     */
    public View createHeaderView() {
        LinearLayout header = new LinearLayout(launcher);
        // The header is topPadding tall, and the arrow is a topPadding square inset by padding on
        // all sides.
        header.setLayoutParams(new ViewGroup.LayoutParams(-1, topPadding));
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        ImageView back = new ImageView(launcher);
        back.setLayoutParams(new LinearLayout.LayoutParams(topPadding, topPadding));
        back.setPadding(padding, padding, padding, padding);
        back.setImageResource(R.drawable.arrow_back);
        back.setColorFilter(Color.parseColor("#" + textColor));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through Launcher.instance at click time, not the launcher stored in the
                // field.
                Launcher.instance.popPage();
            }
        });
        header.addView(back);
        backButton = back;
        return header;
    }

    /**
     * Adds a header with this title to the top of the page.
     */
    public void setupHeader(String title) {
        LinearLayout header = (LinearLayout) createHeaderView();
        TextView titleView = new TextView(launcher);
        titleView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        titleView.setText(title);
        // The title is 18 and bold, with the page's textSizeOffset passed to AppUtils.styleText.
        AppUtils.styleText(titleView, 18, textSizeOffset, textColor, typeface, Typeface.BOLD);
        header.addView(titleView);
        rootLayout.addView(header);
    }

    /**
     * Starts the page and returns its scrolling list, below a header with this title.
     */
    public LinearLayout createList(int titleRes) {
        initPage();
        ScrollView scrollView = new ScrollView(launcher);
        // Shares rootLayout's MATCH_PARENT params. The top padding keeps the first row below the
        // header, which overlaps the scroll view.
        scrollView.setLayoutParams(rootLayout.getLayoutParams());
        scrollView.setPadding(0, topPadding, 0, 0);
        scrollView.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        rootLayout.addView(scrollView);
        // The header is added after the scroll view, so the RelativeLayout draws it on top.
        setupHeader(launcher.getString(titleRes));
        LinearLayout list = new LinearLayout(launcher);
        list.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        list.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(list);
        return list;
    }

    /**
     * Adds a switch row with this label to the page's list.
     */
    public void addSwitch(LinearLayout list, int textRes, boolean checked, CompoundButton.OnCheckedChangeListener listener) {
        // Needs initPage to have run for padding and the style fields; rows stack in the order
        // they are added.
        Switch row = new Switch(launcher);
        row.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        row.setPadding(padding, padding, padding, padding);
        row.setText(textRes);
        AppUtils.styleText(row, 16, textSizeOffset, textColor, typeface, Typeface.NORMAL);
        row.setChecked(checked);
        row.setOnCheckedChangeListener(listener);
        list.addView(row);
    }
}
