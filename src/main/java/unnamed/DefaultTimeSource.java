/*
 * Wall-clock time follows clock changes, while elapsed time ignores them and keeps counting
 * through deep sleep.
 */
package unnamed;

import android.os.SystemClock;

/**
 * The system's clocks: wall-clock time and the time since boot, both in milliseconds.
 */
public final class DefaultTimeSource implements TimeSource {
    @Override
    public long getCurrentTime() {
        return System.currentTimeMillis();
    }

    @Override
    public long getElapsedTime() {
        return SystemClock.elapsedRealtime();
    }
}
