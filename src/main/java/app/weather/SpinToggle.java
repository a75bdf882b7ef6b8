/*
 * Declares one call that switches an implementer's self-driven spinning on or off.
 */
package app.weather;

/**
 * A dial that can turn on its own; ViewRegistry.extraTargets holds them for the animation setting.
 */
public interface SpinToggle {
    void setSpinning(boolean spinning);
}
