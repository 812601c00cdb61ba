/*
 * Listener told of scroll-state changes of the page content.
 */
package unnamed;

/**
 * Event-bus listener for the scroll state of the page content; state 1 means a scroll is in
 * progress.
 */
public interface ScrollListener {
    void onScrollStateChanged(int state);
}
