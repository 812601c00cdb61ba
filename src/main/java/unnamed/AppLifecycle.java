/*
 * A holder of one static flag that cannot be instantiated; screens read it and clear it after
 * refreshing.
 */
package unnamed;

/**
 * App state shared between screens: returnedFromBackground is set when the app comes back to the
 * foreground, and cleared by the screen that has refreshed for it (the home video page).
 */
public final class AppLifecycle {
    public static boolean returnedFromBackground;

    private AppLifecycle() {
    }
}
