/*
 * Shared static state of the incognito prompt, plus a helper that sends each user action under the
 * analytics event "h123_prompt".
 */
package unnamed;

import android.app.Dialog;

import java.util.Collections;
import java.util.Set;

/**
 * The prompt offering incognito mode on sites of the incognito whitelist ("h123_whitelist", a set
 * of host suffixes that the home page settings deliver). Only one is open at a time.
 */
public final class H123Prompt {
    /** Used while no whitelist has been delivered. */
    public static final Set<String> DEFAULT_WHITELIST = Collections.emptySet();
    /** The prompt on screen, or null. */
    public static Dialog dialog;

    /**
     * The shown listeners pass "back", "confirm" or "cancel" as the action.
     */
    public static void report(String action) {
        Analytics.track("h123_prompt", action);
    }
}
