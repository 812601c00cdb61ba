package unnamed;

/**
 * Has no members.
 */
public interface Marker {}
