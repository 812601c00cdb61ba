package unnamed;

import com.google.android.datatransport.Encoding;

/**
 * Stands in for the event transport library's SQLite event store, whose cursor callback and event
 * metadata types are not public: only those and its default payload encoding are used.
 */
public class EventStore {
    public static final Encoding DEFAULT_ENCODING = Encoding.of("proto");

    /** Reads a result out of a cursor or a database. */
    public interface Function<T, U> {
        U apply(T t);
    }

    /** One name/value pair stored with an event. */
    public static final class Metadata {
        public final String name;
        public final String value;

        public Metadata(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }
}
