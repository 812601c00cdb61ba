package unnamed;

import java.util.List;

public final class DefaultValueProvider implements ValueProvider {
    public static final DefaultValueProvider INSTANCE;

    static {
        INSTANCE = new DefaultValueProvider();
    }


    /**
     * Reads the current value from the registry's source on every call; nothing is cached.
     */
    @Override
    public final Object provide() {
        List defaults = DefaultValues.list;
        return ProviderRegistry.instance.source.get().value();
    }
}
