package unnamed;

/**
 * The data that a PresenterHolder and its Presenter work on; components are made in it.
 */
public interface Repository extends ComponentContext {
}
