package unnamed;

/**
 * Stands in for a library's default callback object; only its creation is used.
 */
public final class DefaultCallback {
}
