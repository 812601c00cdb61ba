/*
 * Passes a download event unchanged to DownloadStatistics.record.
 */
package unnamed;

/**
 * Reports a download event with the file's extension and path to the download statistics.
 */
public final class DownloadReporter {
    private DownloadReporter() {
    }

    public static void report(String action, String extension, String path) {
        DownloadStatistics.record(action, extension, path);
    }
}
