package unnamed;

/**
 * Stands in for Glide's package-private pooled resource holder (LockedResource); only its
 * creation by the pool factory is used.
 */
public final class ResourceHolder<Z> {
}
