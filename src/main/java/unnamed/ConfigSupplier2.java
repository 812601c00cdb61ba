/*
 * Supplier singleton that reads the registry config from RemoteFlags.current's flags again on
 * every get call.
 */
package unnamed;

import java.util.List;

public final class ConfigSupplier2 implements Supplier {

    public static final ConfigSupplier2 INSTANCE = new ConfigSupplier2();

    @Override
    public final Object get() {
        List flags = FlagRegistry.ALL_FLAGS;
        return RemoteFlags.current.flags().registryConfig();
    }
}
