/*
 * Has a no-op default, so implementers override it only if they react.
 */
package unnamed;

/**
 * Told by TransformController when the state that a page is laid out in changes.
 */
public interface PageStateListener {
    default void onPageStateChanged() {
    }
}
