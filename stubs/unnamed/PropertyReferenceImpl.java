package unnamed;

/**
 * Stands in for Kotlin's PropertyReference0Impl, the concrete property reference; only used in a
 * cast to reach its getter.
 */
public interface PropertyReferenceImpl extends ReadableProperty {
}
