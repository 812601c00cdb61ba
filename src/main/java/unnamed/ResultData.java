package unnamed;

/**
 * The data of a result that a ResultListener is given.
 */
public interface ResultData {
}
