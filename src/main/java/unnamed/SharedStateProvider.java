package unnamed;

import java.util.List;

public final class SharedStateProvider implements StateProviderFactory {
    public static final SharedStateProvider INSTANCE = new SharedStateProvider();

    @Override
    public final Object create() {
        List providers = Providers.ALL;
        // The providers list is read but unused; the value comes from the registry's current
        // provider.
        return Registry.instance.provider.current().getValue();
    }
}
