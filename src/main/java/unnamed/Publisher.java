/*
 * Declares only the nested Callback, a single-method sink for untyped result data.
 */
package unnamed;

/**
 * Receiver side of ResultPublisher.
 */
public interface Publisher {
    /** Gets the data that a ResultPublisher hands on. */
    interface Callback {
        void onResult(Object data);
    }
}
