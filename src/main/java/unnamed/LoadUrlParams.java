/*
 * A mutable pair of a URL and transition flags; both fields can be changed after construction.
 */
package unnamed;

/**
 * A page to load in a tab: the URL and the page transition type with its qualifier bits (0 a
 * link; 0x2000000 typed in the address bar, after which the tab no longer belongs to the app that
 * opened it; 0x8000000 sent by another app).
 */
public final class LoadUrlParams {
    public String url;
    public int flags;

    public LoadUrlParams(String url, int flags) {
        this.url = url;
        this.flags = flags;
    }
}
