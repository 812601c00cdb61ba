/*
 * Single-method contract that answers whether something is available right now.
 */
package unnamed;

public interface AvailabilityCheck {

    boolean isAvailable();
}
