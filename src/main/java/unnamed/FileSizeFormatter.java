/*
 * Passes the byte count to DownloadConstants.formatSize, so download rows share one size format.
 */
package unnamed;

/**
 * Human-readable byte counts for the download rows.
 */
public final class FileSizeFormatter {
    private FileSizeFormatter() {
    }

    public static String format(long bytes) {
        return DownloadConstants.formatSize(bytes);
    }
}
