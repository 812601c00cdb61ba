package unnamed;

/**
 * A web view that shows a tab's page; the toolbar animation reports it to its listeners.
 */
public interface WebContentView {
}
