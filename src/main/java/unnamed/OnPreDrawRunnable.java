/*
 * Runs the deferred creation at most once. It marks the lifecycle helper initialized, then hands
 * the activity to RetryRunner only if creation is still pending and the activity is not destroyed.
 * Any exception is logged.
 */
package unnamed;

/**
 * Posted by BaseActivity2 once its content view is about to draw its first frame: the deferred
 * set-up that onCreate left pending now runs, step by step (RetryRunner).
 */
public final class OnPreDrawRunnable implements Runnable {
    public final BaseActivity2 activity;

    public OnPreDrawRunnable(BaseActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LifecycleHelper helper = activity.lifecycleHelper;
        // Set even when the steps below are skipped.
        helper.initialized = true;
        if (!helper.createPending || activity.destroyed) {
            return;
        }
        // Cleared before running, so a second call or a failure inside never repeats the set-up.
        helper.createPending = false;
        try {
            RetryRunner.instance.execute(activity);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}
