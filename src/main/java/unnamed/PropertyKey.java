package unnamed;

/**
 * Key of a value in a PropertyBag.
 */
public interface PropertyKey {
}
