/*
 * Callback type whose single method reports whether the URL bar gained focus (true) or lost it
 * (false).
 */
package unnamed;

/**
 * Event-bus listener for focus changes of the URL bar.
 */
public interface FocusListener {
    void onFocusChanged(boolean hasFocus);
}
