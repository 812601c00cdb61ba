/*
 * Single-method contract through which a holder can request cancel.
 */
package unnamed;

public interface Cancelable {
    void cancel();
}
