/*
 * Shows a searchable, letter-indexed list of installed apps to choose from for an icon slot.
 * createView does all setup in one pass: it records the slot, registers itself as the launcher's
 * back handler, inflates the layout for the device type, fills an AppGridConfig from preferences,
 * builds the search bar, attaches a grid or list adapter over the shared app list, and builds the
 * side index from each app's first letter. The click, touch and gesture listeners hold the
 * fragment and read and write its public fields, so search state (isSearching, textWatcher,
 * keyboardVisible) and index state (sectionLetters, sectionIndexes, touchY) are shared among them.
 * exitSearch undoes what SearchOpenClickListener sets up, and scrollToSection maps a touch on the
 * side index to a list position.
 */
package app.bindapp;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.hitechcircuit.launcher2.Launcher;
import com.lw.hitechcircuit.launcher2.R;
import com.lw.hitechcircuit.launcher2.bindappactivity.BindAppSearchLayout;
import com.lw.hitechcircuit.launcher2.customkeyboard.CustomKeyboard;
import com.lw.hitechcircuit.launcher2.utils.WrapContentGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

import apps.AppEntry;
import base.BasePage;
import common.AppGridConfig;
import common.AppSettings;
import common.AppUtils;
import common.BackHandler;
import icons.IconSlot;
import search.SearchEditorAction;

public final class BindAppFragment extends BasePage implements BackHandler {
    public List<AppEntry> apps;
    public LinearLayout sideIndex;
    public TextView alphabetIndicator;
    public RecyclerView recyclerView;
    public String tag;
    public IconSlot bindTarget;
    public AppListAdapter adapter;
    public AppGridConfig gridConfig;
    public int unit;
    public RelativeLayout slidingLayout;
    /**
     * Set by the global layout listener from how much of the root view is hidden, and set true by
     * SearchOpenClickListener when it opens the system keyboard; it is checked before
     * toggleSoftInput so the keyboard is only toggled while showing.
     */
    public boolean keyboardVisible = false;
    public ImageView searchIcon;
    public ImageView clearIcon;
    public EditText searchEditText;
    public TextView searchHint;
    public InputMethodManager inputMethodManager;
    /**
     * True from SearchOpenClickListener opening the search until exitSearch closes it; handleBack
     * uses it to decide whether back only leaves search.
     */
    public boolean isSearching = false;
    public CustomKeyboard customKeyboard;
    /**
     * Reused buffer for the filtered apps; the search watcher clears and refills it on every text
     * change and hands it to the adapter.
     */
    public final ArrayList<AppEntry> searchResults = new ArrayList<>();
    public TextWatcher textWatcher;
    public View rootView;
    /**
     * Distinct first letters in list order; its size is the number of side index rows that
     * scrollToSection divides the strip by.
     */
    public LinkedHashSet sectionLetters;
    /**
     * One map per letter, in the same order as sectionLetters, holding the letter under
     * SECTION_ALPHABET and the list position of its first app under ALPHABET_SECTION_INDEX.
     */
    public LinkedList sectionIndexes;
    /**
     * Vertical touch position within the side index, set by its touch listener and read by
     * scrollToSection.
     */
    public float touchY;
    public float touchStartX;
    public GestureDetector gestureDetector;
    public WrapContentGridLayoutManager layoutManager;

    /**
     * initPage runs first, ahead of every use of the inherited fields such as context, activity,
     * screenWidth and prefs; tag is only passed on to the adapter.
     */
    public final View createView(IconSlot appEntry, String tag) {
        this.tag = tag;
        initPage();
        Launcher.instance.hideBannerAd();
        this.bindTarget = appEntry;
        // From here on, back presses reach handleBack on this fragment.
        Launcher.instance.backHandler = this;
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getApplicationContext().getSystemService("layout_inflater");
        if (AppUtils.isModernDevice()) {
            this.rootView = layoutInflater.inflate(R.layout.activity_bindapp, null, false);
        } else {
            this.rootView = layoutInflater.inflate(R.layout.activity_bindapp_below_api, null, false);
        }
        RelativeLayout relativeLayout = (RelativeLayout) this.rootView.findViewById(R.id.slidingLayoutAllApps);
        this.slidingLayout = relativeLayout;
        if (AppUtils.isModernDevice()) {
            this.customKeyboard = new CustomKeyboard(this.activity, this.context, R.xml.qwerty_layout);
        }
        // Base spacing unit, one sixtieth of the screen width: 1080 gives 18.
        this.unit = this.screenWidth / 60;
        int widthPercent = this.prefs.getIconWidthPer();
        int heightPercent = this.prefs.getIconHeightPer();
        int offsetX = (this.screenWidth * widthPercent) / 100;
        // Both sizes are percentages of the screen width, not height: with width 1080 and 20
        // percent the result is 216.
        int offsetY = (this.screenWidth * heightPercent) / 100;
        int[] spans = {12};
        AppGridConfig gridConfig = new AppGridConfig();
        this.gridConfig = gridConfig;
        gridConfig.itemWidth = offsetX;
        // In grid mode item height uses the height percentage; in any other mode it reuses the
        // width value, so items are as tall as they are wide.
        if (Launcher.instance.getAppListType().equals("GRID_TYPE")) {
            this.gridConfig.itemHeight = offsetY;
        } else {
            AppGridConfig config = this.gridConfig;
            config.itemHeight = offsetX;
        }
        this.gridConfig.padding = this.unit;
        AppGridConfig sizeConfig = this.gridConfig;
        sizeConfig.iconSizePer = 80;
        sizeConfig.iconShapePer = 80;
        sizeConfig.iconPaddingX = AppSettings.getPrefs().getIconPaddingX();
        this.gridConfig.iconPaddingY = AppSettings.getPrefs().getIconPaddingY();
        AppGridConfig styleConfig = this.gridConfig;
        styleConfig.fontSize = this.textSizeOffset;
        styleConfig.fontColor = this.textColor;
        styleConfig.typeface = this.typeface;
        this.prefs.loadLayout();
        this.gridConfig.iconColor = this.prefs.getIconColor();
        this.gridConfig.showLabels = true;
        this.gridConfig.columnOffset = 0;
        this.gridConfig.rowOffset = 0;
        this.gridConfig.folderSize = 0;
        this.gridConfig.textSizes = spans;
        this.gridConfig.searchMode = true;
        this.gridConfig.editMode = false;
        this.inputMethodManager = (InputMethodManager) this.activity.getSystemService("input_method");
        AppUtils.setStatusColors("000000", "000000");
        this.slidingLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                Rect rect = new Rect();
                BindAppFragment.this.slidingLayout.getWindowVisibleDisplayFrame(rect);
                int height = BindAppFragment.this.slidingLayout.getRootView().getHeight();
                // Height of the root view not covered by the visible frame: a root of 2000 with a
                // visible bottom of 1200 leaves 800, above the 300 threshold, so the keyboard
                // counts as showing.
                int hiddenHeight = height - rect.bottom;
                // More than 15% of the screen covered means the soft keyboard is showing
                if (((double) hiddenHeight) > ((double) height) * 0.15d) {
                    if (!BindAppFragment.this.keyboardVisible) {
                        BindAppFragment.this.keyboardVisible = true;
                    }
                } else if (BindAppFragment.this.keyboardVisible) {
                    BindAppFragment.this.keyboardVisible = false;
                }
            }
        });
        this.sideIndex = (LinearLayout) this.rootView.findViewById(R.id.sideIndex);
        TextView alphabetView = (TextView) this.rootView.findViewById(R.id.alphabet_search);
        this.alphabetIndicator = alphabetView;
        // accentColor must be six hex digits without '#'. Color.parseColor throws on anything else.
        alphabetView.setBackgroundColor(Color.parseColor("#" + this.accentColor));
        RecyclerView recyclerView = (RecyclerView) this.rootView.findViewById(R.id.app_list_recycler_view);
        this.recyclerView = recyclerView;
        recyclerView.setItemAnimator(null);
        LinearLayout searchLayout = (LinearLayout) this.rootView.findViewById(R.id.allAppsSearchLay);
        // Search row height is one eighth of the screen width, so 1080 gives 135.
        int searchBarHeight = this.screenWidth / 8;
        searchLayout.getLayoutParams().height = searchBarHeight;
        searchLayout.setBackgroundColor(0);
        LinearLayout searchBackground = (LinearLayout) this.rootView.findViewById(R.id.searchViewBack);
        // Search box is five sixths of the screen width less four units: with 1080 that is 900 -
        // 72 = 828, and its height is 108.
        searchBackground.getLayoutParams().width = ((this.screenWidth * 5) / 6) - (this.unit * 4);
        searchBackground.getLayoutParams().height = this.screenWidth / 10;
        AppUtils.applyRoundedBackground(searchBackground, "4D" + this.accentColor, this.accentColor, this.unit / 5, 50);
        ImageView searchIconView = (ImageView) this.rootView.findViewById(R.id.searchIv);
        this.searchIcon = searchIconView;
        ViewGroup.LayoutParams layoutParams = searchIconView.getLayoutParams();
        // Icons take 90% of the row height and 30% of that as padding on each side: a 135 row
        // gives a 121 icon with 36 padding.
        int iconSize = (searchBarHeight * 90) / 100;
        layoutParams.width = iconSize;
        this.searchIcon.getLayoutParams().height = iconSize;
        this.searchIcon.setColorFilter(Color.parseColor("#FFFFFF"));
        int iconPadding = (iconSize * 30) / 100;
        this.searchIcon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        // The text field is built in code and stays hidden until SearchOpenClickListener shows it;
        // the clear icon next to it has weight 0, so it keeps its fixed size while the field
        // stretches.
        EditText editText = new EditText(this.context);
        this.searchEditText = editText;
        editText.setLayoutParams(new LinearLayout.LayoutParams(-1, -1, 3.0f));
        this.searchEditText.setVisibility(View.GONE);
        this.searchEditText.setId(View.generateViewId());
        this.searchEditText.setTypeface(this.typeface);
        this.searchEditText.setBackgroundResource(android.R.color.transparent);
        this.searchEditText.setBackgroundColor(0);
        this.searchEditText.setTextSize(14.0f);
        this.searchEditText.setHint(this.context.getResources().getString(R.string.searchappbyname));
        searchBackground.addView(this.searchEditText);
        // Hidden until the search watcher sees non-empty text.
        ImageView clearView = new ImageView(this.context);
        this.clearIcon = clearView;
        clearView.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize, 0.0f));
        this.clearIcon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        this.clearIcon.setImageResource(R.drawable.cancel);
        this.clearIcon.setVisibility(View.GONE);
        this.clearIcon.setColorFilter(Color.parseColor("#FFFFFF"));
        this.clearIcon.setBackgroundColor(0);
        searchBackground.addView(this.clearIcon);
        TextView hintView = (TextView) this.rootView.findViewById(R.id.appsearchTV);
        this.searchHint = hintView;
        hintView.setTypeface(this.typeface);
        this.searchEditText.setOnEditorActionListener(new SearchEditorAction());
        BindAppSearchLayout.setSearchActivity(this.activity);
        this.searchIcon.setOnClickListener(new SearchIconClickListener(this));
        // SearchOpenClickListener starts a search from a tap on the box and installs the text
        // watcher that filters the list.
        searchBackground.setOnClickListener(new SearchOpenClickListener(this));
        this.clearIcon.setOnClickListener(new ClearClickListener(this));
        TextView indicator = this.alphabetIndicator;
        if (indicator != null) {
            indicator.setVisibility(View.INVISIBLE);
        }
        this.gestureDetector = new GestureDetector(this.activity, new GestureListener(this));
        this.slidingLayout.setOnTouchListener(new SlidingTouchListener(this));
        AppUtils.hideKeyboard();
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 1 is RecyclerView.SCROLL_STATE_DRAGGING: when the user starts dragging, the
                // letter popup hides and, if the keyboard is showing, toggleSoftInput toggles it
                // away.
                if (newState == 1) {
                    TextView textView = BindAppFragment.this.alphabetIndicator;
                    if (textView != null) {
                        textView.setVisibility(View.INVISIBLE);
                    }
                    if (BindAppFragment.this.keyboardVisible) {
                        InputMethodManager inputMethodManager = BindAppFragment.this.inputMethodManager;
                        if (inputMethodManager != null) {
                            inputMethodManager.toggleSoftInput(1, 0);
                        }
                    }
                }
            }
        });
        // The adapter is built over this same shared list, with no copy made here; exitSearch
        // points the adapter back to it after a search.
        this.apps = AppSettings.getInstance().apps;
        // Grid shows four columns and list one; for any other type neither an adapter nor a layout
        // manager is set.
        if (Launcher.instance.getAppListType().equals("GRID_TYPE")) {
            this.layoutManager = new WrapContentGridLayoutManager(this.context, 4);
            this.layoutManager.setOrientation(RecyclerView.VERTICAL);
            this.recyclerView.setLayoutManager(this.layoutManager);
            AppListAdapter gridAdapter = new AppListAdapter(this.context, this.apps, this.screenWidth, "GRID_TYPE", this.gridConfig, this.bindTarget, this.tag);
            this.adapter = gridAdapter;
            this.recyclerView.setAdapter(gridAdapter);
        } else if (Launcher.instance.getAppListType().equals("LIST_TYPE")) {
            this.layoutManager = new WrapContentGridLayoutManager(this.context, 1);
            this.layoutManager.setOrientation(RecyclerView.VERTICAL);
            this.recyclerView.setLayoutManager(this.layoutManager);
            AppListAdapter listAdapter = new AppListAdapter(this.context, this.apps, this.screenWidth, "LIST_TYPE", this.gridConfig, this.bindTarget, this.tag);
            this.adapter = listAdapter;
            this.recyclerView.setAdapter(listAdapter);
        }
        TextView indicatorView = this.alphabetIndicator;
        if (indicatorView != null) {
            indicatorView.setVisibility(View.INVISIBLE);
        }
        List<AppEntry> appsList = this.apps;
        this.sectionLetters = new LinkedHashSet();
        this.sectionIndexes = new LinkedList();
        Pattern digitPattern = Pattern.compile("[0-9]");
        // Remember the first list position of every starting letter; digits share "#"
        if (appsList != null) {
            int sectionCount = 0;
            for (int index = 0; index < appsList.size(); index++) {
                // An empty name goes under "." instead of reaching substring: names Alarm, Apple,
                // 3D, Zoom in that order give sections A at 0, # at 2 and Z at 3.
                String alphabet = appsList.get(index).name.isEmpty() ? "." : appsList.get(index).name.substring(0, 1).toUpperCase();
                if (digitPattern.matcher(alphabet).matches()) {
                    alphabet = "#";
                }
                // add returns false for a letter already seen, so only its first position is kept;
                // sectionCount always equals the list size, so add(sectionCount, ...) appends.
                if (this.sectionLetters.add(alphabet)) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("ALPHABET_SECTION_INDEX", index);
                    hashMap.put("SECTION_ALPHABET", alphabet);
                    this.sectionIndexes.add(sectionCount, hashMap);
                    sectionCount++;
                }
            }
        }
        // Old letters are removed first so the strip has exactly one row per section; each row has
        // weight 1, giving equal heights, which scrollToSection relies on when it divides the
        // strip height by the count.
        this.sideIndex.removeAllViews();
        int sectionIndex = 0;
        while (true) {
            if (sectionIndex >= this.sectionIndexes.size()) {
                // The side index touch listener is attached only after every letter row exists,
                // and then the inflated root is returned.
                this.sideIndex.setOnTouchListener(new SideIndexTouchListener(this));
                return this.rootView;
            }
            TextView letterView = new TextView(this.context);
            letterView.setText(String.valueOf(((HashMap) this.sectionIndexes.get(sectionIndex)).get("SECTION_ALPHABET")));
            letterView.setGravity(Gravity.CENTER);
            AppUtils.styleText(letterView, 11, this.textSizeOffset, this.textColor, this.typeface, Typeface.NORMAL);
            letterView.setTextColor(Color.parseColor("#FFFFFF"));
            letterView.setClickable(false);
            letterView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2, 1.0f));
            this.sideIndex.addView(letterView);
            sectionIndex++;
        }
    }

    @Override
    public final boolean handleBack() {
        Launcher.instance.hideBannerAd();
        // While searching, back only leaves search and reports true; otherwise it reports false.
        if (this.isSearching) {
            exitSearch();
            return true;
        }
        return false;
    }

    /**
     * Undoes SearchOpenClickListener: the adapter goes back to the full list and is set again so
     * the view redraws from it, and the watcher is removed so typing no longer filters; the text
     * is left as is because the next search resets it to empty.
     */
    public final void exitSearch() {
        if (this.adapter != null) {
            this.adapter.apps = this.apps;
            this.recyclerView.setAdapter(this.adapter);
        }
        this.sideIndex.setVisibility(View.VISIBLE);
        this.searchEditText.setVisibility(View.GONE);
        this.searchHint.setVisibility(View.VISIBLE);
        this.searchEditText.clearFocus();
        this.searchIcon.setImageResource(R.drawable.search);
        this.clearIcon.setVisibility(View.GONE);
        TextWatcher textWatcher = this.textWatcher;
        if (textWatcher != null) {
            this.searchEditText.removeTextChangedListener(textWatcher);
        }
        // Toggles only when the keyboard is known to be showing, so the call hides it rather than
        // opening it.
        if (this.keyboardVisible && this.inputMethodManager != null) {
            this.inputMethodManager.toggleSoftInput(1, 0);
        }
        this.isSearching = false;
    }

    @Override
    public final boolean handleHome() {
        AppUtils.dismissDialog();
        return false;
    }

    // Scrolls the list to the first app of the letter under the touch on the side index
    public static void scrollToSection(BindAppFragment bindAppFragment) {
        int height = bindAppFragment.sideIndex.getHeight();
        if (bindAppFragment.sectionLetters != null) {
            // Each letter row gets an equal share: a 1300 px strip with 26 letters gives 50 px
            // rows, and touchY 260 maps to position 5, the sixth letter. With no letters any touch
            // is rejected below because the size is 0.
            double sectionHeight = ((double) height) / bindAppFragment.sectionLetters.size();
            int position = (int) (bindAppFragment.touchY / sectionHeight);
            if (position < 0 || position >= bindAppFragment.sectionLetters.size()) {
                return;
            }
            HashMap hashMap = (HashMap) bindAppFragment.sectionIndexes.get(position);
            int intValue = ((Integer) hashMap.get("ALPHABET_SECTION_INDEX")).intValue();
            String letter = (String) hashMap.get("SECTION_ALPHABET");
            bindAppFragment.alphabetIndicator.setText(letter);
            WrapContentGridLayoutManager wrapContentGridLayoutManager = bindAppFragment.layoutManager;
            // Scrolls so the section's first app sits 8 pixels below the top of the list.
            wrapContentGridLayoutManager.scrollToPositionWithOffset(intValue, 8);
        }
    }
}
