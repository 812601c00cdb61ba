/*
 * Holds a static SharedPreferences reference, null until something assigns it.
 */
package unnamed;

import android.content.SharedPreferences;

public final class ChannelPrefs {
    public static SharedPreferences preferences;
}
