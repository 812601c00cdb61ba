package unnamed;

/**
 * Stands in for the crash-reporting library's feature flags from the settings JSON: whether crash
 * reports are collected.
 */
public final class FeatureFlags {
    public final boolean collectReports;

    public FeatureFlags(boolean collectReports) {
        this.collectReports = collectReports;
    }
}
