/*
 * Callbacks for start, stop and changes to the active state of their owner.
 */
package unnamed;

public interface StateCallbacks {
    void onStart();

    void onStop();

    void setActive(boolean z);
}
