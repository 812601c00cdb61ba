package unnamed;

import java.util.List;

/**
 * Reads the size from the current source on each call.
 */
public final class StorageSizeSupplier implements Supplier {
    public static final StorageSizeSupplier INSTANCE = new StorageSizeSupplier();

    @Override
    public final Object get() {
        // read so that SupplierRegistry is initialized
        List suppliers = SupplierRegistry.suppliers;
        return StorageStats.instance.source.get().readSize();
    }
}
