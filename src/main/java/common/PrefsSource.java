package common;

/**
 * Marks a holder of the preferences handed to an activity result callback.
 */
public interface PrefsSource {
}
