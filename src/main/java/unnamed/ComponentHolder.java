/*
 * Static holder for the application's single component.
 */
package unnamed;

/**
 * Holds the application's component, set once by ChromeApplication.onCreate.
 */
public final class ComponentHolder {
    public static DefaultComponent component;
}
