/*
 * Hooks for create, pause, resume, release and view teardown of a component.
 */
package unnamed;

public interface Lifecycle {
    void onCreate();

    void onPause();

    void onResume();

    void onRelease();

    void onDestroyView();
}
