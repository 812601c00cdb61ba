package unnamed;

/**
 * Stands in for an internal state type of kotlinx.coroutines; only the type is named.
 */
public final class SharedState {
}
