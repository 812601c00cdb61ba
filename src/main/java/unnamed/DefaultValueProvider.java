/*
 * Singleton supplier that, on each get, returns the provider value from the flags of
 * RemoteFlags.current.
 */
package unnamed;

import java.util.List;

public final class DefaultValueProvider implements Supplier {
    public static final DefaultValueProvider INSTANCE;

    static {
        INSTANCE = new DefaultValueProvider();
    }


    @Override
    public final Object get() {
        List defaults = FlagRegistry.ALL_FLAGS;
        return RemoteFlags.current.flags().providerValue();
    }
}
