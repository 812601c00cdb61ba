/*
 * Callback interface with one method for each lifecycle event, none of which takes arguments.
 */
package unnamed;

/**
 * Told of the lifecycle events of the screen it is registered with (see CompositeListener).
 */
public interface LifecycleListener {
    void onStart();

    void onPause();

    void onResume();

    void onStop();

    void onDestroy();
}
