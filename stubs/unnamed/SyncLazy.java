package unnamed;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * Stands in for Kotlin's package-private SynchronizedLazyImpl: a value computed by its initializer
 * on first use, once, under a lock.
 */
public final class SyncLazy<T> implements Lazy<T> {
    private static final Object UNSET = new Object();

    private Function0<? extends T> initializer;
    private volatile Object value = UNSET;

    /**
     * Unlike Kotlin's class, this one takes no lock argument, so getValue always locks on this
     * object.
     */
    public SyncLazy(Function0<? extends T> initializer) {
        this.initializer = initializer;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T getValue() {
        Object v = value;
        if (v == UNSET) {
            synchronized (this) {
                v = value;
                if (v == UNSET) {
                    v = initializer.invoke();
                    value = v;
                    // The initializer is dropped once used, so what it holds can be collected.
                    initializer = null;
                }
            }
        }
        return (T) v;
    }

    @Override
    public boolean isInitialized() {
        return value != UNSET;
    }
}
