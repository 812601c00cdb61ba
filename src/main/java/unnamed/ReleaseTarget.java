/*
 * Callback interface for when the holding wrapper is released.
 */
package unnamed;

/**
 * Told when the wrapper that holds it is released.
 */
public interface ReleaseTarget {
    void onReleased();
}
