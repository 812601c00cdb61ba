package unnamed;

/**
 * Host of the home page (HomePageController.host): the side that opens what the home page asks
 * for. ActivityDelegate is the browser window's host.
 */
public interface HomeHost {
}
