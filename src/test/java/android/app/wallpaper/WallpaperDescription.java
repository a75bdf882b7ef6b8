package android.app.wallpaper;

/**
 * Robolectric's WallpaperManager shadow names this API 36 type, which the API 35 android-all jar
 * lacks; the empty class lets the shadow load.
 */
public final class WallpaperDescription {
}
