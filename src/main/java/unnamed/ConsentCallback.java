/*
 * Counts finished consent entries toward taskCount and reports one combined result.
 */
package unnamed;

/**
 * Follows one privacy change sent for several consent entries (NotifyEntriesTask): begin shows the
 * loading dialog, each entry then reports through onEntryDone, and once all taskCount entries have,
 * onResult tells whether every one succeeded. Used on the main thread.
 */
public abstract class ConsentCallback {
    public int taskCount;
    private int doneCount;
    private boolean failed;

    /** Starts waiting, with doneCount entries already finished. */
    public void begin(int doneCount) {
        this.doneCount = doneCount;
        // A failure from an earlier round must not carry into this one.
        this.failed = false;
        showLoadingDialog();
    }

    public void onEntryDone(boolean success) {
        if (!success) {
            failed = true;
        }
        doneCount++;
        // onResult fires only when the count reaches taskCount exactly. With taskCount 3 and
        // begin(1), the second onEntryDone calls it, and success is true only if neither call
        // failed.
        if (doneCount == taskCount) {
            onResult(!failed);
        }
    }

    public abstract void showLoadingDialog();

    public abstract void onResult(boolean success);
}
