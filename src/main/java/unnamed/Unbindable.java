/*
 * A single method that detaches the implementer from a window's tabs.
 */
package unnamed;

/** Something attached to the tabs of a window that can be detached from them. */
public interface Unbindable {
    void unbind();
}
