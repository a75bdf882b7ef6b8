package common;

/**
 * Marks the app drawer held in ViewRegistry.allAppsTarget.
 */
public interface AllAppsTarget {
}
