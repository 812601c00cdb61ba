package unnamed;

import java.util.LinkedList;

/**
 * Last step of RetryRunner's queue: finishes the activity's set-up (onReady) unless it has been
 * destroyed.
 */
public final class GuardedFlushTask extends QueuedTask {
    public final BaseActivity2 target;

    public GuardedFlushTask(RetryRunner runner, LinkedList queue, BaseActivity2 activity) {
        super(runner, queue);
        this.target = activity;
    }

    @Override
    public final void runIfActive() {
        // Skipping the step after destroy avoids touching a torn-down activity.
        if (!((BaseActivity2) this.target).destroyed) {
            this.target.onReady();
        }
    }
}
