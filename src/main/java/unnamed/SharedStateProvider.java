/*
 * Singleton supplier that, on each call, returns the shared state of the current remote flags.
 */
package unnamed;

import java.util.List;

public final class SharedStateProvider implements Supplier {
    public static final SharedStateProvider INSTANCE = new SharedStateProvider();

    @Override
    public final Object get() {
        List providers = FlagRegistry.ALL_FLAGS;
        return RemoteFlags.current.flags().sharedState();
    }
}
