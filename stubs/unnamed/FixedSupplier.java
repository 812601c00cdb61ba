package unnamed;

import com.google.common.base.Supplier;

/**
 * Stands in for the measurement library's supplier of one fixed value.
 */
public final class FixedSupplier<T> implements Supplier<T> {
    private final T value;

    public FixedSupplier(T value) {
        this.value = value;
    }

    @Override
    public T get() {
        return value;
    }
}
