/*
 * Implemented by pages that react to the back and home keys.
 */
package common;

/**
 * Takes back and home presses for the page on top. True means the press was consumed.
 */
public interface BackHandler {
    boolean handleBack();

    boolean handleHome();
}
