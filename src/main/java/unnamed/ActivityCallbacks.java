/*
 * Splits an activity's set-up into two steps with the lifecycle calls placed around them. Callers
 * must run prepare before onReady. The other calls are expected only after onReady.
 */
package unnamed;

import android.content.Intent;

/**
 * The steps and lifecycle calls of an activity whose set-up is deferred until after its first
 * frame (BaseActivity2). RetryRunner's queue runs prepare and, last, onReady; LifecycleHelper holds
 * back start, resume, new intents and results until then and hands them on afterwards.
 */
public interface ActivityCallbacks {
    /** First set-up step after the first frame. */
    void prepare();

    /** Last set-up step: the activity is ready, and what was held back is handed on. */
    void onReady();

    void start();

    void resumeDeferred();

    void pauseDeferred();

    void stopDeferred();

    void handleNewIntent(Intent intent);

    /** Returns whether the result was taken. */
    boolean handleActivityResult(int requestCode, int resultCode, Intent intent);
}
