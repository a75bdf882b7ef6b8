/*
 * Static and unset here; it reads as null until some caller assigns it.
 */
package config;

/**
 * A build constant that the home builder reads once.
 */
public final class AppConfig {
    public static String value;
}
