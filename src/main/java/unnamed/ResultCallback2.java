/*
 * Receives one result of type T through onResult.
 */
package unnamed;

public interface ResultCallback2<T> {

    void onResult(T params);
}
