/*
 * The static setter writes the preference directly into the browser settings store. overridden is
 * an instance field, reached through the single Holder.INSTANCE.
 */
package unnamed;

/**
 * The "improve performance" setting (pref_improve_performance, read by AppConfigImpl). While
 * overridden is set the setting is fixed: the privacy screen shows it disabled and applies no
 * change.
 */
public final class PerfSettings {
    public boolean overridden;

    public static void setImprovePerformance(boolean enabled) {
        PreferenceUtils.putBoolean(PrefsHolder.Holder.INSTANCE.prefs, "pref_improve_performance", enabled);
    }

    public static final class Holder {
        public static final PerfSettings INSTANCE = new PerfSettings();
    }
}
