/*
 * Holds only the name used to read the setting; each reader must handle the case where the value
 * is absent.
 */
package unnamed;

/**
 * Keys of the system secure settings that the app reads. settingName holds the device's
 * user-experience program choice (1 on, 0 off, absent on devices without it).
 */
public final class SecureSettingKeys {
    public static final String settingName = "user_experience_program";
}
