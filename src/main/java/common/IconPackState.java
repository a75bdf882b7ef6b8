/*
 * Holds static state only; nothing in this class assigns it.
 */
package common;

/**
 * The icon-pack state held in memory: the pack's package and whether a custom pack is applied.
 */
public final class IconPackState {
    public static boolean flag;
    public static String code;
}
