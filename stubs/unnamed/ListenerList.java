package unnamed;

/**
 * Stands in for the coroutine library's internal list of a job's completion handlers (NodeList).
 * EmptyState, the state with no handlers, only names the type.
 */
public final class ListenerList {
}
