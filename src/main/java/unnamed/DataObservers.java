/*
 * Keeps two versioned stores, QuickLinkDataSource.instance and SearchEngineCache.INSTANCE,
 * refreshed in the background, and tells registered observers on success. scheduleUpdate marks an
 * UpdateEntry busy and starts an UpdateTask that fetches, validates and saves content off the main
 * thread. On completion the task clears the busy flag, then either notifies observers or posts the
 * entry to updateHandler for a delayed forced retry; retryCount caps the retries.
 */
package unnamed;

import android.content.Context;
import android.database.DataSetObservable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

import miui.globalbrowser.homepage.provider.QuickLinkDataSource;

public final class DataObservers extends DataSetObservable {

    public static DataObservers instance = new DataObservers();

    /**
     * Must be set before scheduleUpdate: it is passed to shouldCheckUpdate, and UpdateTask calls
     * getApplicationContext on it, which throws NullPointerException when it is null.
     */
    public Context context;
    public UpdateEntry homepageInfo = new UpdateEntry(QuickLinkDataSource.instance);
    public UpdateEntry newsInfo = new UpdateEntry(SearchEngineCache.INSTANCE);

    // Retries a failed update, counting the attempt first
    public Handler updateHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            UpdateEntry entry = (UpdateEntry) msg.obj;
            if (entry != null) {
                entry.retryCount++;
                // A retry forces the update, skipping the shouldCheckUpdate check.
                scheduleUpdate(entry, true);
            }
        }
    };

    public final class UpdateEntry {
        public int retryCount;
        /**
         * Set while an UpdateTask for this entry runs, so scheduling the same entry again is
         * dropped until onPostExecute clears it.
         */
        public boolean inProgress;
        public VersionedDataStore versionable;

        public UpdateEntry(VersionedDataStore versionable) {
            retryCount = 0;
            inProgress = false;
            this.versionable = versionable;

        }
    }

    public final void scheduleUpdate(final UpdateEntry entry, final boolean forceUpdate) {
        if (entry != null) {
            VersionedDataStore versionableData = entry.versionable;

            // Starting at 0, the first run and the retries at counts 1 and 2 pass; the retry that
            // raises the count to 3 is refused. Non-forced calls also need shouldCheckUpdate to
            // report an update as due.
            if (versionableData != null && !entry.inProgress && entry.retryCount < 3L && (forceUpdate || versionableData.shouldCheckUpdate(this.context))) {
                // Set before execute, on the calling thread, so an immediate second call already
                // sees the entry as busy.
                entry.inProgress = true;
                new DataObservers.UpdateTask(this, entry, this.context, forceUpdate).execute(new Void[0]);
            }
        }
    }


    public static final class UpdateTask extends AsyncTask<Void, Void, Boolean> {

        public UpdateEntry entry;
        public VersionedDataStore versionable;
        public Context appContext;
        /**
         * Held weakly so a running task does not keep the manager reachable; if the manager has
         * been collected, onPostExecute does nothing.
         */
        public WeakReference<DataObservers> managerRef;
        public boolean forceUpdate;

        public UpdateTask(DataObservers manager, UpdateEntry entry, Context context, boolean forceUpdate) {
            this.managerRef = new WeakReference<>(manager);
            this.appContext = context.getApplicationContext();
            this.entry = entry;
            this.versionable = entry.versionable;
            this.forceUpdate = forceUpdate;
        }

        @Override
        public final Boolean doInBackground(Void[] params) {
            VersionedDataStore versionableData = this.versionable;
            boolean succeeded = true;
            if (versionableData != null) {
                Context context = this.appContext;
                boolean updated;
                // The due check is repeated off the main thread; if nothing is due by now, the run
                // counts as a success without fetching.
                if (!this.forceUpdate && !versionableData.shouldCheckUpdate(context)) {
                    updated = true;
                } else {
                    try {
                        String content = versionableData.fetch(context);
                        updated = versionableData.isValidContent(content);
                        boolean recordTime;
                        if (updated) {
                            if (!versionableData.updateData(context, content)) {
                                // A failed save still records the fetch time, so shouldCheckUpdate
                                // waits before another normal attempt. Invalid content records nothing.
                                recordTime = true;
                                updated = false;
                            } else {
                                recordTime = true;
                            }
                        } else {
                            recordTime = false;
                        }

                        if (recordTime) {
                            // The time goes into the private "VersionableDataInfo" preferences
                            // under the store's own getLastUpdateKey, one entry per store.
                            context.getSharedPreferences("VersionableDataInfo", 0).edit()
                                    .putLong(versionableData.getLastUpdateKey(), System.currentTimeMillis()).apply();
                        }
                    } catch (SecurityException securityException) {
                        if (Logger.debugEnabled) {
                            Logger.warn("zc", "Failed to update " + versionableData, securityException);
                        }
                        updated = false;
                    } catch (Exception exception) {
                        if (Logger.debugEnabled) {
                            Logger.warn("zc", "Failed to update " + versionableData, exception);
                        }
                        updated = false;
                    }
                }

                if (!updated) {
                    succeeded = false;
                }
            } else {
                succeeded = false;
            }
            // True only when a store exists and either nothing was due or valid content was
            // fetched and saved.
            return succeeded;
        }

        @Override
        public final void onPostExecute(Boolean succeeded) {
            super.onPostExecute(succeeded);
            final DataObservers manager = this.managerRef.get();
            if (manager != null) {
                // Cleared before any retry is posted, so the delayed forced scheduleUpdate is not
                // blocked by the busy flag.
                this.entry.inProgress = false;
                if (!succeeded) {
                    DataObservers observers = instance;
                    String tag = LogTag.logPath;
                    Message message = Message.obtain();
                    message.obj = this.entry;
                    Handler handler = manager.updateHandler;
                    if (handler != null) {
                        // retry in five minutes
                        handler.sendMessageDelayed(message, 300000L);
                    }
                } else {
                    DataObservers observers = instance;
                    String tag = LogTag.logPath;
                    manager.notifyChanged();
                }

                Context context = this.appContext;
                int version = VersionedDataStore.FLAG_NONE;
                // The new-file flag is cleared after every finished task whose manager is still
                // reachable, whether it succeeded or failed.
                context.getSharedPreferences("VersionableDataInfo", 0).edit().putBoolean("is_new_file_available", false)
                        .apply();
            }
        }
    }

}
