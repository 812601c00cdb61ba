/*
 * Declares only the nested Listener type; the reporter itself has no methods.
 */
package unnamed;

/**
 * Reports how an operation ended to its listener.
 */
public interface StatusReporter {
    /** Told once whether the operation succeeded or failed, with the failure's code. */
    interface Listener {
        void onFailure(int code);

        void onSuccess();
    }
}
