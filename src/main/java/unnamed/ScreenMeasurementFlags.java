/*
 * Exposes two screen-measurement boolean flags, manual screen-view logging and disabling automatic
 * reporting. Both default to true and are read from one PreferenceFactory built on UriProvider;
 * initialize does nothing.
 */
package unnamed;

public final class ScreenMeasurementFlags implements ScreenFlags {
    public static final BooleanFlag MANUAL_SCREEN_VIEW_LOGGING;
    public static final BooleanFlag DISABLE_AUTO_REPORTING;

    @Override
    public boolean isManualScreenViewLogging() {
        return (Boolean) MANUAL_SCREEN_VIEW_LOGGING.get();
    }

    @Override
    public boolean isAutoReportingDisabled() {
        return (Boolean) DISABLE_AUTO_REPORTING.get();
    }

    @Override
    public void initialize() {}

    static {
        final PreferenceFactory factory = new PreferenceFactory(UriProvider.get());

        MANUAL_SCREEN_VIEW_LOGGING = factory.booleanPreference("measurement.sdk.screen.manual_screen_view_logging", true);
        DISABLE_AUTO_REPORTING = factory.booleanPreference("measurement.sdk.screen.disabling_automatic_reporting", true);
    }
}
