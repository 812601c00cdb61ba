package unnamed;

/**
 * Stands in for the crash-reporting library's session reporting coordinator; only its report
 * persistence is used.
 */
public final class ReportingCoordinator {
    public final ReportPersistence reportPersistence;

    public ReportingCoordinator(ReportPersistence reportPersistence) {
        this.reportPersistence = reportPersistence;
    }
}
