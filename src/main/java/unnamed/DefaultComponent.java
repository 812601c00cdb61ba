package unnamed;

/**
 * The application's default component, installed in ComponentHolder when the process starts.
 */
public final class DefaultComponent {
}
