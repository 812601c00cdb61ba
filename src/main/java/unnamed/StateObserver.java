/*
 * Single query method with no notification; callers ask isEmptyQuery whenever they need the state.
 */
package unnamed;

/**
 * Registry observer for the state of the suggestion list: whether it currently shows the
 * results of an empty query.
 */
public interface StateObserver {
    boolean isEmptyQuery();
}
