/*
 * Has a single method, so a lambda can serve as the deferred step.
 */
package unnamed;

/**
 * A step kept for later, which a CallbackRunnable performs when it runs.
 */
public interface PendingAction {
    void perform();
}
