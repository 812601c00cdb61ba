/*
 * Returning runNext's result keeps the handler registered while tasks remain; returning false
 * removes it from the queue after the last task.
 */
package unnamed;

import android.os.MessageQueue;

/** Runs the tasks of an IdleTasks, one each time the main thread's queue is idle, then leaves. */
public final class IdleHandler implements MessageQueue.IdleHandler {
    public final IdleTasks tasks;

    public IdleHandler(IdleTasks tasks) {
        this.tasks = tasks;
    }

    @Override
    public boolean queueIdle() {
        return tasks.runNext();
    }
}
