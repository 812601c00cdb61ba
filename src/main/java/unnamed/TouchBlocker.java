/*
 * A plain field that starts false, so touches pass until something sets blocking.
 */
package unnamed;

/**
 * Flag shared by the tab overview and its container: while blocking is set (during the overview's
 * animations) the container swallows every touch.
 */
public final class TouchBlocker {
    public boolean blocking;
}
