/*
 * Single-method interface, so a lambda can supply the id string.
 */
package unnamed;

/** Gives the id that a privacy report is sent for (see BaseRequest). */
public interface IdProvider {
    String get();
}
