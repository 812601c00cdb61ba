/*
 * A fixed 256-slot object array paired with a count field.
 */
package unnamed;

public final class ObjectPool<T> {
    public final Object[] objects = new Object[256];
    public int count;
}
