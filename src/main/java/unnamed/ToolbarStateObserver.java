/*
 * Only groups the nested Listener; the outer interface declares no methods of its own.
 */
package unnamed;

/**
 * What the screen mode does to the bars around a page (ToolbarVisibilityController in portrait
 * and its landscape counterpart).
 */
public interface ToolbarStateObserver {
    /**
     * Implementers must handle both callbacks; there are no default methods.
     */
    interface Listener {
        /** Lays the bars and the page out for a screen mode (2 hides the toolbar, 3 both bars). */
        void onStateChanged(int state, MiView contentView);

        /** Moves the toolbar off screen and lets the page fill its space. */
        void resetLayout(MiView contentView);
    }
}
