/*
 * Singleton Supplier whose get reads the services configuration from RemoteFlags.current's flags
 * on every call.
 */
package unnamed;

import java.util.List;

public final class ConfigSupplier implements Supplier
{
    public static final ConfigSupplier instance;
    
    static {
        instance = new ConfigSupplier();
    }
    
    @Override
    public final Object get() {
        final List list = FlagRegistry.ALL_FLAGS;
        return RemoteFlags.current.flags().servicesConfig();
    }
}
