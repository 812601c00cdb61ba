/*
 * FIFO deque of Runnables: each runNext call takes one task from the head and runs it, then
 * returns false once the deque is empty.
 */
package unnamed;

import java.util.ArrayDeque;

/**
 * Start-up tasks of the browser window that wait until its main thread is idle; IdleHandler runs
 * them one per idle pass, so input and drawing come first.
 */
public final class IdleTasks {
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();

    /** Runs the next task; returns whether more remain. */
    public boolean runNext() {
        Runnable task = tasks.poll();
        if (task != null) {
            task.run();
        }
        return !tasks.isEmpty();
    }
}
