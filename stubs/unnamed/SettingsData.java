package unnamed;

/**
 * Stands in for the crash-reporting library's settings: when they expire and the session and
 * feature parts read from the settings JSON.
 */
public final class SettingsData {
    public final long expiresAtMillis;
    public final SessionData sessionData;
    public final SessionSettings sessionSettings;
    public final FeatureFlags featureFlags;

    public SettingsData(long expiresAtMillis, SessionData sessionData, SessionSettings sessionSettings,
            FeatureFlags featureFlags) {
        this.expiresAtMillis = expiresAtMillis;
        this.sessionData = sessionData;
        this.sessionSettings = sessionSettings;
        this.featureFlags = featureFlags;
    }
}
