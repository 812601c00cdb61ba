/*
 * Supplier singleton that reads the second registry config from RemoteFlags.current's flags again
 * on every get call.
 */
package unnamed;

import java.util.List;

public final class ConfigSupplierTwo implements Supplier {

    public final static ConfigSupplierTwo INSTANCE = new ConfigSupplierTwo();

    @Override
    public final Object get() {
        List flags = FlagRegistry.ALL_FLAGS;
        return RemoteFlags.current.flags().registryConfigTwo();
    }
}
