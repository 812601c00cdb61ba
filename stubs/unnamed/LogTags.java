package unnamed;

/**
 * Stands in for the analytics library's log tag setting; DEFAULT holds the tag it logs under.
 */
public enum LogTags {
    DEFAULT("GAv4");

    public final String tag;

    LogTags(String tag) {
        this.tag = tag;
    }
}
