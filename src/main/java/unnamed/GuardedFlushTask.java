package unnamed;

import java.util.LinkedList;

/**
 * Queued task that flushes the activity unless it has been destroyed.
 */
public final class GuardedFlushTask extends QueuedTask {
    public final FlushTarget target;

    public GuardedFlushTask(TaskRunner runner, LinkedList queue, BaseActivity2 activity) {
        super(runner, queue);
        this.target = activity;
    }

    @Override
    public final void runIfActive() {
        // Skipping the flush after destroy avoids touching a torn-down activity.
        if (!((BaseActivity2) this.target).destroyed) {
            this.target.flush();
        }
    }
}
