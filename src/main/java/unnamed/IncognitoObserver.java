/*
 * A single callback; the flag is true when incognito tabs become the shown ones.
 */
package unnamed;

/**
 * Registry observer told when the window switches between normal and incognito tabs.
 */
public interface IncognitoObserver {
    void onIncognitoChanged(boolean incognito);
}
