package unnamed;

import java.util.LinkedList;

public final class FlushTask extends QueuedTask {
    public final ChromePreference owner;

    public FlushTask(ActivityController activityController, LinkedList linkedList, BaseActivity2 ativity) {
        super(activityController, linkedList);
        this.owner = ativity;
    }

    @Override
    public final void run() {
        ChromePreference ativity = this.owner;
        // Skips onCreate once the activity has been destroyed, because the queued task can run
        // after teardown.
        if (!((BaseActivity2) ativity).destroyed) {
            ativity.onCreate();
        }
    }
}
