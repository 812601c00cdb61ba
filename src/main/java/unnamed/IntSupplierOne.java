/*
 * Supplies the current remote flags' shared value, narrowed to int and boxed, after making sure
 * the flag registry is initialized.
 */
package unnamed;

import java.util.List;

public final class IntSupplierOne implements Supplier {
    public static final IntSupplierOne INSTANCE = new IntSupplierOne();

    @Override
    public final Object get() {
        // read so that FlagRegistry is initialized
        List suppliers = FlagRegistry.ALL_FLAGS;
        return Integer.valueOf((int) RemoteFlags.current.flags().sharedValue());
    }
}
