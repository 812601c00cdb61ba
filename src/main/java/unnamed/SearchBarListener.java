/*
 * Listener told to show or hide the search bar's star.
 */
package unnamed;

/** Told (through ListenerRegistry) to show or hide the bookmark star of the search bar. */
public interface SearchBarListener {
    void showSearchBar();

    void hideSearchBar();
}
