package unnamed;

/**
 * State object that the browser window makes when it builds its views and that the view
 * animations of the window may carry (ForwardingAnimationListener); nothing reads fields of it.
 */
public final class NavigationState {
}
