/*
 * Queue step that sets up the activity's intent handling, views and tab state in one pass.
 */
package unnamed;

import java.util.LinkedList;

/**
 * Step of RetryRunner's queue between prepare (FlushTask) and onReady (GuardedFlushTask): the
 * activity makes its intent handler, builds its views, then restores its tabs or opens the first
 * one.
 */
public final class RequestTask extends QueuedTask {
    public final BaseActivity2 activity;

    public RequestTask(RetryRunner runner, LinkedList queue, BaseActivity2 activity) {
        super(runner, queue);
        this.activity = activity;
    }

    @Override
    public void runIfActive() {
        // A destroyed activity is skipped whole, since building views for it would be wasted work.
        if (!activity.destroyed) {
            // Order matters: the intent handler exists before views are built, and views exist
            // before tabs are restored into them.
            activity.initializeIntentHandler();
            activity.initializeViews();
            activity.restoreTabState();
        }
    }
}
