package unnamed;

/**
 * What a BaseComponent is made in.
 */
public interface ComponentContext {
}
