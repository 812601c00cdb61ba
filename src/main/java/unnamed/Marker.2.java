package unnamed;

/**
 * Marker interface with no methods, used only as a type tag.
 */
public interface Marker {}
