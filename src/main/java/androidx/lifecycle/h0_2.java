/*
 * Its one method, a, ignores the string it is given and always returns null, whatever it is
 * passed.
 */
package androidx.lifecycle;

/**
 * Decodes the launcher's protected strings. The key those strings need is not part of this
 * source, so nothing is decoded: every call answers null, and the start check in
 * Launcher.onCreate stays failed.
 */
public final class h0_2 {
    public static String a(String encoded) {
        return null;
    }
}
