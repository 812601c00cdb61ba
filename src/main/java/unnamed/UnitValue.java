/*
 * A mutable pair of unit code and index, with no checks on either.
 */
package unnamed;

/**
 * A value's unit code and its index, both read and updated by UnitScaleAdapter.
 */
public final class UnitValue {
    public int unit;
    public int index;
}
