/*
 * Holds one quote's author and text as plain mutable fields.
 */
package quotes;

/**
 * One quote of TAB_QUOTES.
 */
public final class Quote {
    public String author;
    public String text;
}
