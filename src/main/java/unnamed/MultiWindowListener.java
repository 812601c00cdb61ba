/*
 * Single callback: true on entering multi-window mode, false on leaving it.
 */
package unnamed;

/** Event-bus interface: the window entered or left multi-window mode. */
public interface MultiWindowListener {
    void onMultiWindowModeChanged(boolean inMultiWindowMode);
}
