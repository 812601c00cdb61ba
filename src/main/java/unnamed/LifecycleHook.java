package unnamed;

/**
 * Marker type of a lifecycle hook; its implementers declare no shared method.
 */
public interface LifecycleHook {
}
