package unnamed;

/**
 * Where a Presenter hands its work on.
 */
public interface Dispatcher {
}
