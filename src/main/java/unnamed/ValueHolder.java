/*
 * Abstract base that stores one value, cast unchecked to T when constructed.
 */
package unnamed;

public abstract class ValueHolder<T> {
    public final T value;

    public ValueHolder(Object value) {
        this.value = (T) value;
    }
}
