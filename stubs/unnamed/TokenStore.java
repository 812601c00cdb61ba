package unnamed;

/**
 * Stands in for the measurement library's token store (not served), as DelayedClearTask writes
 * it: one entry that keeps the time last set.
 */
public final class TokenStore {
    private final Entry entry = new Entry();

    public Entry entry() {
        return entry;
    }

    /** The stored time, in milliseconds. */
    public static final class Entry {
        public long time;

        public void setTime(long time) {
            this.time = time;
        }
    }
}
