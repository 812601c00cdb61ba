package unnamed;

/**
 * How a result that a ResultListener is given ended.
 */
public interface ResultStatus {
}
