package unnamed;

/**
 * Marker type of a state callback; its implementers declare no shared method.
 */
public interface StateCallback {
}
