/*
 * Fetches one namespaced config value, with a default, on whichever thread runs it, by readying
 * the config's shared service holder and then querying its service.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Callable;

public final class ConfigCallable implements Callable {
    public final String key;
    public final String namespace;
    public final ConfigHolder config;
    public final String defaultValue;

    public ConfigCallable(ConfigHolder config, String namespace, String key, String defaultValue) {
        super();
        this.config = config;
        this.namespace = namespace;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object call() throws Exception {
        // This must run before the service field is read; if the field is still null afterwards,
        // Preconditions.checkNotNull throws NullPointerException.
        this.config.serviceHolder.ensureReady();
        ClientService service = this.config.serviceHolder.service;
        Preconditions.checkNotNull(service);
        return service.fetchValue(this.namespace, this.key, this.defaultValue);
    }
}
