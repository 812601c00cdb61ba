/*
 * A shared singleton that supplies ServiceFlags: a DefaultServiceFlags is wrapped in a
 * FixedSupplier and passed through Analytics.memoize. get returns whatever that supplier yields.
 */
package unnamed;

import com.google.common.base.Supplier;

public final class CachedServiceSupplier implements Supplier {

    public static final CachedServiceSupplier INSTANCE = new CachedServiceSupplier();

    public final Supplier<ServiceFlags> supplier;

    public CachedServiceSupplier() {
        DefaultServiceFlags defaultFlags = new DefaultServiceFlags();
        FixedSupplier fixedSupplier = new FixedSupplier<>(defaultFlags);
        this.supplier = Analytics.memoize(fixedSupplier);
    }

    @Override
    public final Object get() {
        return (ServiceFlags) this.supplier.get();
    }
}
