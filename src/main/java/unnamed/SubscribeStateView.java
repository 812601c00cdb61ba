package unnamed;

/**
 * A page that shows the subscription state of a YouTube channel.
 */
public interface SubscribeStateView {
    /** 0 subscribed, 1 not subscribed, 2 unchanged by the last request (shows the other state). */
    void setSubscribeState(int state);

    /** The login state may have changed: reads the state again. */
    void refreshState();
}
