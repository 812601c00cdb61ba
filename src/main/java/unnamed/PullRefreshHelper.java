/*
 * Pairs the listener given at construction with a mutable enabled flag that starts true; the class
 * itself never reads the flag.
 */
package unnamed;

/**
 * Pull-to-refresh state of a WebViewController: whether its page may be pulled down to reload.
 * On unless the screen turns it off before the refresh layout is set up.
 */
public final class PullRefreshHelper {
    public final PullRefreshListener listener;
    public boolean enabled = true;

    public PullRefreshHelper(PullRefreshListener listener) {
        this.listener = listener;
    }

    /** The screen whose page is refreshed. */
    public interface PullRefreshListener {
    }
}
