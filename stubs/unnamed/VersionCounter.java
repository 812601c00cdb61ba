package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stands in for the Play services flag library's process-wide version of cached flag values: it is
 * bumped whenever cached values are dropped, so flags that remember an older version read again.
 */
public final class VersionCounter {
    public static final AtomicInteger version = new AtomicInteger();
}
