/*
 * Non-instantiable holders; LockPatternUtils keeps the preferences reference it read from
 * AppContext.Prefs.sharedPreferences when the nested class was first initialized.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * Privacy settings of the private folder.
 */
public final class PrivacySettings {
    private PrivacySettings() {
    }

    /** Store of the private folder's lock pattern ("sp_lock_pattern", see LockPatternUtils). */
    public static final class LockPatternUtils {
        public static SharedPreferences prefs = AppContext.Prefs.sharedPreferences;

        private LockPatternUtils() {
        }
    }
}
