package unnamed;

import java.util.List;

public final class ShareCountSupplier implements Supplier {
    public static final ShareCountSupplier INSTANCE = new ShareCountSupplier();

    @Override
    public final Object get() {
        // read so that SupplierRegistry is initialized
        List suppliers = SupplierRegistry.suppliers;
        return ShareStats.instance.source.get().readCount();
    }
}
