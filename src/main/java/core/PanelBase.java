/*
 * A plain holder of panel views and their enter animations, with no behaviour of its own. Each tab
 * has a normal and an active icon view, and each animated section has a matching Animation field,
 * so callers pair fields by name when switching panels.
 */
package core;

import android.view.View;
import android.view.animation.Animation;

import common.ScreenRefs;

/**
 * The home panels that Launcher.onBackPressed switches between. The builder fills the fields when
 * it builds the home screen; Launcher assigns screens before that.
 */
public class PanelBase {
    public ScreenRefs screens;
    /**
     * The widget panel shown at start.
     */
    public View homeView;
    public View musicView;
    /**
     * The frame drawn over the music player.
     */
    public View musicOverlay;
    /**
     * The weather panel.
     */
    public View weatherPanel;
    /**
     * The calendar card.
     */
    public View calendarCard;
    /**
     * The side-strip icons: each tab icon is swapped with its home icon while its panel shows.
     */
    public View musicTab;
    public View musicTabActive;
    public View weatherTab;
    public View weatherTabActive;
    /**
     * The parts of the widget panel that animate in when it shows again.
     */
    public View topSection;
    public View centerSection;
    public View leftSection;
    public View bottomSection;
    /**
     * One animation per section above, in the same order, followed by the music and weather panel
     * animations.
     */
    public Animation topEnterAnim;
    public Animation centerEnterAnim;
    public Animation leftEnterAnim;
    public Animation bottomEnterAnim;
    public Animation musicEnterAnim;
    public Animation weatherEnterAnim;
}
