/*
 * Callback interface whose methods all have empty defaults, so a listener overrides only the
 * events it needs.
 */
package unnamed;

/**
 * Listener of home-page events, registered on the EventBus under this interface; a call on
 * {@code EventBus.get(HomeListener.class)} reaches every registered listener.
 */
public interface HomeListener {
    /**
     * Night mode was switched. Listeners that keep their theme in setNightMode or applyNightMode
     * get the new mode there.
     */
    default void onNightModeChanged(boolean nightMode) {
        // setNightMode runs before applyNightMode, so a listener can store the mode first and then
        // redraw with it.
        setNightMode(nightMode);
        applyNightMode(nightMode);
    }

    default void setNightMode(boolean nightMode) {
    }

    default void applyNightMode(boolean nightMode) {
    }

    default void onVisibilityChanged(boolean visible) {
    }
}
