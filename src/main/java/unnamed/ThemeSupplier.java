package unnamed;

import java.util.List;

/**
 * Returns the current theme from the app services; the supplier list read here is never used.
 */
public final class ThemeSupplier implements Supplier
{
    public static final ThemeSupplier instance;
    
    static {
        instance = new ThemeSupplier();
    }
    
    @Override
    public final Object get() {
        final List list = FlagRegistry.ALL_FLAGS;
        return RemoteFlags.current.flags().theme();
    }
}
