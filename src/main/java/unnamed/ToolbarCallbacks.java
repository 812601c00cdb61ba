/*
 * Implementations receive true to enter the full-width layout and false to leave it.
 */
package unnamed;

/**
 * Listener of the location bar: the toolbar switches to its full-width layout while the URL bar
 * is focused.
 */
public interface ToolbarCallbacks {
    void setToolbarFullscreen(boolean fullscreen);
}
