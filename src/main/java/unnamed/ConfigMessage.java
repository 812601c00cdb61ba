/*
 * Holds one shared default ConfigMessage, handed out by getDefaultInstance.
 */
package unnamed;

/**
 * Message type of SettingsMessage's config field. A message without the field set answers the
 * shared default instance.
 */
public final class ConfigMessage {
    private static final ConfigMessage DEFAULT_INSTANCE = new ConfigMessage();

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
