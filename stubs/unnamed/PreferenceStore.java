package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stands in for the measurement library's preference store: its SharedPreferences file, opened on
 * first use, and the values kept there.
 */
public final class PreferenceStore {
    public final PreferenceValue lastEngagementTime;

    private final Context context;
    private SharedPreferences preferences;

    public PreferenceStore(Context context) {
        this.context = context;
        this.lastEngagementTime = new PreferenceValue(this, "last_engagement_time", 0L);
    }

    public synchronized SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = context.getSharedPreferences("measurement_prefs", Context.MODE_PRIVATE);
        }
        return preferences;
    }
}
