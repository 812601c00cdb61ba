/*
 * Callback for a state change that says whether it was a cancellation.
 */
package unnamed;

public interface StateListener {
    void onStateChanged(boolean cancelled);
}
