package unnamed;

/**
 * What produced a result that a ResultListener is given.
 */
public interface ResultSource {
}
