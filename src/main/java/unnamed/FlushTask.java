package unnamed;

import java.util.LinkedList;

public final class FlushTask extends QueuedTask {
    public final BaseActivity2 owner;

    public FlushTask(RetryRunner activityController, LinkedList linkedList, BaseActivity2 ativity) {
        super(activityController, linkedList);
        this.owner = ativity;
    }

    @Override
    public final void runIfActive() {
        BaseActivity2 ativity = this.owner;
        // Skips prepare once the activity has been destroyed, because the queued task can run
        // after teardown.
        if (!((BaseActivity2) ativity).destroyed) {
            ativity.prepare();
        }
    }
}
