package unnamed;

/**
 * Listener that lets the toolbar take its full-width layout and give it up again.
 */
public interface FullscreenListener {
    void setToolbarFullscreen(boolean fullscreen);
}
