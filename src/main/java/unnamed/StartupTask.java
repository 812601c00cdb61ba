/*
 * Builds a one-entry parameter map and logs it. The value is "on" when the consent preference is
 * true, and "off" when it is unset or false.
 */
package unnamed;

import java.util.HashMap;

/**
 * Run on TaskRunner's thread once the user has answered the consent screen and analytics is on:
 * reports whether the user joined the user-experience program.
 */
public final class StartupTask implements Runnable {
    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_experience_program",
                AppPrefs.getBoolean(ConsentManager.PREF_ENABLED, false) ? "on" : "off");
        Analytics.logEvent(params);
    }
}
