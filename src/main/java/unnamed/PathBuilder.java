package unnamed;

/**
 * Target of path-building calls; only named as a parameter type.
 */
public interface PathBuilder {
}
