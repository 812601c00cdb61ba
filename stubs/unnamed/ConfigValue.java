package unnamed;

/**
 * Stands in for the crash-reporting library's default transform of a report into the bytes that
 * the event transport sends (RemoteConfigClient.DEFAULT_VALUE); the library is not on the class
 * path. Only its shared instance is used.
 */
public final class ConfigValue {
    public static final ConfigValue INSTANCE = new ConfigValue();

    private ConfigValue() {
    }
}
