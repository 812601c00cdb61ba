/*
 * TaskExecutor for the older anonymous id: get reads it from the mistat preferences, and post
 * clears it there before posting the work through KeyFormatter.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * Consent entry "5_1": the anonymous id of the older statistics store (the "mistat" preferences
 * that AnonymousIdStore took its id from). Dropping it (post, submit) removes it from there. Work
 * runs on the main thread.
 */
public final class ConsentItemC implements TaskExecutor {
    public static final ConsentItemC INSTANCE = new ConsentItemC();

    private static SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE.
        return Logger.appContext.getSharedPreferences("mistat", 0);
    }

    @Override
    public void shutdown() {
    }

    @Override
    public boolean isMainThread() {
        return true;
    }

    @Override
    public void runOnThread(Runnable runnable, Runnable failed) {
        KeyFormatter.post(runnable);
    }

    @Override
    public void post(Runnable runnable, Callback listener) {
        // Both anonymous_id and aigt are removed in one edit, handed to commitEditor before the
        // work is posted.
        AnonymousIdStore.commitEditor(prefs().edit().remove("anonymous_id").remove("aigt"));
        KeyFormatter.post(runnable);
    }

    @Override
    public String get() {
        // A missing id reads as an empty string.
        return prefs().getString("anonymous_id", "");
    }

    @Override
    public void submit(Runnable job, Callback listener) {
        // Goes through post, so submitting also removes the stored id before the job and then the
        // listener run.
        post(() -> {
            job.run();
            if (listener != null) {
                listener.execute();
            }
        }, null);
    }
}
