/*
 * Supplies the storage size from the current remote flags, after making sure the flag registry is
 * initialized.
 */
package unnamed;

import java.util.List;

public final class StorageSizeSupplier implements Supplier {
    public static final StorageSizeSupplier INSTANCE = new StorageSizeSupplier();

    @Override
    public final Object get() {
        // read so that FlagRegistry is initialized
        List suppliers = FlagRegistry.ALL_FLAGS;
        return RemoteFlags.current.flags().storageSize();
    }
}
