/*
 * Non-instantiable namespace that declares the empty Callback marker interface for tile action
 * arguments.
 */
package unnamed;

/**
 * Holder of the types of quick-link tile actions.
 */
public final class QuickLinkActions {
    private QuickLinkActions() {
    }

    /** Arguments of one action on a quick-link tile, handed to the task that runs it. */
    public interface Callback {
    }
}
