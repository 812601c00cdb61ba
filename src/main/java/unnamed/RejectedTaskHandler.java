/*
 * Rejection handler that forwards any refused runnable to ThreadPools.longTimeExecutor and ignores
 * the executor that refused it.
 */
package unnamed;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Set by ChromeApplication on AsyncTask's own thread pool: a task that the full pool refuses runs
 * on the long-task pool instead of failing.
 */
public final class RejectedTaskHandler implements RejectedExecutionHandler {
    @Override
    public void rejectedExecution(Runnable task, ThreadPoolExecutor executor) {
        // If that executor also refuses, its own rejection policy decides the task's fate.
        ThreadPools.longTimeExecutor.execute(task);
    }
}
