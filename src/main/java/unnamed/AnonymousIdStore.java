/*
 * Keeps an anonymous device ID in the "browser_anonymous_id" preferences file and hands it on
 * through KeyFormatter.post. runOnThread copies any ID and "aigt" timestamp left in the "mistat"
 * file the first time it runs. It then reuses the stored ID, or makes a random UUID when none is
 * stored or the last stamp is 90 days old, and restamps the time on every call. post deletes the
 * stored ID and empties the in-memory copy, and submit goes through post. Every preference write
 * is committed synchronously through commitEditor.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.UUID;

public final class AnonymousIdStore implements TaskExecutor, IdProvider {
    public final static AnonymousIdStore INSTANCE = new AnonymousIdStore();

    /**
     * Returned by get; post resets it to empty, and nothing in this class sets it to an ID.
     */
    public String anonymousId = "";

    /**
     * commit writes before returning; a false result is only logged, so callers carry on as if the
     * write had succeeded.
     */
    public static void commitEditor (SharedPreferences.Editor editor) {
        final boolean isCommitSuc = editor.commit();
        if (!isCommitSuc) {
            Log.d("UUID", "commit failed");
        }
    }

    @Override
    public void shutdown() {}

    @Override
    public void submit(Runnable task, Callback callback) {
        final AnonymousIdStore anonymousIdStore = this;
        post(new SubmitRunnable(anonymousIdStore, task, callback, 2), null);
    }

    @Override
    public void post(Runnable runnable, Callback callback) {
        final Context context = Logger.appContext;
        final SharedPreferences.Editor editor = context.getSharedPreferences("browser_anonymous_id", 0).edit();

        editor.remove("anonymous_id");
        commitEditor(editor);

        this.anonymousId = "";
        KeyFormatter.post(runnable);
    }

    @Override
    public void runOnThread(
            final Runnable runnable,
            final Runnable redoCallback
    ) {
        final Context context = Logger.appContext;
        // The migration flag is written even when no old ID exists, so once that commit succeeds
        // this block is skipped.
        if (!context.getSharedPreferences("browser_anonymous_id", 0).getBoolean("old_data_handled", false)) {
            final String oldAnonymousId = context.getSharedPreferences("mistat", 0).getString("anonymous_id", "");
            final long oldAIGT = context.getSharedPreferences("mistat", 0).getLong("aigt", 0L);
            if (!TextUtils.isEmpty(oldAnonymousId)) {
                SharedPreferences.Editor editor = context.getSharedPreferences("browser_anonymous_id", 0).edit();
                editor.putString("anonymous_id", oldAnonymousId);
                commitEditor(editor);
                editor = context.getSharedPreferences("browser_anonymous_id", 0).edit();
                editor.putLong("aigt", oldAIGT);
                commitEditor(editor);
            }
            SharedPreferences.Editor editor = context.getSharedPreferences("browser_anonymous_id", 0).edit();
            editor.putBoolean("old_data_handled", true);
            commitEditor(editor);
        }
        final long currentTimeMillis = System.currentTimeMillis();
        final long savedAIGT = context.getSharedPreferences("browser_anonymous_id", 0).getLong("aigt", 0L);
        String id = context.getSharedPreferences("browser_anonymous_id", 0).getString("anonymous_id", "");
        // aigt is overwritten on every call below, so the 7776000000 ms (90-day) limit counts from
        // the previous call, not from when the ID was made: a call 91 days after the last one gets
        // a new UUID, while a call after 89 days keeps the old ID.
        if (TextUtils.isEmpty(id) || currentTimeMillis - savedAIGT >= 7776000000L) {
            id = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = context.getSharedPreferences("browser_anonymous_id", 0).edit();
            editor.putString("anonymous_id", id);
            commitEditor(editor);
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("browser_anonymous_id", 0).edit();
        editor.putLong("aigt", currentTimeMillis);
        commitEditor(editor);
        KeyFormatter.post(new IdCallbackRunnable(this, id, runnable, 1));
    }

    @Override
    public boolean isMainThread() {
        return true;
    }

    @Override
    public String get() {
        return this.anonymousId;
    }
}
