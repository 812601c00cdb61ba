package unnamed;

/**
 * Stands in for the Firebase interface that the deprecated registrar type (LegacyBookmarkMarker)
 * joins with ComponentRegistrar; the served Firebase libraries do not have it. Only the type is
 * used.
 */
public interface OptionsApplier {
}
