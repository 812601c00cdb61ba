/*
 * Two no-argument callbacks, one for each outcome of the operation.
 */
package unnamed;

/**
 * Handles the end of an operation that a ForwardingListener passes on, without the failure code.
 */
public interface StatusHandler {
    void handleFailure();

    void handleSuccess();
}
