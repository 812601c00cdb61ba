/*
 * A process-wide holder of one flag, plus a static pass-through to ConsentManager.
 */
package unnamed;

/**
 * The system's user-experience program setting, read by ChromeApplication from the secure
 * settings. isSet tells whether the device has the setting at all; when it has, its value is
 * applied as the program choice, so the user is not asked on the consent screen.
 */
public final class SystemSettingState {
    public boolean isSet;

    /**
     * Static and independent of isSet: nothing here reads the flag before passing the choice on.
     */
    public static void apply(boolean enabled) {
        ConsentManager.apply(enabled);
    }

    /**
     * A lazy holder: the instance is created the first time InstanceHolder is used, and the JVM
     * initializes it exactly once even when threads race.
     */
    public static final class InstanceHolder {
        public static final SystemSettingState instance = new SystemSettingState();
    }
}
