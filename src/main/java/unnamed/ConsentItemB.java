/*
 * TaskExecutor for the Android id consent entry: get reads the id, and every run path just posts
 * the work through KeyFormatter.
 */
package unnamed;

import android.provider.Settings;

/**
 * Consent entry "1_0": the device's Android id. The app cannot change that id, so dropping it
 * (post, submit) only runs the work. Work runs on the main thread.
 */
public final class ConsentItemB implements TaskExecutor {
    public static final ConsentItemB INSTANCE = new ConsentItemB();

    /**
     * Nothing to stop.
     */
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
        KeyFormatter.post(runnable);
    }

    @Override
    public String get() {
        String id = Settings.Secure.getString(Logger.appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID can be null; callers then get an empty string.
        return id == null ? "" : id;
    }

    @Override
    public void submit(Runnable job, Callback listener) {
        // The job and the listener are wrapped in one runnable, so the listener runs after the job
        // on the same thread, and only when it is non-null.
        post(() -> {
            job.run();
            if (listener != null) {
                listener.execute();
            }
        }, null);
    }
}
