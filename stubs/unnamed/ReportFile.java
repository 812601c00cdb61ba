package unnamed;

/**
 * Stands in for the crash-reporting library's report file entry: a file name and its contents.
 */
public final class ReportFile {
    public final String filename;
    public final byte[] contents;

    public ReportFile(String filename, byte[] contents) {
        this.filename = filename;
        this.contents = contents;
    }
}
