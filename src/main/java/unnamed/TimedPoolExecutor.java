/*
 * Runs queued tasks on at most one thread. There are no core threads, and the worker ends after 30
 * idle units of the given time unit.
 */
package unnamed;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TimedPoolExecutor extends ThreadPoolExecutor {
    public TimedPoolExecutor(TimeUnit timeUnit, ArrayBlockingQueue arrayBlockingQueue) {
        super(0, 1, 30L, timeUnit, arrayBlockingQueue);
    }
}
