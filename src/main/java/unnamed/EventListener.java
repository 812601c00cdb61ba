/*
 * One callback, told whether the browser window is now incognito.
 */
package unnamed;

/** Event-bus listener of the browser window: told when the window switches to or from incognito. */
public interface EventListener {
    void onIncognitoModeChanged(boolean incognito);
}
