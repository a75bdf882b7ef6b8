/*
 * One shared instance collects widget references. Two lists grow through register and
 * registerUpdatable and are created on first use. The single-widget slots are plain fields that
 * callers assign directly. refresh walks only the two lists, so widgets in the single slots are
 * not refreshed by it.
 */
package common;

import java.util.ArrayList;

import app.weather.SpinToggle;
import battery.BatteryTarget;
import brightness.BrightnessTarget;
import clock.ClockTarget;
import display.CalendarTarget;
import quicksettings.Tintable;
import styles.WeatherTarget;
import tint.ColorTarget;

/**
 * Every themed home widget registers here, so that Launcher can push theme colour, font, time,
 * battery, brightness and toggle state to it. Launcher casts each single slot to its concrete
 * widget class.
 */
public final class ViewRegistry {
    /**
     * Created eagerly, so every caller shares the same registry from class load on.
     */
    public static final ViewRegistry instance = new ViewRegistry();
    public final ArrayList iconSlots = new ArrayList();
    public ArrayList<ColorTarget> colorTargets;
    public ArrayList<WeatherTarget> buttonTargets;
    public ArrayList<SpinToggle> extraTargets;
    public ClockTarget clock;
    public BrightnessTarget brightness;
    public BatteryTarget battery;
    public CalendarTarget display;
    public Tintable quickSettings;
    public AllAppsTarget allAppsTarget;

    public void register(ColorTarget target) {
        // The lists stay null until their first registration, which is why refresh checks for null
        // before iterating.
        if (colorTargets == null) {
            colorTargets = new ArrayList<>();
        }
        colorTargets.add(target);
    }

    public void registerUpdatable(WeatherTarget target) {
        if (buttonTargets == null) {
            buttonTargets = new ArrayList<>();
        }
        buttonTargets.add(target);
    }

    /**
     * Reloads the labels, dates and values of every registered widget.
     */
    public void refresh() {
        if (colorTargets != null) {
            for (ColorTarget target : colorTargets) {
                target.refresh();
            }
        }
        if (buttonTargets != null) {
            for (WeatherTarget target : buttonTargets) {
                target.refresh();
            }
        }
    }
}
