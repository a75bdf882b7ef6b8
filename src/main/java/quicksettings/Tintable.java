package quicksettings;

/**
 * Marks the quick-settings toggles held in ViewRegistry.quickSettings.
 */
public interface Tintable {
}
