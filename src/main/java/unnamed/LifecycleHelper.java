/*
 * Keeps flags and lists that record lifecycle calls which reach an ActivityCallbacks target before
 * it is ready; dispatchStart then replays them. Callers create the pending lists, and each list is
 * set back to null after its replay, so a null list means nothing waits.
 */
package unnamed;

import android.content.Intent;

import java.util.ArrayList;

/**
 * Holds back the start, resume, new intents and activity results of a BaseActivity2 until its
 * deferred set-up has finished (ready, set in onReady), and then hands them to it in the order
 * the activity would have had them: start, the intents, the results, resume.
 */
public final class LifecycleHelper {
    public final ActivityCallbacks target;
    /** The first frame has been drawn (OnPreDrawRunnable). */
    public boolean initialized;
    /** onCreate has finished and the set-up waits for the first frame. */
    public boolean createPending;
    public boolean ready;
    public boolean startPending;
    public boolean resumePending;
    public ArrayList<Intent> pendingIntents;
    public ArrayList<PendingResult> pendingResults;

    public LifecycleHelper(ActivityCallbacks target) {
        this.target = target;
    }

    /** Starts the target, then hands it the intents and results that came before it was ready. */
    public void dispatchStart() {
        // Start goes first, so the target is started before it handles any queued intent or
        // result.
        target.start();
        if (pendingIntents != null) {
            // Intents are replayed before results, and each list keeps its arrival order.
            for (Intent intent : pendingIntents) {
                target.handleNewIntent(intent);
            }
            // Clearing after the replay means a second dispatchStart never hands the same intent
            // or result twice.
            pendingIntents = null;
        }
        // Resume is not part of this method, so the caller follows with it to keep the order
        // start, intents, results, resume.
        if (pendingResults != null) {
            for (PendingResult result : pendingResults) {
                target.handleActivityResult(result.requestCode, result.resultCode, result.data);
            }
            pendingResults = null;
        }
    }

    /** An activity result that came before the activity was ready. */
    public static final class PendingResult {
        /**
         * The three fields match the arguments of handleActivityResult, to which they are passed
         * unchanged.
         */
        public final int requestCode;
        public final int resultCode;
        public final Intent data;

        public PendingResult(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }
    }
}
