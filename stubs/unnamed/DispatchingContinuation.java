package unnamed;

/**
 * Stands in for kotlinx.coroutines' internal DispatchedContinuation, which is not visible outside
 * that library; only used in a type check.
 */
public interface DispatchingContinuation {
}
