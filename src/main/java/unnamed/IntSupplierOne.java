package unnamed;

import java.util.List;

/**
 * Returns the shared value as an Integer; the (int) cast truncates wider values.
 */
public final class IntSupplierOne implements Supplier {
    public static final IntSupplierOne INSTANCE = new IntSupplierOne();

    @Override
    public final Object get() {
        // read so that SupplierRegistry is initialized
        List suppliers = SupplierRegistry.suppliers;
        return Integer.valueOf((int) Shared.instance.get().readValue());
    }
}
