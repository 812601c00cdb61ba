package unnamed;

/**
 * Stands in for the measurement library's flag group of screen reporting: manual screen-view
 * logging, turning automatic reporting off, and a set-up step.
 */
public interface ScreenFlags {
    boolean isManualScreenViewLogging();

    boolean isAutoReportingDisabled();

    void initialize();
}
