package unnamed;

/**
 * Has no members.
 * Marker interface with no methods, used only as a type tag.
 */
public interface Marker {}
