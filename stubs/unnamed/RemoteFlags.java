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

        // Flags the copied measurement code reads whose meaning and default are not known here:
        // with no flag service each answers off (false or 0).

        public boolean servicesConfig() {
            return false;
        }

        public boolean theme() {
            return false;
        }

        public boolean registryConfig() {
            return false;
        }

        public boolean registryConfigTwo() {
            return false;
        }

        public boolean platformFlag() {
            return false;
        }

        public boolean platformFeature() {
            return false;
        }

        public long sharedValue() {
            return 0L;
        }

        public long shareCount() {
            return 0L;
        }

        public long storageSize() {
            return 0L;
        }

        public boolean providerValue() {
            return false;
        }

        public boolean sharedState() {
            return false;
        }
    }
}
