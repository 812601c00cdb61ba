/*
 * Receives one completion signal, either an error message or success.
 */
package unnamed;

public interface Callback4 {
    void onError(String error);

    void onComplete();
}
