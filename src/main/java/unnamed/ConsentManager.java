/*
 * Stores the user-experience program choice in AppPrefs and records, in memory, that the choice
 * was made.
 */
package unnamed;

/**
 * The user-experience program choice (anonymous usage statistics). It is made once: by the
 * system setting when the device has one (SystemSettingState), else by the user on
 * UserExperienceActivity. apply stores it; pref_experience_program_set then keeps the consent
 * screen from showing again.
 */
public final class ConsentManager {
    public static final String PREF_ENABLED = "pref_experience_program_enabled";

    /** Set once a choice has been applied in this process. */
    public boolean consentDecided;

    public static void apply(boolean enabled) {
        AppPrefs.putBoolean(PREF_ENABLED, enabled);
        // Set for either answer; it records that a choice exists, not what it was.
        AppPrefs.putBoolean("pref_experience_program_set", true);
        // Only the process-wide Holder instance is marked.
        Holder.INSTANCE.consentDecided = true;
    }

    public static final class Holder {
        public static final ConsentManager INSTANCE = new ConsentManager();
    }
}
