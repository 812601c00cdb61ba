/*
 * Supplies the share count from the current remote flags, after making sure the flag registry is
 * initialized.
 */
package unnamed;

import java.util.List;

public final class ShareCountSupplier implements Supplier {
    public static final ShareCountSupplier INSTANCE = new ShareCountSupplier();

    @Override
    public final Object get() {
        // read so that FlagRegistry is initialized
        List suppliers = FlagRegistry.ALL_FLAGS;
        return RemoteFlags.current.flags().shareCount();
    }
}
