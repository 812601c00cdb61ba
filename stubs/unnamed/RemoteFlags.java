package unnamed;

/**
 * Stands in for the measurement library's remote flag holder. There is no flag service here, so
 * each flag answers the library's default.
 */
public final class RemoteFlags {
    public static final RemoteFlags current = new RemoteFlags();

    private final Values values = new Values();

    public Values flags() {
        return values;
    }

    /**
     * The flag values.
     */
    public static final class Values {
        /** Upload retry count. */
        public long retryCount() {
            return 6L;
        }
    }
}
