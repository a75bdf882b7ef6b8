package brightness;

/**
 * Marks the brightness dial held in ViewRegistry.brightness.
 */
public interface BrightnessTarget {
}
