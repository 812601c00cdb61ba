/*
 * Implementations receive a converted value along with its scale.
 */
package unnamed;

/**
 * Receives a unit value from a ValueAdapter together with the scale the adapter found for its
 * unit.
 */
public interface AdapterContext {
    void apply(UnitValue value, float scale);
}
