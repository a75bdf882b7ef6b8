/*
 * Builds a launcher home screen in code. The root layout holds two side strips of tab buttons, a
 * quick-settings bar, a calendar strip and a clock, and a central panel of battery, brightness,
 * dial and app-gauge widgets. It also holds hidden music, glyph, calendar-card and weather panels,
 * and the caller's top layout receives a five-app dock. The constructor first writes a fixed set
 * of icon preferences; createView then sizes each piece from Launcher.instance screen metrics and
 * unit size, calling createMusicPlayerView and createFooterView along the way and registering
 * views with Launcher.viewRegistry. It ends by pointing the PanelBase fields at the built views so
 * showHome and the click listeners can toggle panels; createView must run before showHome, and
 * screens must be set before createView.
 */
package app.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lw.hitechcircuit.launcher2.Launcher;
import com.lw.hitechcircuit.launcher2.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.widgets.ColorCircleView;
import app.widgets.ArcGaugeView;
import app.widgets.AboveZeroBarView;
import app.widgets.ArrowFrameView;
import app.widgets.BatteryView;
import app.widgets.TemperatureView;
import app.widgets.BrightnessView;
import app.widgets.CalendarStripView;
import app.widgets.CalendarView;
import app.widgets.DualTextWidget;
import app.widgets.ClockView;
import app.widgets.GlyphView;
import app.widgets.CornerFrameView;
import app.widgets.CelsiusButtonView;
import app.widgets.MinTempView;
import app.widgets.FillBackgroundView;
import app.widgets.PatternIconView;
import app.widgets.FahrenheitButtonView;
import app.widgets.MaxTempView;
import app.widgets.BelowZeroBarView;
import app.widgets.TitleTextView;
import app.widgets.IconView;
import app.widgets.QuickSettingsWidget;
import app.widgets.ThreeDayWeatherView;

import buttons.IconButtonView;

import config.AppConfig;

import common.AppUtils;
import common.AppGridConfig;
import core.PanelBase;
import common.ViewRegistry;
import common.LauncherPrefs;

import listeners.PanelClickListener;

import apps.AppEntry;

import ui.dial.RotaryDialView;
import ui.dial.SpinnerDialView;

import drawing.DrawUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the built layouts, tab icons and animations in public fields so the click listeners that
 * receive this builder can reach them; the view and animation fields hold nothing until createView
 * assigns them.
 */
public final class HomePanelBuilder extends PanelBase {
    /**
     * Inner weather panel inside footerLayout that holds the temperature bars, three-day view,
     * unit buttons and decorative lines; createFooterView assigns it.
     */
    public RelativeLayout footerPanelLayout;
    /**
     * Full-size panel that wraps leftPanelLayout and starts hidden; createView hands it to
     * PanelBase as musicOverlay, so showHome hides it together with the music view.
     */
    public RelativeLayout glyphPanelLayout;
    public RelativeLayout leftPanelLayout;
    /**
     * Wrapper around screens.musicPlayer returned by createMusicPlayerView; it starts hidden and
     * becomes PanelBase's musicView.
     */
    public RelativeLayout musicPlayerLayout;
    /**
     * Music glyph in the left strip's top button. It shares that button with homeIcon, and the two
     * swap visibility as PanelBase's musicTab and musicTabActive.
     */
    public ImageView musicNodeIcon;
    public ImageView weatherIcon;
    /**
     * Home glyph stacked in the same button as musicNodeIcon and hidden at build time, so only one
     * of the pair shows at once.
     */
    public ImageView homeIcon;
    /**
     * Weather-button counterpart of homeIcon: it starts hidden in the same button as weatherIcon
     * and becomes weatherTabActive.
     */
    public ImageView homeIconHidden;
    /**
     * Screen brightness read once in createView through AppUtils.getScreenBrightness and truncated
     * to int; both brightness step listeners receive this builder along with it.
     */
    public int brightnessLevel;
    /**
     * Each scale animation below grows its view from zero to full size over 300 ms around an
     * absolute pivot in pixels. They differ only in pivot point and start offset, which createView
     * works out from the screen width.
     */
    public ScaleAnimation scaleInAnimation;
    /**
     * The two translate animations share one vertical offset of a third of the screen width, one
     * running toward the view's place and the other away from it.
     */
    public TranslateAnimation slideInAnimation;
    public TranslateAnimation slideOutAnimation;
    public ScaleAnimation centerScaleAnimation;
    public ScaleAnimation centerScaleAnimation2;
    public ScaleAnimation delayedScaleAnimation;
    public ScaleAnimation delayedScaleAnimation2;
    public ScaleAnimation offsetScaleAnimation;
    public ScaleAnimation offsetScaleAnimation2;
    public BrightnessView brightnessView;
    public BatteryView batteryView;
    /**
     * Taken from launcher.slidingLayout in createView; its collapsed height is set there to match
     * the top layout's height.
     */
    public SlidingUpPanelLayout slidingPanel;
    public RelativeLayout rootLayout;
    public RelativeLayout topLayout;
    public RelativeLayout contentLayout;
    public RotaryDialView rotaryDialView;
    public RelativeLayout brightnessContainer;
    public ArcGaugeView arcGaugeView;
    public RelativeLayout rightPanelLayout;
    public RelativeLayout footerLayout;
    public final Context context;
    public final Activity activity;
    /**
     * Preference store: apart from the icon settings written in the constructor, it supplies the
     * animation flag and the shuffle and repeat state, and each weather widget in the footer
     * receives it.
     */
    public final LauncherPrefs weatherSource;

    /**
     * Every construction writes these preferences and replaces whatever was stored: the app name
     * from resources, the white app filter, colouring switched on for white and line icons, and
     * both icon colours set to white hex.
     */
    public HomePanelBuilder(Context context, Activity activity, LauncherPrefs weatherSource) {
        this.context = context;
        this.activity = activity;
        this.weatherSource = weatherSource;
        String configValue = AppConfig.value;
        weatherSource.putStringPref(R.string.pref_key__app_name, context.getString(R.string.app_name));
        weatherSource.setAppFilterName("white_appfilter");
        weatherSource.putBoolPref(R.string.pref_key__is_color_set_on_white_icon, true);
        weatherSource.putBoolPref(R.string.pref_key__is_color_set_on_line_icon, true);
        weatherSource.putStringPref(R.string.pref_key__white_icon_color, "ffffff");
        weatherSource.putStringPref(R.string.pref_key__line_icon_color, "ffffff");
    }

    /**
     * Adds a transparent GlyphView of the given size, drawn with the colour string str, to
     * relativeLayout and registers it. createView uses it for leftPanelLayout and createFooterView
     * for footerPanelLayout; both sizes come from the same three-quarters-minus-margins formula,
     * so at 1080 by 1920 with unit 10 both glyphs are 750 by 962.
     */
    public final void addLaunchedButton(Context context, String str, int width, int height, RelativeLayout relativeLayout) {
        // The GlyphView is built with the same width and height as its layout params, so the drawn
        // size and the laid-out size agree.
        GlyphView glyphView = new GlyphView(context, width, height, str);
        glyphView.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        glyphView.setBackgroundColor(0);
        relativeLayout.addView(glyphView);
        Launcher.viewRegistry.register(glyphView);
    }

    /**
     * Builds the whole home screen tree and returns rootLayout. The topLayout argument must not be
     * null: its layout params and background are set below without a check, and the dock is later
     * added to it through the field. screens must already be assigned, because
     * createMusicPlayerView reads screens.musicPlayer.
     */
    public final RelativeLayout createView(RelativeLayout topLayout) {
        // Sizes below are fractions of screenWidth, screenHeight or unitSize from
        // Launcher.instance. The worked numbers in these comments assume a 1080 by 1920 screen
        // with unitSize 10.
        Context context = this.context;
        RelativeLayout layout = this.rootLayout = new RelativeLayout(context);
        // The root is exactly one screen wide, so the horizontal offsets used below are measured
        // against that width.
        layout.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, -1));
        if (topLayout != null) {
            this.topLayout = topLayout;
        }
        Launcher launcher = Launcher.instance;
        this.slidingPanel = launcher.slidingLayout;
        int width = launcher.screenWidth;
        int height = launcher.screenHeight;
        int margin = launcher.unitSize;
        Typeface typeface = launcher.getTypeface();
        String themeColor = Launcher.instance.getThemeColor();
        // Ten percent of the height, 192 at 1920. The sliding panel's collapsed height on the
        // following lines uses the same formula, so the dock layout and the collapsed panel line
        // up.
        int topHeight = Launcher.instance.screenHeight * 10 / 100;
        topLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, topHeight));
        // Color.parseColor reads "#AARRGGBB", so the 00 prefix makes this colour fully
        // transparent; the theme colour must be six hex digits or parseColor throws.
        topLayout.setBackgroundColor(Color.parseColor("#00" + Launcher.instance.getThemeColor()));
        this.slidingPanel.setPanelHeight(Launcher.instance.screenHeight * 10 / 100);
        this.slidingPanel.setBackgroundColor(Color.parseColor("#00" + Launcher.instance.getThemeColor()));
        int sixthWidth = width / 6;
        float sixthWidthF = sixthWidth;
        // Pivot at (sixthWidth, sixthWidth), 180 by 180 at width 1080, which is the centre of the
        // 360-wide rotary dial that showHome animates with it.
        this.scaleInAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, sixthWidthF, sixthWidthF);
        this.scaleInAnimation.setInterpolator(new LinearInterpolator());
        this.scaleInAnimation.setDuration(300L);
        int twoThirdsWidth = width * 2 / 3;
        // panelWidth is two thirds of the width minus a quarter of that: 720 - 180 = 540 at width
        // 1080, so halfPanelWidth is 270. This value is the battery and brightness width, and its
        // half is the pivot x for those widgets.
        int panelWidth = twoThirdsWidth - twoThirdsWidth / 4;
        int halfPanelWidth = panelWidth / 2;
        int eighthWidth = width / 8;
        float eighthWidthF = eighthWidth;
        float halfPanelWidthF = halfPanelWidth;
        // Pivot (270, 135) with a 200 ms delay; showHome plays it on the battery view.
        this.delayedScaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, halfPanelWidthF, eighthWidthF);
        this.delayedScaleAnimation.setInterpolator(new LinearInterpolator());
        this.delayedScaleAnimation.setDuration(300L);
        this.delayedScaleAnimation.setStartOffset(200L);
        int tenthWidth = width / 10;
        float tenthWidthF = tenthWidth;
        // Same x pivot but y at a tenth of the width, (270, 108); showHome plays it on the
        // brightness container, also after 200 ms.
        this.delayedScaleAnimation2 = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, halfPanelWidthF, tenthWidthF);
        this.delayedScaleAnimation2.setInterpolator(new LinearInterpolator());
        this.delayedScaleAnimation2.setDuration(300L);
        this.delayedScaleAnimation2.setStartOffset(200L);
        int fourMargins = margin * 4;
        // Pivot x is moved right by four units, (310, 108), and the delay is 100 ms; showHome
        // plays it on the arc gauge, so the gauge appears between the dial and the battery and
        // brightness widgets.
        this.offsetScaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, halfPanelWidth + fourMargins, tenthWidthF);
        this.offsetScaleAnimation.setInterpolator(new LinearInterpolator());
        this.offsetScaleAnimation.setDuration(300L);
        this.offsetScaleAnimation.setStartOffset(100L);
        // Pivot (180, 135) with a 100 ms delay.
        this.offsetScaleAnimation2 = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, sixthWidthF, eighthWidthF);
        this.offsetScaleAnimation2.setInterpolator(new LinearInterpolator());
        this.offsetScaleAnimation2.setDuration(300L);
        this.offsetScaleAnimation2.setStartOffset(100L);
        int halfWidth = width / 2;
        float halfWidthF = halfWidth;
        // screenHeight / 2 is integer division done before the float conversion, so an odd height
        // loses half a pixel; at 1920 the pivot is (540, 960), the screen centre.
        float halfHeightF = Launcher.instance.screenHeight / 2;
        this.centerScaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, halfWidthF, halfHeightF);
        this.centerScaleAnimation.setInterpolator(new LinearInterpolator());
        this.centerScaleAnimation.setDuration(300L);
        float halfHeightF2 = Launcher.instance.screenHeight / 2;
        this.centerScaleAnimation2 = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, halfWidthF, halfHeightF2);
        this.centerScaleAnimation2.setInterpolator(new LinearInterpolator());
        this.centerScaleAnimation2.setDuration(300L);
        int negativeWidth = -width;
        // Integer division happens first: -1080 / 3 = -360.0.
        float slideOffset = negativeWidth / 3;
        // x moves from 0 to 1 pixel while y moves from -360 to 1, so the view slides down from a
        // third of a screen width above its place; slideOutAnimation runs the same y path in
        // reverse.
        this.slideInAnimation = new TranslateAnimation(0.0f, 1.0f, slideOffset, 1.0f);
        this.slideInAnimation.setInterpolator(new LinearInterpolator());
        this.slideInAnimation.setDuration(300L);
        this.slideOutAnimation = new TranslateAnimation(0.0f, 1.0f, 1.0f, slideOffset);
        this.slideOutAnimation.setInterpolator(new LinearInterpolator());
        this.slideOutAnimation.setDuration(300L);

        int doubleHeight = height * 2;
        // Each side strip is a sixth of the width and two thirds of the height: 180 by 1280 at
        // 1080 by 1920.
        int patternHeight = doubleHeight / 3;
        PatternIconView patternIconView = new PatternIconView(context, themeColor, sixthWidth, patternHeight);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(sixthWidth, patternHeight);
        patternIconView.setLayoutParams(layoutParams);
        layoutParams.addRule(15);
        // panelY, four units (40), is the shared vertical offset for both side strips, the
        // calendar card, the content panel and the glyph panel, so their tops stay level.
        float panelY = fourMargins;
        patternIconView.setY(panelY);
        // Alpha 00, so the strip's view background is fully transparent.
        patternIconView.setBackgroundColor(Color.parseColor("#00FF00FF"));
        Launcher.viewRegistry.register(patternIconView);
        // Button offsets inside the strip: x = 180 / 50 = 3, y = 1280 / 9 = 142; each button is a
        // ninth of the width, 120 square.
        int buttonX = sixthWidth / 50;
        int buttonY = patternHeight / 9;
        String buttonColor = Launcher.instance.getThemeColor();
        int buttonSize = width / 9;
        IconButtonView iconButton = new IconButtonView(context, buttonColor, buttonSize, buttonSize);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        iconButton.setLayoutParams(layoutParams2);
        layoutParams2.addRule(14);
        iconButton.setBackgroundColor(0);
        float buttonXF = buttonX;
        iconButton.setX(buttonXF);
        float buttonYF = buttonY;
        iconButton.setY(buttonYF);
        Launcher.viewRegistry.register(iconButton);
        int musicIconPadding = Launcher.instance.unitSize;
        this.musicNodeIcon = new ImageView(context);
        // Tab icons are a seventh of the width, 154 square, inside a 120-square button; the
        // padding of one unit (or two for quotes and notes) insets the drawable.
        int iconSize = width / 7;
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(iconSize, iconSize);
        layoutParams3.addRule(13);
        this.musicNodeIcon.setLayoutParams(layoutParams3);
        this.musicNodeIcon.setBackgroundColor(0);
        this.musicNodeIcon.setPadding(musicIconPadding, musicIconPadding, musicIconPadding, musicIconPadding);
        // The music and home glyphs are added to the same button, with home hidden, so a listener
        // only flips visibility to swap tabs.
        iconButton.addView(this.musicNodeIcon);
        this.musicNodeIcon.setImageResource(R.drawable.music_node);
        int homeIconPadding = Launcher.instance.unitSize;
        this.homeIcon = new ImageView(context);
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(iconSize, iconSize);
        layoutParams4.addRule(13);
        this.homeIcon.setLayoutParams(layoutParams4);
        this.homeIcon.setBackgroundColor(0);
        this.homeIcon.setPadding(homeIconPadding, homeIconPadding, homeIconPadding, homeIconPadding);
        this.homeIcon.setVisibility(View.GONE);
        iconButton.addView(this.homeIcon);
        this.homeIcon.setImageResource(R.drawable.home);
        // The listener receives the builder so it can reach the panels and icons held in this
        // object's fields.
        iconButton.setOnClickListener(new MusicNodeClickListener(this));
        patternIconView.addView(iconButton);
        // Unary minus binds before division: -1280 / 9 = -142 after truncation toward zero, the
        // mirror of the top button's +142.
        int bottomButtonY = -patternHeight / 9;
        String quotesColor = Launcher.instance.getThemeColor();
        IconButtonView iconButton2 = new IconButtonView(context, quotesColor, buttonSize, buttonSize);
        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        iconButton2.setLayoutParams(layoutParams5);
        layoutParams5.addRule(14);
        layoutParams5.addRule(12);
        iconButton2.setBackgroundColor(0);
        iconButton2.setX(buttonXF);
        float bottomButtonYF = bottomButtonY;
        iconButton2.setY(bottomButtonYF);
        Launcher.viewRegistry.register(iconButton2);
        // Quotes and notes icons get two units of padding, 20 px, against one unit for the music
        // and weather icons, so they draw smaller inside the same 154 square.
        int quotesPadding = Launcher.instance.unitSize * 2;
        ImageView imageView3 = new ImageView(context);
        RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(iconSize, iconSize);
        layoutParams6.addRule(13);
        imageView3.setLayoutParams(layoutParams6);
        imageView3.setBackgroundColor(0);
        imageView3.setPadding(quotesPadding, quotesPadding, quotesPadding, quotesPadding);
        iconButton2.addView(imageView3);
        imageView3.setImageResource(R.drawable.quotes);
        // Unlike the music and weather listeners, this one gets no reference to the builder.
        iconButton2.setOnClickListener(new QuotesClickListener());
        patternIconView.addView(iconButton2);
        this.rootLayout.addView(patternIconView);

        // The right strip repeats the left strip's construction, adds a right-side alignment rule
        // and turns the whole strip 180 degrees so its pattern mirrors the left one.
        PatternIconView patternIconView2 = new PatternIconView(context, themeColor, sixthWidth, patternHeight);
        RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams(sixthWidth, patternHeight);
        patternIconView2.setLayoutParams(layoutParams7);
        layoutParams7.addRule(15);
        layoutParams7.addRule(11);
        patternIconView2.setRotation(180.0f);
        patternIconView2.setY(panelY);
        patternIconView2.setBackgroundColor(Color.parseColor("#00FF00FF"));
        Launcher.viewRegistry.register(patternIconView2);
        String notesColor = Launcher.instance.getThemeColor();
        IconButtonView iconButton3 = new IconButtonView(context, notesColor, buttonSize, buttonSize);
        RelativeLayout.LayoutParams layoutParams8 = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        iconButton3.setLayoutParams(layoutParams8);
        layoutParams8.addRule(14);
        iconButton3.setBackgroundColor(0);
        iconButton3.setX(buttonXF);
        iconButton3.setY(buttonYF);
        // Counter-rotates the button so it stands upright inside the turned strip. Because the
        // strip turns about its centre, this button, placed with the top offset, shows near the
        // strip's bottom and iconButton4 near its top.
        iconButton3.setRotation(-180.0f);
        Launcher.viewRegistry.register(iconButton3);
        int notesPadding = Launcher.instance.unitSize * 2;
        ImageView imageView4 = new ImageView(context);
        RelativeLayout.LayoutParams layoutParams9 = new RelativeLayout.LayoutParams(iconSize, iconSize);
        layoutParams9.addRule(13);
        imageView4.setLayoutParams(layoutParams9);
        imageView4.setBackgroundColor(0);
        imageView4.setPadding(notesPadding, notesPadding, notesPadding, notesPadding);
        iconButton3.addView(imageView4);
        imageView4.setImageResource(R.drawable.notes);
        iconButton3.setOnClickListener(new NotesClickListener());
        patternIconView2.addView(iconButton3);
        String weatherColor = Launcher.instance.getThemeColor();
        IconButtonView iconButton4 = new IconButtonView(context, weatherColor, buttonSize, buttonSize);
        RelativeLayout.LayoutParams layoutParams10 = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        iconButton4.setLayoutParams(layoutParams10);
        layoutParams10.addRule(12);
        layoutParams10.addRule(14);
        iconButton4.setBackgroundColor(0);
        iconButton4.setX(buttonXF);
        iconButton4.setY(bottomButtonYF);
        iconButton4.setRotation(-180.0f);
        Launcher.viewRegistry.register(iconButton4);
        int weatherIconPadding = Launcher.instance.unitSize;
        this.weatherIcon = new ImageView(context);
        RelativeLayout.LayoutParams layoutParams11 = new RelativeLayout.LayoutParams(iconSize, iconSize);
        layoutParams11.addRule(13);
        this.weatherIcon.setLayoutParams(layoutParams11);
        this.weatherIcon.setBackgroundColor(0);
        this.weatherIcon.setPadding(weatherIconPadding, weatherIconPadding, weatherIconPadding, weatherIconPadding);
        iconButton4.addView(this.weatherIcon);
        this.weatherIcon.setImageResource(R.drawable.set_weather_icon_white);
        int hiddenHomePadding = Launcher.instance.unitSize;
        // Second home glyph, hidden at the start, sharing the weather button so the weather
        // listener can swap it with weatherIcon.
        this.homeIconHidden = new ImageView(context);
        RelativeLayout.LayoutParams hiddenHomeParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        hiddenHomeParams.addRule(13);
        this.homeIconHidden.setLayoutParams(hiddenHomeParams);
        this.homeIconHidden.setBackgroundColor(0);
        this.homeIconHidden.setPadding(hiddenHomePadding, hiddenHomePadding, hiddenHomePadding, hiddenHomePadding);
        this.homeIconHidden.setVisibility(View.GONE);
        iconButton4.addView(this.homeIconHidden);
        this.homeIconHidden.setImageResource(R.drawable.home);
        iconButton4.setOnClickListener(new WeatherClickListener(this));
        patternIconView2.addView(iconButton4);
        this.rootLayout.addView(patternIconView2);

        Launcher barLauncher = Launcher.instance;
        // The quick-settings bar is 45 percent of the width by 10 percent of the height, 486 by
        // 192.
        int barWidth = barLauncher.screenWidth * 45 / 100;
        int barHeight = barLauncher.screenHeight * 10 / 100;
        String barColor = Launcher.instance.getThemeColor();
        QuickSettingsWidget weatherSourceBar = new QuickSettingsWidget(context, barWidth, barHeight, barColor);
        RelativeLayout.LayoutParams layoutParams12 = new RelativeLayout.LayoutParams(barWidth, barHeight);
        weatherSourceBar.setLayoutParams(layoutParams12);
        // doubleHeight / 100 is integer division: 3840 / 100 = 38 px from the top.
        weatherSourceBar.setY(doubleHeight / 100);
        layoutParams12.addRule(11);
        weatherSourceBar.setBackgroundColor(0);
        this.rootLayout.addView(weatherSourceBar);
        // Stored in the registry's quickSettings slot instead of being passed to register.
        Launcher.viewRegistry.quickSettings = weatherSourceBar;
        int quarterWidth = width / 4;
        // Content and glyph panels are a width and a quarter tall: 1080 + 270 = 1350.
        int panelHeight = width + quarterWidth;
        // The arrow frames are a fifteenth of the width tall, 72 px; the calendar strip below
        // reuses this height and sits one frame-height down.
        int arrowHeight = width / 15;
        ArrowFrameView arrowFrameView = new ArrowFrameView(context, themeColor, width, arrowHeight);
        RelativeLayout.LayoutParams layoutParams13 = new RelativeLayout.LayoutParams(width, arrowHeight);
        arrowFrameView.setLayoutParams(layoutParams13);
        layoutParams13.addRule(10);
        arrowFrameView.setBackgroundColor(0);
        arrowFrameView.setRotation(180.0f);
        this.rootLayout.addView(arrowFrameView);
        Launcher.viewRegistry.register(arrowFrameView);
        // Invisible 135-square tap target inside the top arrow frame, shifted left by an eighth of
        // the width (-135); its listener gets the builder so it can act on the calendar card.
        View toggleView = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams14 = new RelativeLayout.LayoutParams(eighthWidth, eighthWidth);
        toggleView.setLayoutParams(layoutParams14);
        layoutParams14.addRule(11);
        toggleView.setBackgroundColor(0);
        toggleView.setX(negativeWidth / 8);
        arrowFrameView.addView(toggleView);
        toggleView.setOnClickListener(new CalendarCardClickListener(this));
        // Half the width by 72, placed at y = 72 so it starts directly under the 72-high arrow
        // frame; stored as the registry's display view.
        CalendarStripView calendarView2 = new CalendarStripView(context, halfWidth, arrowHeight, themeColor, typeface, this.activity);
        RelativeLayout.LayoutParams layoutParams15 = new RelativeLayout.LayoutParams(halfWidth, arrowHeight);
        calendarView2.setLayoutParams(layoutParams15);
        layoutParams15.addRule(10);
        calendarView2.setBackgroundColor(0);
        calendarView2.setY(arrowHeight);
        this.rootLayout.addView(calendarView2);
        Launcher.viewRegistry.display = calendarView2;
        // Clock is a quarter by a tenth of the width, 270 by 108, placed a fifteenth of the height
        // down, 128 px.
        ClockView clockView = new ClockView(context, quarterWidth, tenthWidth, typeface);
        clockView.setLayoutParams(new RelativeLayout.LayoutParams(quarterWidth, tenthWidth));
        clockView.setGravity(Gravity.CENTER_VERTICAL);
        clockView.setBackgroundColor(0);
        clockView.setY(Launcher.instance.screenHeight / 15);
        this.rootLayout.addView(clockView);
        Launcher.viewRegistry.clock = clockView;

        int thirdWidth = width / 3;
        // Calendar card size: half the width by a third plus four units, 540 by 400. It starts
        // hidden and becomes PanelBase's calendarCard.
        int cardHeight = thirdWidth + fourMargins;
        this.rightPanelLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams16 = new RelativeLayout.LayoutParams(halfWidth, cardHeight);
        this.rightPanelLayout.setLayoutParams(layoutParams16);
        // Opaque black, unlike the transparent backgrounds used elsewhere.
        this.rightPanelLayout.setBackgroundColor(Color.BLACK);
        this.rightPanelLayout.setVisibility(View.GONE);
        this.rightPanelLayout.setY(panelY);
        CornerFrameView homeCardView = new CornerFrameView(context, themeColor, halfWidth, cardHeight);
        homeCardView.setLayoutParams(new RelativeLayout.LayoutParams(halfWidth, cardHeight));
        homeCardView.setBackgroundColor(0);
        this.rightPanelLayout.addView(homeCardView);
        Launcher.viewRegistry.register(homeCardView);
        // The inner calendar is four units smaller in each direction, 500 by 360. With its
        // centring rule that leaves two units of frame on each side inside the CornerFrameView.
        int innerWidth = halfWidth - fourMargins;
        int innerHeight = cardHeight - fourMargins;
        Typeface cardTypeface = Launcher.instance.getTypeface();
        CalendarView cardInnerView = new CalendarView(context, innerWidth, innerHeight, themeColor, cardTypeface);
        RelativeLayout.LayoutParams layoutParams17 = new RelativeLayout.LayoutParams(innerWidth, innerHeight);
        cardInnerView.setLayoutParams(layoutParams17);
        layoutParams17.addRule(13);
        cardInnerView.setBackgroundColor(0);
        homeCardView.addView(cardInnerView);
        Launcher.viewRegistry.register(cardInnerView);
        this.rootLayout.addView(this.rightPanelLayout);

        // The home panel that showHome reveals: full width by 1350, moved down by panelY like the
        // other panels.
        this.contentLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams18 = new RelativeLayout.LayoutParams(width, panelHeight);
        this.contentLayout.setLayoutParams(layoutParams18);
        layoutParams18.addRule(13);
        this.contentLayout.setBackgroundColor(0);
        this.contentLayout.setY(panelY);
        this.contentLayout.setVisibility(View.VISIBLE);
        // Battery view is 540 by 60 percent of that, 324, and is lifted by 30 percent of the
        // width, to y = -324.
        int batteryY = negativeWidth * 30 / 100;
        int batteryHeight = panelWidth * 60 / 100;
        String batteryColor = Launcher.instance.getThemeColor();
        Typeface batteryTypeface = Launcher.instance.getTypeface();
        this.batteryView = new BatteryView(context, panelWidth, batteryHeight, batteryColor, batteryTypeface);
        RelativeLayout.LayoutParams layoutParams19 = new RelativeLayout.LayoutParams(panelWidth, batteryHeight);
        this.batteryView.setLayoutParams(layoutParams19);
        layoutParams19.addRule(13);
        this.batteryView.setBackgroundColor(0);
        // zero is a float so the float overloads of setX and setY are used.
        float zero = 0;
        this.batteryView.setX(zero);
        this.batteryView.setY(batteryY);
        ViewRegistry viewRegistry = Launcher.viewRegistry;
        viewRegistry.battery = this.batteryView;
        this.contentLayout.addView(this.batteryView);
        this.brightnessContainer = new RelativeLayout(context);
        // The brightness strip is 540 by a third of two thirds of the width, 240, and sits a
        // quarter width (270) down before the 180-degree turn.
        int brightnessHeight = twoThirdsWidth / 3;
        RelativeLayout.LayoutParams layoutParams20 = new RelativeLayout.LayoutParams(panelWidth, brightnessHeight);
        this.brightnessContainer.setLayoutParams(layoutParams20);
        layoutParams20.addRule(13);
        this.brightnessContainer.setY(quarterWidth);
        // The step buttons below are placed in brightnessView coordinates; this turn of the
        // container flips them along with the bar.
        this.brightnessContainer.setRotation(180.0f);
        this.brightnessContainer.setBackgroundColor(Color.parseColor("#00FF0000"));
        this.contentLayout.addView(this.brightnessContainer);
        String brightnessColor = Launcher.instance.getThemeColor();
        Typeface brightnessTypeface = Launcher.instance.getTypeface();
        this.brightnessView = new BrightnessView(context, brightnessColor, panelWidth, brightnessHeight, brightnessTypeface);
        RelativeLayout.LayoutParams layoutParams21 = new RelativeLayout.LayoutParams(panelWidth, brightnessHeight);
        this.brightnessView.setLayoutParams(layoutParams21);
        layoutParams21.addRule(13);
        this.brightnessView.setY(zero);
        this.brightnessView.setX(zero);
        this.brightnessView.setBackgroundColor(Color.parseColor("#00FF0000"));
        Launcher.viewRegistry.brightness = this.brightnessView;
        // stepPadding is margin * 3 / 2 = 15, and each step button is a twelfth of the width, 90
        // square.
        int stepPadding = margin * 3 / 2;
        RelativeLayout addLayout = new RelativeLayout(context);
        int stepButtonSize = width / 12;
        RelativeLayout.LayoutParams layoutParams22 = new RelativeLayout.LayoutParams(stepButtonSize, stepButtonSize);
        addLayout.setLayoutParams(layoutParams22);
        addLayout.setBackgroundColor(0);
        // The add button sits 15 px left of the bar's edge and 168 px down (240 - 72), near the
        // bar's far end.
        addLayout.setX(-margin * 3 / 2);
        float stepButtonY = brightnessHeight - arrowHeight;
        addLayout.setY(stepButtonY);
        this.brightnessView.addView(addLayout);
        ImageView imageView6 = new ImageView(context);
        // The image reuses its container's LayoutParams object, so a change to one changes the
        // other; the minus button does the same with layoutParams23.
        imageView6.setLayoutParams(layoutParams22);
        imageView6.setPadding(stepPadding, stepPadding, stepPadding, stepPadding);
        imageView6.setImageResource(R.drawable.add);
        addLayout.addView(imageView6, 0);
        // Read once, before both step listeners are created, so each listener starts from this
        // stored level.
        this.brightnessLevel = (int) AppUtils.getScreenBrightness();
        // The content resolver and window are fetched once and handed to both step listeners.
        ContentResolver contentResolver = context.getContentResolver();
        Window window = this.activity.getWindow();
        imageView6.setOnClickListener(new BrightnessUpClickListener(this, context, contentResolver, window));
        RelativeLayout minusLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams23 = new RelativeLayout.LayoutParams(stepButtonSize, stepButtonSize);
        minusLayout.setLayoutParams(layoutParams23);
        minusLayout.setBackgroundColor(0);
        // The minus button sits at 540 - 1080 / 18 = 480, so the two step buttons sit near
        // opposite ends of the 540-wide bar.
        minusLayout.setX(panelWidth - width / 18);
        minusLayout.setY(stepButtonY);
        this.brightnessView.addView(minusLayout);
        ImageView imageView7 = new ImageView(context);
        imageView7.setLayoutParams(layoutParams23);
        imageView7.setImageResource(R.drawable.minus_white);
        imageView7.setPadding(stepPadding, stepPadding, stepPadding, stepPadding);
        // The minus image is turned 45 degrees inside its container.
        imageView7.setRotation(45.0f);
        minusLayout.addView(imageView7, 0);
        imageView7.setOnClickListener(new BrightnessDownClickListener(this, context, contentResolver, window));
        // brightnessView joins its container only after both step buttons are attached to it.
        this.brightnessContainer.addView(this.brightnessView);
        // The dial is a third of the width, 360 square, centred in the content panel.
        this.rotaryDialView = new RotaryDialView(context, themeColor, thirdWidth, thirdWidth);
        RelativeLayout.LayoutParams layoutParams24 = new RelativeLayout.LayoutParams(thirdWidth, thirdWidth);
        this.rotaryDialView.setLayoutParams(layoutParams24);
        layoutParams24.addRule(13);
        this.rotaryDialView.setBackgroundColor(0);
        Launcher.viewRegistry.register(this.rotaryDialView);
        // Reads the animation flag, defaulting to true when it was never stored, and passes it
        // into the spinner.
        boolean animationEnabled = this.weatherSource.getBoolPref(R.string.pref_key__animation_status, true);
        // The spinner's pivot (180, 180) is half of its 360 size, its centre.
        SpinnerDialView spinnerDialView = new SpinnerDialView(context, themeColor, thirdWidth, thirdWidth, animationEnabled, sixthWidthF, sixthWidthF);
        spinnerDialView.setLayoutParams(new RelativeLayout.LayoutParams(thirdWidth, thirdWidth));
        spinnerDialView.setBackgroundColor(0);
        this.rotaryDialView.addView(spinnerDialView);
        Launcher.viewRegistry.register(spinnerDialView);
        ViewRegistry spinnerRegistry = Launcher.viewRegistry;
        // The registry list is created on first use; each createView call appends another spinner
        // to it, and the list is not cleared here.
        if (spinnerRegistry.extraTargets == null) {
            spinnerRegistry.extraTargets = new ArrayList<>();
        }
        spinnerRegistry.extraTargets.add(spinnerDialView);
        this.contentLayout.addView(this.rotaryDialView);
        this.rootLayout.addView(this.contentLayout);

        this.glyphPanelLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams25 = new RelativeLayout.LayoutParams(width, panelHeight);
        this.glyphPanelLayout.setLayoutParams(layoutParams25);
        layoutParams25.addRule(13);
        this.glyphPanelLayout.setBackgroundColor(0);
        this.glyphPanelLayout.setY(panelY);
        this.glyphPanelLayout.setVisibility(View.GONE);
        // Glyph area: 1080 * 3 / 4 - 60 = 750 wide and 1350 * 3 / 4 - 50 = 962 tall (1012 after
        // truncation, minus 50).
        int glyphWidth = width * 3 / 4 - margin * 6;
        int glyphHeight = panelHeight * 3 / 4 - margin * 5;
        this.leftPanelLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams26 = new RelativeLayout.LayoutParams(glyphWidth, glyphHeight);
        this.leftPanelLayout.setLayoutParams(layoutParams26);
        layoutParams26.addRule(13);
        this.leftPanelLayout.setBackgroundColor(0);
        this.glyphPanelLayout.addView(this.leftPanelLayout);
        addLaunchedButton(context, themeColor, glyphWidth, glyphHeight, this.leftPanelLayout);
        this.rootLayout.addView(this.glyphPanelLayout);
        Launcher musicLauncher = Launcher.instance;
        // Children added later draw above earlier ones, so the music and weather panels sit over
        // the glyph panel and the content panel.
        this.rootLayout.addView(createMusicPlayerView(context, musicLauncher.screenWidth, musicLauncher.screenHeight, musicLauncher.getThemeColor(), Launcher.instance.unitSize));
        this.rootLayout.addView(createFooterView(this.context, width, panelHeight, margin, themeColor));

        // The dock uses list positions 0 to 4 and the arc gauge positions 5 to 8, so these nine
        // icons follow the order of Launcher.instance.appList.
        List<AppEntry> appsList = Launcher.instance.appList;
        String footerColor = Launcher.instance.getThemeColor();
        int footerWidth = Launcher.instance.screenWidth;
        // A second arrow frame, full width by 72, added to the top layout instead of the root.
        ArrowFrameView arrowFrameView2 = new ArrowFrameView(context, footerColor, footerWidth, footerWidth / 15);
        int footerParamsWidth = Launcher.instance.screenWidth;
        RelativeLayout.LayoutParams layoutParams27 = new RelativeLayout.LayoutParams(footerParamsWidth, footerParamsWidth / 15);
        arrowFrameView2.setLayoutParams(layoutParams27);
        layoutParams27.addRule(12);
        arrowFrameView2.setBackgroundColor(0);
        this.topLayout.addView(arrowFrameView2);
        Launcher.viewRegistry.register(arrowFrameView2);
        Launcher dockLauncher = Launcher.instance;
        // Dock icons are a tenth of the width, 108, and square because the height factor is 100 /
        // 100.
        int dockIconSize = dockLauncher.screenWidth * 10 / 100;
        int dockMargin = dockLauncher.unitSize;
        int dockIconHeight = dockIconSize * 100 / 100;
        // Each icon's x offset goes through createItemConfig as columnOffset. At 108 px and unit
        // 10 the five offsets are 0, 189 + 30 - 5 = 214, 432 - 20 + 30 - 3 = 439, 594 + 30 = 624
        // and 189 + 624 = 813.
        AppGridConfig createItemConfig = createItemConfig(dockIconSize, dockIconHeight, dockMargin, 0);
        this.topLayout.addView(AppUtils.createAppIcon(appsList, 0, createItemConfig));
        int secondIconOffset = dockIconSize * 2 - dockIconSize / 4;
        int threeMargins = dockMargin * 3;
        AppGridConfig createItemConfig2 = createItemConfig(dockIconSize, dockIconHeight, secondIconOffset + threeMargins - dockMargin / 2, 0);
        this.topLayout.addView(AppUtils.createAppIcon(appsList, 1, createItemConfig2));
        AppGridConfig createItemConfig3 = createItemConfig(dockIconSize, dockIconHeight, dockIconSize * 4 - dockMargin * 2 + threeMargins - dockMargin / 3, 0);
        this.topLayout.addView(AppUtils.createAppIcon(appsList, 2, createItemConfig3));
        int fourthIconX = dockIconSize * 11 / 2 + threeMargins;
        AppGridConfig createItemConfig4 = createItemConfig(dockIconSize, dockIconHeight, fourthIconX, 0);
        this.topLayout.addView(AppUtils.createAppIcon(appsList, 3, createItemConfig4));
        AppGridConfig createItemConfig5 = createItemConfig(dockIconSize, dockIconHeight, dockIconSize * 7 / 4 + fourthIconX, 0);
        this.topLayout.addView(AppUtils.createAppIcon(appsList, 4, createItemConfig5));
        Typeface titleTypeface = Launcher.instance.getTypeface();
        // The title cell is an eighth by a seventh of the width, 135 by 154, with padding of a
        // fifth of a unit (2 px); PanelClickListener gets the builder and the value 1.
        TitleTextView titleTextView = new TitleTextView(context, titleTypeface);
        int titleScreenWidth = Launcher.instance.screenWidth;
        RelativeLayout.LayoutParams layoutParams28 = new RelativeLayout.LayoutParams(titleScreenWidth / 8, titleScreenWidth / 7);
        titleTextView.setLayoutParams(layoutParams28);
        layoutParams28.addRule(11);
        layoutParams28.addRule(15);
        int titlePadding = dockMargin / 5;
        titleTextView.setPadding(titlePadding, titlePadding, titlePadding, titlePadding);
        titleTextView.setGravity(Gravity.CENTER);
        this.topLayout.addView(titleTextView);
        titleTextView.setBackgroundColor(0);
        Launcher.viewRegistry.register(titleTextView);
        titleTextView.setOnClickListener(new PanelClickListener(this, 1));

        Launcher gaugeLauncher = Launcher.instance;
        int gaugeScreenWidth = gaugeLauncher.screenWidth;
        int gaugeThird = gaugeScreenWidth / 3;
        // The gauge is two thirds of the width by a third of that, 720 by 240, moved down by three
        // units plus a third of the width: 30 + 360 = 390.
        int gaugeY = gaugeLauncher.unitSize * 3 + gaugeThird;
        int gaugeWidth = gaugeScreenWidth * 2 / 3;
        int gaugeHeight = gaugeWidth / 3;
        String gaugeColor = Launcher.instance.getThemeColor();
        this.arcGaugeView = new ArcGaugeView(context, gaugeColor, gaugeWidth, gaugeHeight);
        RelativeLayout.LayoutParams layoutParams29 = new RelativeLayout.LayoutParams(gaugeWidth, gaugeHeight);
        this.arcGaugeView.setLayoutParams(layoutParams29);
        layoutParams29.addRule(13);
        // The gauge is turned 180 degrees, and gaugeLayout below is turned -180 with the same size
        // and centring, so the icons added to gaugeLayout stand upright.
        this.arcGaugeView.setRotation(180.0f);
        this.arcGaugeView.setY(gaugeY);
        this.arcGaugeView.setBackgroundColor(Color.parseColor("#00FF0000"));
        Launcher.viewRegistry.register(this.arcGaugeView);
        int gaugeIconSize = gaugeScreenWidth / 9;
        int gaugeIconHeight = gaugeIconSize * 100 / 100;
        RelativeLayout gaugeLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams30 = new RelativeLayout.LayoutParams(gaugeWidth, gaugeHeight);
        gaugeLayout.setLayoutParams(layoutParams30);
        layoutParams30.addRule(13);
        gaugeLayout.setRotation(-180.0f);
        this.arcGaugeView.addView(gaugeLayout);
        // The outer icons sit a fifth of an icon in, x = 24, at y = 240 - 240 = 0. The inner icons
        // sit at x = 40 + 120 = 160, with their y taken from DrawUtils.fraction.
        int outerIconX = gaugeIconSize / 5;
        int outerIconY = gaugeHeight - gaugeIconSize * 2;
        gaugeLayout.addView(AppUtils.createAppIcon(appsList, 5, createItemConfig(gaugeIconSize, gaugeIconHeight, outerIconX, outerIconY)));
        int innerIconX = gaugeIconSize / 3 + gaugeIconSize;
        int innerIconY = DrawUtils.fraction(gaugeIconSize, 3, 2, gaugeHeight);
        gaugeLayout.addView(AppUtils.createAppIcon(appsList, 6, createItemConfig(gaugeIconSize, gaugeIconHeight, innerIconX, innerIconY)));
        // Centres the settings button: 720 / 2 - 120 / 2 = 300.
        float settingsX = gaugeWidth / 2 - gaugeIconSize / 2;
        float settingsY = DrawUtils.fraction(gaugeIconSize, 120, 100, gaugeHeight);
        int settingsMargin = Launcher.instance.unitSize;
        String settingsColor = Launcher.instance.getThemeColor();
        IconButtonView iconButton5 = new IconButtonView(context, settingsColor, gaugeIconSize, gaugeIconSize);
        iconButton5.setLayoutParams(new RelativeLayout.LayoutParams(gaugeIconSize, gaugeIconSize));
        iconButton5.setBackgroundColor(0);
        iconButton5.setX(settingsX);
        iconButton5.setY(settingsY);
        // Turned again inside the counter-rotated layout, so the settings button keeps the gauge's
        // own orientation.
        iconButton5.setRotation(180.0f);
        Launcher.viewRegistry.register(iconButton5);
        ImageView imageView8 = new ImageView(context);
        imageView8.setImageResource(R.drawable.settings);
        RelativeLayout.LayoutParams layoutParams31 = new RelativeLayout.LayoutParams(gaugeIconSize, gaugeIconSize);
        layoutParams31.addRule(13);
        imageView8.setLayoutParams(layoutParams31);
        int settingsPadding = settingsMargin * 2;
        imageView8.setPadding(settingsPadding, settingsPadding, settingsPadding, settingsPadding);
        imageView8.setBackgroundColor(0);
        iconButton5.addView(imageView8);
        iconButton5.setOnClickListener(new SettingsClickListener());
        gaugeLayout.addView(iconButton5);
        // Right-hand icons mirror the left ones about the centre: 720 - 160 - 120 = 440 and 720 -
        // 24 - 120 = 576, which leaves the same 160 and 24 px gaps to the right edge.
        gaugeLayout.addView(AppUtils.createAppIcon(appsList, 7, createItemConfig(gaugeIconSize, gaugeIconHeight, gaugeWidth - innerIconX - gaugeIconSize, innerIconY)));
        gaugeLayout.addView(AppUtils.createAppIcon(appsList, 8, createItemConfig(gaugeIconSize, gaugeIconHeight, gaugeWidth - outerIconX - gaugeIconSize, outerIconY)));
        // Added last, so the gauge draws over the battery, brightness and dial views in the
        // content panel.
        this.contentLayout.addView(this.arcGaugeView);
        // The panels, tab icons and animations that the side-strip listeners and
        // Launcher.onBackPressed switch between.
        this.homeView = this.contentLayout;
        this.musicView = this.musicPlayerLayout;
        this.musicOverlay = this.glyphPanelLayout;
        this.weatherPanel = this.footerLayout;
        this.calendarCard = this.rightPanelLayout;
        this.musicTab = this.musicNodeIcon;
        this.musicTabActive = this.homeIcon;
        this.weatherTab = this.weatherIcon;
        this.weatherTabActive = this.homeIconHidden;
        this.topSection = this.batteryView;
        this.centerSection = this.rotaryDialView;
        this.leftSection = this.brightnessContainer;
        this.bottomSection = this.arcGaugeView;
        // With these pairs showHome starts the dial at once, the gauge after 100 ms and the
        // battery and brightness views after 200 ms, each running 300 ms.
        this.topEnterAnim = this.delayedScaleAnimation;
        this.centerEnterAnim = this.scaleInAnimation;
        this.leftEnterAnim = this.delayedScaleAnimation2;
        this.bottomEnterAnim = this.offsetScaleAnimation;
        this.musicEnterAnim = this.centerScaleAnimation;
        this.weatherEnterAnim = this.centerScaleAnimation2;
        return this.rootLayout;
    }

    /**
     * Shows the home widgets again in place of the music or weather panel, with the tab icons
     * swapped back, as Launcher.onBackPressed does.
     */
    public final void showHome() {
        // Must follow createView, which assigns each PanelBase field used here.
        this.musicTabActive.setVisibility(View.GONE);
        this.musicTab.setVisibility(View.VISIBLE);
        this.weatherTab.setVisibility(View.VISIBLE);
        this.weatherTabActive.setVisibility(View.GONE);
        this.homeView.setVisibility(View.VISIBLE);
        this.musicView.setVisibility(View.GONE);
        this.musicOverlay.setVisibility(View.GONE);
        this.weatherPanel.setVisibility(View.GONE);
        // All four animations start in this call; their own start offsets produce the staggered
        // reveal.
        this.topSection.startAnimation(this.topEnterAnim);
        this.centerSection.startAnimation(this.centerEnterAnim);
        this.leftSection.startAnimation(this.leftEnterAnim);
        this.bottomSection.startAnimation(this.bottomEnterAnim);
    }

    /**
     * Returns a new AppGridConfig for one app icon. The width and height become the cell size, and
     * x and y become columnOffset and rowOffset. The rest is either fixed (95 and 70 percentages,
     * labels off, folder size 80, search and edit flags on) or read from Launcher.instance
     * (padding, font, typeface, secondary colour). Callers therefore never share one config
     * object.
     */
    public final AppGridConfig createItemConfig(int width, int height, int x, int y) {
        AppGridConfig itemConfig = new AppGridConfig();
        itemConfig.itemWidth = width;
        itemConfig.itemHeight = height;
        Launcher launcher = Launcher.instance;
        itemConfig.padding = launcher.unitSize;
        itemConfig.iconSizePer = 95;
        itemConfig.iconShapePer = 95;
        itemConfig.iconPaddingX = 70;
        itemConfig.iconPaddingY = 70;
        itemConfig.fontSize = launcher.getFontSize();
        itemConfig.fontColor = "FFFFFF";
        itemConfig.typeface = Launcher.instance.getTypeface();
        itemConfig.iconColor = Launcher.instance.secondaryColor;
        itemConfig.showLabels = false;
        itemConfig.columnOffset = x;
        itemConfig.rowOffset = y;
        itemConfig.folderSize = 80;
        itemConfig.textSizes = null;
        itemConfig.searchMode = true;
        itemConfig.editMode = true;
        return itemConfig;
    }

    /**
     * Wraps the shared screens.musicPlayer view in a new hidden layout and lays out its parts; str
     * is the theme colour in hex and margin the unit size. The player's child views are reused
     * across calls, so this method resets their size, position and text each time.
     */
    public final RelativeLayout createMusicPlayerView(Context context, int width, int height, String str, int margin) {
        this.musicPlayerLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, -1);
        this.musicPlayerLayout.setLayoutParams(layoutParams);
        this.musicPlayerLayout.setBackgroundColor(Color.parseColor("#00FF0000"));
        this.musicPlayerLayout.setVisibility(View.GONE);
        View playerView = this.screens.musicPlayer;
        int screenWidth = Launcher.instance.screenWidth;
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(screenWidth, -1);
        layoutParams2.addRule(13);
        playerView.setLayoutParams(layoutParams2);
        playerView.setBackgroundColor(0);
        // A view can have only one parent and addView throws otherwise, so a rebuild first
        // detaches the player from the wrapper made by an earlier call.
        if (playerView.getParent() != null) {
            ((ViewGroup) playerView.getParent()).removeView(playerView);
        }
        this.musicPlayerLayout.addView(playerView);
        View musicBaseView = this.screens.musicPlayer.getMusicBaseView();
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(-1, -1);
        layoutParams3.addRule(13);
        musicBaseView.setLayoutParams(layoutParams3);
        musicBaseView.setBackgroundColor(0);
        View musicSongListBackView = this.screens.musicPlayer.getMusicSongListBackView();
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(-1, -1);
        layoutParams4.addRule(13);
        musicSongListBackView.setLayoutParams(layoutParams4);
        int sideMargin = Launcher.instance.unitSize;
        TextView songNameView = this.screens.musicPlayer.getSongNameView();
        // The song and singer labels are 60 percent of the width, 648 px. They sit above the
        // centre at -1080 * 18 / 100 = -194 and -1080 * 13 / 100 = -140.
        int textWidth = width * 60 / 100;
        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(textWidth, -2);
        songNameView.setLayoutParams(layoutParams5);
        layoutParams5.addRule(13);
        int textPadding = sideMargin / 2;
        songNameView.setPadding(textPadding, textPadding, textPadding, textPadding);
        int negativeWidth = -width;
        songNameView.setY(negativeWidth * 18 / 100);
        songNameView.setText(context.getResources().getString(R.string.Unknown));
        songNameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        songNameView.setMarqueeRepeatLimit(5000);
        songNameView.setSingleLine(true);
        // A marquee only scrolls while its TextView is selected, so both labels are selected here;
        // setSingleLine keeps the text on one scrolling line.
        songNameView.setSelected(true);
        songNameView.setGravity(Gravity.CENTER);
        songNameView.setMaxLines(1);
        songNameView.setTextColor(Color.WHITE);
        // textSize is a width fraction, 1080 / 80 = 13, handed to styleText with the launcher font
        // size and white text.
        int textSize = width / 80;
        AppUtils.styleText(songNameView, textSize, Launcher.instance.getFontSize(), "FFFFFF", Launcher.instance.getTypeface(), 0);
        TextView singerNameView = this.screens.musicPlayer.getSingerNameView();
        RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(textWidth, -2);
        singerNameView.setLayoutParams(layoutParams6);
        layoutParams6.addRule(13);
        singerNameView.setPadding(textPadding, textPadding, textPadding, textPadding);
        singerNameView.setY(negativeWidth * 13 / 100);
        singerNameView.setText(context.getResources().getString(R.string.Unknown));
        singerNameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        singerNameView.setMarqueeRepeatLimit(5000);
        singerNameView.setSingleLine(true);
        singerNameView.setSelected(true);
        singerNameView.setGravity(Gravity.CENTER);
        singerNameView.setMaxLines(1);
        singerNameView.setTextColor(Color.WHITE);
        AppUtils.styleText(singerNameView, textSize, Launcher.instance.getFontSize(), "FFFFFF", Launcher.instance.getTypeface(), 0);
        // The seek bar is 60 percent of the label width, 388 by four units (40). Its top is at 960
        // + 135 - 20 = 1075, half a bar height above the line half a screen plus one big button
        // down.
        int halfHeight = height * 50 / 100;
        int bigButtonSize = width / 8;
        int seekBarHeight = Launcher.instance.unitSize * 4;
        int seekBarWidth = textWidth * 60 / 100;
        RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams(seekBarWidth, seekBarHeight);
        this.screens.musicPlayer.getSeekBarView().setLayoutParams(layoutParams7);
        layoutParams7.addRule(14);
        View seekBarView = this.screens.musicPlayer.getSeekBarView();
        float seekBarY = halfHeight + bigButtonSize - seekBarHeight / 2;
        seekBarView.setY(seekBarY);
        int timeWidth = textWidth / 6;
        TextView songStartTimeView = this.screens.musicPlayer.getSongStartTimeView();
        RelativeLayout.LayoutParams layoutParams8 = new RelativeLayout.LayoutParams(timeWidth, seekBarHeight);
        songStartTimeView.setLayoutParams(layoutParams8);
        layoutParams8.addRule(14);
        songStartTimeView.setGravity(Gravity.CENTER);
        songStartTimeView.setText("00:00");
        songStartTimeView.setTextColor(Color.WHITE);
        songStartTimeView.setMaxLines(1);
        songStartTimeView.setEllipsize(TextUtils.TruncateAt.END);
        int halfSeekBarWidth = seekBarWidth / 2;
        // timeOffset is half a label plus half the bar, 54 + 194 = 248. With the labels and bar
        // centred the same way, the start label ends exactly at the bar's left end and the end
        // label begins at its right end.
        int timeOffset = timeWidth / 2 + halfSeekBarWidth;
        songStartTimeView.setX(-timeOffset);
        songStartTimeView.setTypeface(Launcher.instance.getTypeface());
        songStartTimeView.setY(seekBarY);
        TextView songEndTimeView = this.screens.musicPlayer.getSongEndTimeView();
        RelativeLayout.LayoutParams layoutParams9 = new RelativeLayout.LayoutParams(timeWidth, seekBarHeight);
        songEndTimeView.setLayoutParams(layoutParams9);
        layoutParams9.addRule(14);
        songEndTimeView.setGravity(Gravity.CENTER);
        songEndTimeView.setText("00:00");
        songEndTimeView.setTextColor(Color.WHITE);
        songEndTimeView.setMaxLines(1);
        songEndTimeView.setEllipsize(TextUtils.TruncateAt.END);
        songEndTimeView.setX(timeOffset);
        songEndTimeView.setTypeface(Launcher.instance.getTypeface());
        songEndTimeView.setY(seekBarY);
        Launcher launcher = Launcher.instance;
        // The upper-row buttons are a ninth of the width, 120 square, with one unit of padding
        // around their icons.
        int smallButtonSize = launcher.screenWidth / 9;
        int smallButtonPadding = launcher.unitSize;
        // The player's button containers persist between builds. They are cleared before being
        // refilled so a second build does not stack a second IconButtonView and icon on top of the
        // first.
        this.screens.musicPlayer.getShuffleButtonView().removeAllViews();
        RelativeLayout shuffleButtonView = this.screens.musicPlayer.getShuffleButtonView();
        RelativeLayout.LayoutParams layoutParams10 = new RelativeLayout.LayoutParams(smallButtonSize, smallButtonSize);
        shuffleButtonView.setLayoutParams(layoutParams10);
        layoutParams10.addRule(15);
        // Row positions are width percentages truncated to int first: left x = 237, right x = 723
        // and upper row y = -302. The lower row (play, previous, next) uses y = 410.
        float leftButtonX = width * 22 / 100;
        shuffleButtonView.setX(leftButtonX);
        float topRowY = negativeWidth * 28 / 100;
        shuffleButtonView.setY(topRowY);
        shuffleButtonView.setBackgroundColor(0);
        IconButtonView iconButton = new IconButtonView(context, str, smallButtonSize, smallButtonSize);
        iconButton.setLayoutParams(new RelativeLayout.LayoutParams(smallButtonSize, smallButtonSize));
        iconButton.setBackgroundColor(0);
        shuffleButtonView.addView(iconButton);
        Launcher.viewRegistry.register(iconButton);
        ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams layoutParams11 = new RelativeLayout.LayoutParams(smallButtonSize, smallButtonSize);
        imageView.setLayoutParams(layoutParams11);
        layoutParams11.addRule(13);
        imageView.setPadding(smallButtonPadding, smallButtonPadding, smallButtonPadding, smallButtonPadding);
        imageView.setImageResource(R.drawable.shuffel_image);
        // The shuffle icon is added to the container after its button, so it draws over the
        // button; the repeat icon is placed the same way.
        shuffleButtonView.addView(imageView);
        // The stored shuffle and repeat modes show from the start, tinted as their click listeners
        // tint them.
        if (this.weatherSource.isShuffle()) {
            imageView.setColorFilter(Color.parseColor("#" + str));
        }
        this.screens.musicPlayer.getRepeatButtonView().removeAllViews();
        RelativeLayout repeatButtonView = this.screens.musicPlayer.getRepeatButtonView();
        RelativeLayout.LayoutParams layoutParams12 = new RelativeLayout.LayoutParams(smallButtonSize, smallButtonSize);
        repeatButtonView.setLayoutParams(layoutParams12);
        layoutParams12.addRule(15);
        float rightButtonX = width * 67 / 100;
        repeatButtonView.setX(rightButtonX);
        repeatButtonView.setY(topRowY);
        repeatButtonView.setBackgroundColor(0);
        IconButtonView iconButton2 = new IconButtonView(context, str, smallButtonSize, smallButtonSize);
        iconButton2.setLayoutParams(new RelativeLayout.LayoutParams(smallButtonSize, smallButtonSize));
        iconButton2.setBackgroundColor(0);
        repeatButtonView.addView(iconButton2);
        Launcher.viewRegistry.register(iconButton2);
        ImageView imageView2 = new ImageView(context);
        RelativeLayout.LayoutParams layoutParams13 = new RelativeLayout.LayoutParams(smallButtonSize, smallButtonSize);
        imageView2.setLayoutParams(layoutParams13);
        layoutParams13.addRule(13);
        imageView2.setPadding(smallButtonPadding, smallButtonPadding, smallButtonPadding, smallButtonPadding);
        imageView2.setImageResource(R.drawable.repeate_image);
        repeatButtonView.addView(imageView2);
        if (this.weatherSource.isRepeat()) {
            imageView2.setColorFilter(Color.parseColor("#" + str));
        }
        // The songs-list button sits at the centre of the upper row, between shuffle and repeat.
        // Its icon goes inside the IconButtonView instead of beside it.
        this.screens.musicPlayer.getSongsListButtonView().removeAllViews();
        RelativeLayout songsListButtonView = this.screens.musicPlayer.getSongsListButtonView();
        RelativeLayout.LayoutParams layoutParams14 = new RelativeLayout.LayoutParams(smallButtonSize, smallButtonSize);
        songsListButtonView.setLayoutParams(layoutParams14);
        layoutParams14.addRule(13);
        songsListButtonView.setX(0.0f);
        songsListButtonView.setY(topRowY);
        songsListButtonView.setBackgroundColor(0);
        IconButtonView iconButton3 = new IconButtonView(context, str, smallButtonSize, smallButtonSize);
        iconButton3.setLayoutParams(new RelativeLayout.LayoutParams(smallButtonSize, smallButtonSize));
        iconButton3.setBackgroundColor(0);
        songsListButtonView.addView(iconButton3);
        Launcher.viewRegistry.register(iconButton3);
        ImageView imageView3 = new ImageView(context);
        RelativeLayout.LayoutParams layoutParams15 = new RelativeLayout.LayoutParams(smallButtonSize, smallButtonSize);
        imageView3.setLayoutParams(layoutParams15);
        layoutParams15.addRule(13);
        imageView3.setPadding(smallButtonPadding, smallButtonPadding, smallButtonPadding, smallButtonPadding);
        imageView3.setImageResource(R.drawable.playlist);
        iconButton3.addView(imageView3);
        this.screens.musicPlayer.getPlayButtonView().removeAllViews();
        RelativeLayout playButtonView = this.screens.musicPlayer.getPlayButtonView();
        RelativeLayout.LayoutParams layoutParams16 = new RelativeLayout.LayoutParams(bigButtonSize, bigButtonSize);
        playButtonView.setLayoutParams(layoutParams16);
        layoutParams16.addRule(13);
        playButtonView.setX(0.0f);
        float bottomRowY = width * 38 / 100;
        playButtonView.setY(bottomRowY);
        playButtonView.setBackgroundColor(0);
        IconButtonView iconButton4 = new IconButtonView(context, str, bigButtonSize, bigButtonSize);
        iconButton4.setLayoutParams(new RelativeLayout.LayoutParams(bigButtonSize, bigButtonSize));
        iconButton4.setBackgroundColor(0);
        playButtonView.addView(iconButton4);
        Launcher.viewRegistry.register(iconButton4);
        // The play icon is three quarters of the big button, 101 px, with half a unit (5 px) of
        // padding.
        int playPadding = margin * 50 / 100;
        ImageView imageView4 = new ImageView(context);
        int playIconSize = bigButtonSize * 3 / 4;
        RelativeLayout.LayoutParams layoutParams17 = new RelativeLayout.LayoutParams(playIconSize, playIconSize);
        imageView4.setLayoutParams(layoutParams17);
        layoutParams17.addRule(13);
        imageView4.setImageResource(R.drawable.play);
        imageView4.setPadding(playPadding, playPadding, playPadding, playPadding);
        iconButton4.addView(imageView4, 0);
        this.screens.musicPlayer.getPreviousButtonView().removeAllViews();
        RelativeLayout previousButtonView = this.screens.musicPlayer.getPreviousButtonView();
        RelativeLayout.LayoutParams layoutParams18 = new RelativeLayout.LayoutParams(bigButtonSize, bigButtonSize);
        previousButtonView.setLayoutParams(layoutParams18);
        layoutParams18.addRule(15);
        previousButtonView.setX(leftButtonX);
        previousButtonView.setY(bottomRowY);
        previousButtonView.setBackgroundColor(0);
        IconButtonView iconButton5 = new IconButtonView(context, str, bigButtonSize, bigButtonSize);
        iconButton5.setLayoutParams(new RelativeLayout.LayoutParams(bigButtonSize, bigButtonSize));
        iconButton5.setBackgroundColor(0);
        // Inserting at index 0 puts the button first among the container's children; the previous
        // and next icons are a twentieth of the width, 54 px.
        previousButtonView.addView(iconButton5, 0);
        Launcher.viewRegistry.register(iconButton5);
        ImageView imageView5 = new ImageView(context);
        int skipIconSize = width / 20;
        RelativeLayout.LayoutParams layoutParams19 = new RelativeLayout.LayoutParams(skipIconSize, skipIconSize);
        imageView5.setLayoutParams(layoutParams19);
        layoutParams19.addRule(13);
        imageView5.setImageResource(R.drawable.previous);
        iconButton5.addView(imageView5, 0);
        this.screens.musicPlayer.getNextButtonView().removeAllViews();
        RelativeLayout nextButtonView = this.screens.musicPlayer.getNextButtonView();
        RelativeLayout.LayoutParams layoutParams20 = new RelativeLayout.LayoutParams(bigButtonSize, bigButtonSize);
        nextButtonView.setLayoutParams(layoutParams20);
        layoutParams20.addRule(15);
        nextButtonView.setX(rightButtonX);
        nextButtonView.setY(bottomRowY);
        nextButtonView.setBackgroundColor(0);
        IconButtonView iconButton6 = new IconButtonView(context, str, bigButtonSize, bigButtonSize);
        iconButton6.setLayoutParams(new RelativeLayout.LayoutParams(bigButtonSize, bigButtonSize));
        iconButton6.setBackgroundColor(0);
        nextButtonView.addView(iconButton6, 0);
        Launcher.viewRegistry.register(iconButton6);
        ImageView imageView6 = new ImageView(context);
        RelativeLayout.LayoutParams layoutParams21 = new RelativeLayout.LayoutParams(skipIconSize, skipIconSize);
        imageView6.setLayoutParams(layoutParams21);
        layoutParams21.addRule(13);
        imageView6.setImageResource(R.drawable.next);
        iconButton6.addView(imageView6, 0);
        // The album frame is a quarter of the width, 270 square, moved down an eighth of itself
        // (33). Its ring stroke is a quarter unit (2) and the cropped image inside is 90 percent
        // of the frame (243).
        int albumSize = width * 25 / 100;
        this.screens.musicPlayer.getAlbumButtonView().removeAllViews();
        RelativeLayout albumButtonView = this.screens.musicPlayer.getAlbumButtonView();
        RelativeLayout.LayoutParams layoutParams22 = new RelativeLayout.LayoutParams(albumSize, albumSize);
        albumButtonView.setLayoutParams(layoutParams22);
        layoutParams22.addRule(13);
        albumButtonView.setY(albumSize / 8);
        albumButtonView.setBackgroundColor(0);
        int albumStroke = Launcher.instance.unitSize / 4;
        ColorCircleView albumFrameView = new ColorCircleView(context, albumSize, albumSize, str, albumStroke);
        RelativeLayout.LayoutParams layoutParams23 = new RelativeLayout.LayoutParams(albumSize, albumSize);
        layoutParams23.addRule(13);
        albumFrameView.setLayoutParams(layoutParams23);
        albumFrameView.setBackgroundColor(0);
        albumButtonView.addView(albumFrameView);
        Launcher.viewRegistry.register(albumFrameView);
        ImageView imageView7 = new ImageView(context);
        int albumImageSize = albumSize * 90 / 100;
        RelativeLayout.LayoutParams layoutParams24 = new RelativeLayout.LayoutParams(albumImageSize, albumImageSize);
        layoutParams24.addRule(13);
        imageView7.setLayoutParams(layoutParams24);
        imageView7.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView7.setAdjustViewBounds(true);
        imageView7.setImageResource(R.drawable.music_node);
        albumFrameView.addView(imageView7);
        return this.musicPlayerLayout;
    }

    /**
     * Builds the hidden weather panel that PanelBase uses as weatherPanel, full width by the
     * height passed in (1350 from createView). Weather-driven widgets go through
     * registerUpdatable, while frames and lines go through register.
     */
    public final RelativeLayout createFooterView(Context context, int width, int height, int margin, String str) {
        this.footerLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        this.footerLayout.setLayoutParams(layoutParams);
        layoutParams.addRule(13);
        this.footerLayout.setBackgroundColor(0);
        int fourMargins = margin * 4;
        float fourMarginsF = fourMargins;
        this.footerLayout.setY(fourMarginsF);
        this.footerLayout.setVisibility(View.GONE);
        // The same inner-size formula as the glyph panel, 750 by 962, so both hidden panels frame
        // the same area.
        int innerWidth = width * 3 / 4 - margin * 6;
        int fiveMargins = margin * 5;
        int innerHeight = height * 3 / 4 - fiveMargins;
        this.footerPanelLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(innerWidth, innerHeight);
        this.footerPanelLayout.setLayoutParams(layoutParams2);
        layoutParams2.addRule(13);
        this.footerPanelLayout.setBackgroundColor(0);
        this.footerLayout.addView(this.footerPanelLayout);
        Typeface typeface = Launcher.instance.getTypeface();
        // The two temperature bars are a quarter by an eighth of the width, 270 by 135, at y =
        // 154. The below-zero bar is on the left and the above-zero bar on the right.
        int gaugeWidth = width / 4;
        int gaugeHeight = width / 8;
        BelowZeroBarView temperatureGauge = new BelowZeroBarView(context, gaugeWidth, gaugeHeight, str, typeface, this.weatherSource);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(gaugeWidth, gaugeHeight);
        temperatureGauge.setLayoutParams(layoutParams3);
        layoutParams3.addRule(15);
        temperatureGauge.setBackgroundColor(0);
        float gaugeY = width / 7;
        temperatureGauge.setY(gaugeY);
        Launcher.viewRegistry.registerUpdatable(temperatureGauge);
        this.footerPanelLayout.addView(temperatureGauge);
        AboveZeroBarView arcGaugeView2 = new AboveZeroBarView(context, gaugeWidth, gaugeHeight, str, Launcher.instance.getTypeface(), this.weatherSource);
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(gaugeWidth, gaugeHeight);
        arcGaugeView2.setLayoutParams(layoutParams4);
        layoutParams4.addRule(15);
        layoutParams4.addRule(11);
        arcGaugeView2.setBackgroundColor(0);
        arcGaugeView2.setY(gaugeY);
        Launcher.viewRegistry.registerUpdatable(arcGaugeView2);
        this.footerPanelLayout.addView(arcGaugeView2);
        int weatherWidth = width / 2;
        int weatherHeight = width / 6;
        // The three-day view is 540 by 180. Dividers at 180 and 360, a third of its width apart,
        // cut it into three equal columns; each divider is a quarter unit (2 px) wide and starts
        // two units down.
        int lineSpacing = weatherWidth / 3;
        ThreeDayWeatherView weatherView = new ThreeDayWeatherView(context, weatherWidth, weatherHeight, Launcher.instance.getTypeface(), this.weatherSource);
        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(weatherWidth, weatherHeight);
        weatherView.setLayoutParams(layoutParams5);
        layoutParams5.addRule(14);
        weatherView.setY(fourMarginsF);
        weatherView.setBackgroundColor(0);
        Launcher.viewRegistry.registerUpdatable(weatherView);
        // A 540-by-40 frame laid across the top of the three-day view.
        IconView weatherFrameView = new IconView(context, str, weatherWidth, fourMargins);
        weatherFrameView.setLayoutParams(new RelativeLayout.LayoutParams(weatherWidth, fourMargins));
        weatherFrameView.setBackgroundColor(0);
        weatherView.addView(weatherFrameView);
        Launcher.viewRegistry.register(weatherFrameView);
        FillBackgroundView lineView = new FillBackgroundView(context, str);
        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(margin / 4, weatherHeight);
        lineView.setLayoutParams(lineParams);
        lineView.setX(lineSpacing);
        float twoMargins = margin * 2;
        lineView.setY(twoMargins);
        lineView.setBackgroundColor(Color.parseColor("#00" + str));
        weatherView.addView(lineView);
        Launcher.viewRegistry.register(lineView);
        FillBackgroundView lineView2 = new FillBackgroundView(context, str);
        // The second divider reuses lineParams, so a change to that object resizes both dividers.
        lineView2.setLayoutParams(lineParams);
        lineView2.setX(lineSpacing * 2);
        lineView2.setY(twoMargins);
        lineView2.setBackgroundColor(Color.parseColor("#00" + str));
        weatherView.addView(lineView2);
        Launcher.viewRegistry.register(lineView2);
        this.footerPanelLayout.addView(weatherView);
        // The unit buttons are a tenth of the width, 108 square, and sit two units up from the
        // bottom. The Celsius button is three units in from the left, the Fahrenheit button three
        // units in from the right.
        int cornerSize = width / 10;
        int negativeMargin = -margin;
        CelsiusButtonView leftCornerWidget = new CelsiusButtonView(context, Launcher.instance.getThemeColor(), cornerSize, cornerSize, Launcher.instance.getTypeface(), this.weatherSource);
        RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(cornerSize, cornerSize);
        leftCornerWidget.setLayoutParams(layoutParams6);
        layoutParams6.addRule(12);
        float cornerY = negativeMargin * 2;
        leftCornerWidget.setY(cornerY);
        leftCornerWidget.setX(margin * 3);
        leftCornerWidget.setBackgroundColor(0);
        Launcher.viewRegistry.registerUpdatable(leftCornerWidget);
        this.footerPanelLayout.addView(leftCornerWidget);
        FahrenheitButtonView rightCornerWidget = new FahrenheitButtonView(context, Launcher.instance.getThemeColor(), cornerSize, cornerSize, Launcher.instance.getTypeface(), this.weatherSource);
        RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams(cornerSize, cornerSize);
        rightCornerWidget.setLayoutParams(layoutParams7);
        layoutParams7.addRule(12);
        layoutParams7.addRule(11);
        rightCornerWidget.setY(cornerY);
        rightCornerWidget.setX(margin * -3);
        rightCornerWidget.setBackgroundColor(0);
        Launcher.viewRegistry.registerUpdatable(rightCornerWidget);
        this.footerPanelLayout.addView(rightCornerWidget);
        float negativeMarginF = negativeMargin;
        // The temperature view is 135 square, centred along the bottom and lifted by one unit.
        TemperatureView bottomCenterWidget = new TemperatureView(context, Launcher.instance.getThemeColor(), gaugeHeight, gaugeHeight, Launcher.instance.getTypeface(), this.weatherSource);
        RelativeLayout.LayoutParams layoutParams8 = new RelativeLayout.LayoutParams(gaugeHeight, gaugeHeight);
        bottomCenterWidget.setLayoutParams(layoutParams8);
        layoutParams8.addRule(12);
        layoutParams8.addRule(14);
        bottomCenterWidget.setBackgroundColor(0);
        bottomCenterWidget.setX(0.0f);
        bottomCenterWidget.setY(negativeMarginF);
        Launcher.viewRegistry.registerUpdatable(bottomCenterWidget);
        this.footerPanelLayout.addView(bottomCenterWidget);
        // The centre info widget is the inner width minus four units, 710, by a sixth of that,
        // 118.
        int centerWidth = innerWidth - fourMargins;
        int centerHeight = centerWidth / 6;
        DualTextWidget centerInfoWidget = new DualTextWidget(this.context, centerWidth, centerHeight, Launcher.instance.getTypeface(), this.weatherSource);
        RelativeLayout.LayoutParams layoutParams9 = new RelativeLayout.LayoutParams(centerWidth, centerHeight);
        centerInfoWidget.setLayoutParams(layoutParams9);
        layoutParams9.addRule(13);
        centerInfoWidget.setBackgroundColor(0);
        Launcher.viewRegistry.registerUpdatable(centerInfoWidget);
        this.footerPanelLayout.addView(centerInfoWidget);
        // Min and max views are 40 percent of the inner width by a sixth of it, 300 by 125, and
        // are lifted by a fifth of the inner width (150). They sit two units in from the left and
        // right edges.
        int infoWidth = innerWidth * 40 / 100;
        int infoHeight = innerWidth / 6;
        MinTempView leftInfoWidget = new MinTempView(context, infoWidth, infoHeight, str, Launcher.instance.getTypeface(), this.weatherSource);
        RelativeLayout.LayoutParams layoutParams10 = new RelativeLayout.LayoutParams(infoWidth, infoHeight);
        leftInfoWidget.setLayoutParams(layoutParams10);
        layoutParams10.addRule(15);
        float infoY = -innerWidth / 5;
        leftInfoWidget.setY(infoY);
        leftInfoWidget.setX(twoMargins);
        leftInfoWidget.setBackgroundColor(0);
        this.footerPanelLayout.addView(leftInfoWidget);
        Launcher.viewRegistry.registerUpdatable(leftInfoWidget);
        MaxTempView rightInfoWidget = new MaxTempView(context, infoWidth, infoHeight, str, Launcher.instance.getTypeface(), this.weatherSource);
        RelativeLayout.LayoutParams layoutParams11 = new RelativeLayout.LayoutParams(infoWidth, infoHeight);
        rightInfoWidget.setLayoutParams(layoutParams11);
        layoutParams11.addRule(15);
        layoutParams11.addRule(11);
        rightInfoWidget.setY(infoY);
        rightInfoWidget.setX(cornerY);
        rightInfoWidget.setBackgroundColor(0);
        this.footerPanelLayout.addView(rightInfoWidget);
        Launcher.viewRegistry.registerUpdatable(rightInfoWidget);
        // The glyph is added after the weather widgets, so it draws over them.
        addLaunchedButton(context, str, innerWidth, innerHeight, this.footerPanelLayout);
        RelativeLayout lineLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams12 = new RelativeLayout.LayoutParams(innerWidth, cornerSize);
        lineLayout.setLayoutParams(layoutParams12);
        layoutParams12.addRule(14);
        layoutParams12.addRule(12);
        // This strip is 750 by 108 along the bottom, lifted eight units (80).
        lineLayout.setY(margin * -8);
        lineLayout.setBackgroundColor(0);
        this.footerPanelLayout.addView(lineLayout);
        FillBackgroundView lineView3 = new FillBackgroundView(context, str);
        // margin / 6 is 1 px at unit 10; a unit size below 6 gives 0 and these lines take no
        // space.
        int lineThickness = margin / 6;
        lineView3.setLayoutParams(new RelativeLayout.LayoutParams(gaugeWidth, lineThickness));
        float marginF = margin;
        lineView3.setY(marginF);
        lineView3.setX(marginF);
        lineView3.setBackgroundColor(Color.parseColor("#00" + str));
        lineLayout.addView(lineView3);
        Launcher.viewRegistry.register(lineView3);
        FillBackgroundView lineView4 = new FillBackgroundView(context, str);
        RelativeLayout.LayoutParams layoutParams13 = new RelativeLayout.LayoutParams(lineThickness, cornerSize);
        lineView4.setLayoutParams(layoutParams13);
        layoutParams13.addRule(13);
        lineView4.setY(marginF);
        // The two slanted strokes mirror each other: x = -25 turned -20 degrees and x = +25 turned
        // +20 degrees. Between them they join the 270-wide horizontal lines at the two ends.
        lineView4.setX(negativeMargin * 5 / 2);
        lineView4.setRotation(-20.0f);
        lineView4.setBackgroundColor(Color.parseColor("#00" + str));
        lineLayout.addView(lineView4);
        Launcher.viewRegistry.register(lineView4);
        FillBackgroundView lineView5 = new FillBackgroundView(context, str);
        RelativeLayout.LayoutParams layoutParams14 = new RelativeLayout.LayoutParams(gaugeWidth, lineThickness);
        lineView5.setLayoutParams(layoutParams14);
        layoutParams14.addRule(11);
        lineView5.setY(marginF);
        lineView5.setX(negativeMarginF);
        lineView5.setBackgroundColor(Color.parseColor("#00" + str));
        lineLayout.addView(lineView5);
        Launcher.viewRegistry.register(lineView5);
        FillBackgroundView lineView6 = new FillBackgroundView(context, str);
        RelativeLayout.LayoutParams layoutParams15 = new RelativeLayout.LayoutParams(lineThickness, cornerSize);
        lineView6.setLayoutParams(layoutParams15);
        layoutParams15.addRule(13);
        lineView6.setY(marginF);
        lineView6.setX(fiveMargins / 2);
        lineView6.setRotation(20.0f);
        lineView6.setBackgroundColor(Color.parseColor("#00" + str));
        lineLayout.addView(lineView6);
        Launcher.viewRegistry.register(lineView6);
        return this.footerLayout;
    }
}
