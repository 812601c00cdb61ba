/*
 * Binds to DownloadService, registers a local receiver for the
 * "com.android.browser.download.status" action, and turns each status broadcast into calls on
 * every registered DownloadListener. Requests go the other way: the helper methods send
 * startService intents to DownloadService, each tagged with a numeric "service_action" extra plus
 * the ids or items it acts on. A broadcast carrying a whole task list rebuilds items with
 * unfinished tasks first. A broadcast for a single id is dispatched by its status, and completion
 * also records the id in a shared preference set for badge listeners. listeners and items have no
 * locking, and the receiver iterates them on the main thread, where LocalBroadcastManager
 * delivers.
 */
package unnamed;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import miui.globalbrowser.download.R;
import miui.globalbrowser.download2.DownloadService;

/**
 * Top-level manager for Mint Browser downloads.
 * Owns task list, bridges service callbacks to DownloadListener UI callbacks,
 * and provides helper methods for common download operations.
 */
public final class BrowserDownloadManager {

    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed manager, not one whose fields are still being set.
     */
    public static volatile BrowserDownloadManager instance;

    /**
     * Application context taken in the constructor and used for binding, toasts, string lookups
     * and receiver registration; holding it rather than an Activity keeps the long-lived singleton
     * from pinning an Activity.
     */
    public Context context;

    /**
     * Replaced wholesale by updateTaskList, never edited in place: unfinished tasks come first,
     * then finished ones.
     */
    public List<DownloadItem> items = new ArrayList<>();

    /**
     * Each receiver branch iterates this list with for-each, so adding or removing a listener from
     * inside a callback would throw ConcurrentModificationException.
     */
    public ArrayList<DownloadListener> listeners = new ArrayList<>();

    /**
     * Set by startDownload with only path, fileName, url, userAgent and description; its flags and
     * description are then copied onto the item actually sent to the service.
     */
    public DownloadItem pendingItem;

    /**
     * Passed to bindService in the constructor; its callbacks only log, so no binder reference is
     * kept here.
     */
    public DownloadServiceConnection serviceConnection =
            new DownloadServiceConnection();

    /**
     * Checks run in priority order: a no-network flag shows a toast and stops, then a full task
     * list replaces items, then a non-negative id is dispatched by status. A broadcast that fails
     * all three checks is ignored.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // getAction can be null, so that is checked before comparing; broadcasts with any
            // other action are dropped.
            if (intent.getAction() != null && intent.getAction().equals("com.android.browser.download.status")) {
                ArrayList<DownloadTask> tasks = null;
                if (intent.getExtras() != null) {
                    tasks = (ArrayList) intent.getExtras().getSerializable("download_item_list");
                }
                // Every extra has a fallback (-1, false or true), so a broadcast that omits one
                // still parses; an id of -1 means there is no single-task update.
                int id = intent.getIntExtra("id", -1);
                long downloaded = intent.getLongExtra("downloaded_size", -1L);
                int status = intent.getIntExtra("download_status", -1);
                long totalBytes = intent.getLongExtra("total_size", -1L);
                long speed = intent.getLongExtra("download_speed", -1L);
                String fileName = intent.getStringExtra("filename");
                String localUri = intent.getStringExtra("localuri");
                boolean redirect = intent.getBooleanExtra("redirect", false);
                // Defaults to true when absent and is only used as the last argument of
                // onDownloadResumed.
                boolean cancel = intent.getBooleanExtra("continue_download", true);
                int errorCode = intent.getIntExtra("error_code", -1);
                ConcurrentLinkedQueue<Integer> listOfId = null;
                ArrayList<Integer> ids1 = new ArrayList();
                // Copied into ids1 only for the log line below; when the extra is missing, ids1
                // stays empty.
                listOfId = (ConcurrentLinkedQueue) intent.getSerializableExtra("download_id_list");
                if (listOfId != null) {
                    for (Integer next : listOfId) {
                        ids1.add(next);
                    }
                }
                Logger.debug("MintBrowserDownload", "BrowserDownloadManager.onReceive.taskIds : " + listOfId);
                boolean wifiChangeNone = intent.getBooleanExtra("wifi_no_connection", false);
                Logger.info("MintBrowserDownload", "BrowserDownloadManager.wifiNoConnection : " + wifiChangeNone + " ids : " + ids1);
                // This flag overrides every other payload in the same intent: the toast is shown
                // and no listener is called.
                if (wifiChangeNone) {
                    AppToast.makeText(BrowserDownloadManager.this.context, BrowserDownloadManager.this.context.getString(R.string.le_network_chagne_to_none), Toast.LENGTH_SHORT).show();
                } else if (tasks != null) {
                    BrowserDownloadManager.this.updateTaskList(tasks);
                } else if (id >= 0) {
                    // Only these five statuses are logged, with the status printed through
                    // DownloadTask.statusName.
                    if (status == 3
                            || status == 4
                            || status == 2
                            || status == 6
                            || status == 0) {
                        Logger.debug("MintBrowserDownload", String.format("DownloadStatusReceiver.onReceive(): id=%d status=%s downloadedSize=%d ", new Object[]{Integer.valueOf(id), DownloadTask.statusName(status), Long.valueOf(downloaded)}));
                    }
                    // A mobile-network broadcast for an id returns before the status switch, so no
                    // listener hears about that update.
                    if (intent.getBooleanExtra("network_in_mobile", false)) {
                        ArrayList<Integer> ids = new ArrayList();
                        ids.add(Integer.valueOf(id));
                        Logger.info("MintBrowserDownload", "BrowserDownloadManager.DownloadStatusReceiver.onReceive(): in mobile start download");
                        return;
                    }
                    // Mapping traced from the cases: 0 goes to pending, 1 to started, 2 and 6 to
                    // paused, 3 to completed, 4 to failed plus an error toast, 5 to deleted, -1 to
                    // resumed, and 8 adds a task. Any other status is dropped. Because -1 is also
                    // the default, a broadcast with an id but no status takes the resumed branch.
                    switch (status) {
                        case 0:
                            for (DownloadListener downloadStarted : BrowserDownloadManager.this.listeners) {
                                downloadStarted.onDownloadPending(id, status, totalBytes, downloaded, speed);
                            }
                            return;
                        case 1:
                            for (DownloadListener downloadStarted : BrowserDownloadManager.this.listeners) {
                                downloadStarted.onDownloadStarted(id, status, totalBytes, downloaded, speed);
                            }
                            return;
                        case 2:
                        case 6:
                            for (DownloadListener downloadStarted : BrowserDownloadManager.this.listeners) {
                                downloadStarted.onDownloadPaused(id, status, totalBytes, downloaded, speed);
                            }
                            return;
                        case 3:
                            // When LocalFileUtils.isExcluded returns true for the local URI, the
                            // badge bookkeeping is skipped, but listeners still get
                            // onDownloadCompleted.
                            if (!LocalFileUtils.isExcluded(localUri)) {
                                CopyOnWriteArrayList redDotListeners = RedDotManager.listeners;
                                // The lock on RedDotManager.class serialises the read-modify-write
                                // of the preference set. The stored set is copied into a new
                                // HashSet because a set returned by getStringSet must not be
                                // modified in place.
                                synchronized (RedDotManager.class) {
                                    Set<String> stringSet = AppPrefs.prefs.getStringSet("download_reddot_id_list", null);
                                    Set<String> set;
                                    if (stringSet == null) {
                                        set = new HashSet<>();
                                    } else {
                                        set = new HashSet<>(stringSet);
                                    }
                                    // notify badge listeners only for ids not yet recorded
                                    if (set.add(String.valueOf(id))) {
                                        // Example: stored set {"4"} and id 7, so add returns true,
                                        // {"4","7"} is saved, and each listener gets a
                                        // RedDotNotifyTask. A second completion broadcast for 7
                                        // finds it present and saves nothing.
                                        AppPrefs.prefs.edit().putStringSet("download_reddot_id_list", set).apply();
                                        for (RedDotManager.Listener listener : (CopyOnWriteArrayList<RedDotManager.Listener>) RedDotManager.listeners) {
                                            // Each listener is wrapped with the id and handed to
                                            // MainThreadPoster.post rather than being called
                                            // directly inside the lock.
                                            MainThreadPoster.post(new RedDotNotifyTask(listener, id));
                                        }
                                    }
                                }
                            }
                            for (DownloadListener downloadStarted : BrowserDownloadManager.this.listeners) {
                                downloadStarted.onDownloadCompleted(id, status, totalBytes, downloaded, speed);
                            }
                            return;
                        case 4:
                            for (DownloadListener downloadStarted : BrowserDownloadManager.this.listeners) {
                                downloadStarted.onDownloadFailed(id, status, totalBytes, downloaded, speed);
                            }
                            // Listeners hear the failure before any toast. The toast text is
                            // chosen by error_code, and codes 3 and 6 show the same network
                            // message.
                            switch (errorCode) {
                                case 1:
                                    AppToast.makeText(BrowserDownloadManager.this.context, BrowserDownloadManager.this.context.getString(R.string.download_failed_system_error), Toast.LENGTH_SHORT).show();
                                    return;
                                case 2:
                                    AppToast.makeText(BrowserDownloadManager.this.context, BrowserDownloadManager.this.context.getString(R.string.download_error_io), Toast.LENGTH_SHORT).show();
                                    return;
                                case 3:
                                    AppToast.makeText(BrowserDownloadManager.this.context, BrowserDownloadManager.this.context.getString(R.string.download_error_network), Toast.LENGTH_SHORT).show();
                                    return;
                                case 5:
                                    AppToast.makeText(BrowserDownloadManager.this.context, BrowserDownloadManager.this.context.getString(R.string.download_error_url_invalid), Toast.LENGTH_SHORT).show();
                                    return;
                                case 6:
                                    AppToast.makeText(BrowserDownloadManager.this.context, BrowserDownloadManager.this.context.getString(R.string.download_error_network), Toast.LENGTH_SHORT).show();
                                    return;
                                case 7:
                                    AppToast.makeText(BrowserDownloadManager.this.context, BrowserDownloadManager.this.context.getString(R.string.download_no_memory), Toast.LENGTH_SHORT).show();
                                    return;
                                case 8:
                                    AppToast.makeText(BrowserDownloadManager.this.context, BrowserDownloadManager.this.context.getString(R.string.download_sdcard_no_space), Toast.LENGTH_SHORT).show();
                                    return;
                                case 9:
                                    AppToast.makeText(BrowserDownloadManager.this.context, BrowserDownloadManager.this.context.getString(R.string.download_fail_dir), Toast.LENGTH_SHORT).show();
                                    return;
                                case 11:
                                    AppToast.makeText(BrowserDownloadManager.this.context, BrowserDownloadManager.this.context.getString(R.string.le_download_failed_server_error), Toast.LENGTH_SHORT).show();
                                    return;
                                // Unlisted codes, including the -1 default, show no toast.
                                default:
                                    return;
                            }
                        case 5:
                            for (DownloadListener downloadStarted : BrowserDownloadManager.this.listeners) {
                                downloadStarted.onDownloadDeleted(id);
                            }
                            return;
                        case -1:
                            // A negative downloaded_size, including the -1 default, suppresses the
                            // resumed callback entirely.
                            if (downloaded >= 0) {
                                for (DownloadListener downloadStarted : BrowserDownloadManager.this.listeners) {
                                    downloadStarted.onDownloadResumed(id, speed, totalBytes, downloaded, fileName, localUri, cancel);
                                }
                                return;
                            }
                            return;
                        case 8:
                            // The task comes as a Serializable extra and passes through
                            // convertTask before listeners see it; items is not changed.
                            BrowserDownloadManager.this.addTaskFromDownloadCenter((DownloadTask) intent.getSerializableExtra("download_task_item"));
                            return;
                        default:
                            return;
                    }
                }
            }
        }
    };

    /**
     * Logger.application must be set before the first getInstance, since the context comes from
     * it. On API 26 and above the download notification channel is created with low importance
     * only if it does not already exist. The service is then bound and the receiver registered;
     * this class has no unbind or unregister call, so both last as long as the singleton.
     */
    public BrowserDownloadManager() {
        this.context = Logger.application.getApplicationContext();
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(NotificationManager.class);
            if (notificationManager.getNotificationChannel("com.mi.globalbrowser.mini.download") == null) {
                final String channelName = context.getString(R.string.channel_name);
                final String channelDescription = context.getString(R.string.channel_description);
                final int importance = NotificationManager.IMPORTANCE_LOW;
                NotificationChannel mChannel = new NotificationChannel("com.mi.globalbrowser.mini.download", channelName, importance);
                mChannel.setDescription(channelDescription);
                notificationManager.createNotificationChannel(mChannel);
            }
        }
        this.context.bindService(new Intent(this.context, DownloadService.class), this.serviceConnection, 1);
        IntentFilter i = new IntentFilter();
        i.addAction("com.android.browser.download.status");
        LocalBroadcastManager.getInstance(this.context).registerReceiver(this.receiver, i);
    }

    /**
     * The unsynchronised first check avoids taking the lock once the instance exists. The second
     * check inside the lock stops two racing threads from each constructing a manager, which would
     * bind the service and register the receiver twice.
     */
    public static BrowserDownloadManager getInstance() {
        if (instance == null) {
            synchronized (BrowserDownloadManager.class) {
                if (instance == null) {
                    instance = new BrowserDownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Callback interface for download status updates from the service.
     */
    public interface DownloadListener {
        void onTaskAdded(DownloadItem downloadItem);
        void onTaskListUpdated(List<DownloadItem> items);
        void onTasksReset();
        void onDownloadPending(int id, int status, long totalSize, long downloadedSize, long speed);
        void onDownloadStarted(int id, int status, long totalSize, long downloadedSize, long speed);
        /**
         * Unlike its siblings, this callback takes speed before totalSize and adds the file name,
         * local URI and continue flag.
         */
        void onDownloadResumed(int id, long speed, long totalSize, long downloadedSize, String fileName, String localUri, boolean continueDownload);
        void onDownloadCompleted(int id, int status, long totalSize, long downloadedSize, long speed);
        void onDownloadPaused(int id, int status, long totalSize, long downloadedSize, long speed);
        void onDownloadFailed(int id, int status, long totalSize, long downloadedSize, long speed);
        void onDownloadDeleted(int id);
    }

    /**
     * Copies the service task into a UI item; flags are not copied and keep their defaults.
     */
    public static DownloadItem convertTask(DownloadTask task) {
        DownloadItem item = new DownloadItem();
        item.id = task.id;
        item.referer = task.referer;
        item.totalSize = task.fileSize;
        item.downloadedSize = task.downloadedSize;
        item.createTime = task.createTime;
        item.status = task.status;
        item.fileName = task.fileName;
        item.url = task.url;
        item.userAgent = task.userAgent;
        item.mimeType = task.mimeType;
        // pageUrl gets the task url as well, so both fields hold the same value.
        item.pageUrl = task.url;
        item.folder = task.folder;
        item.cookie = task.cookie;
        item.path = task.filePath;
        item.description = task.description;
        // The raw name assigned above is overwritten here by its form from FileUtils.sanitizeName.
        item.fileName = FileUtils.sanitizeName(task.fileName);
        return item;
    }

    /**
     * Leaves items unchanged; only listeners receive the converted item.
     */
    private void addTaskFromDownloadCenter(DownloadTask task) {
        DownloadItem item = convertTask(task);
        for (DownloadListener listener : this.listeners) {
            listener.onTaskAdded(item);
        }
    }

    /**
     * Splits the converted tasks by isFinished, sorts each group with its own comparator, then
     * appends the finished ones after the unfinished ones. Example: A finished, B running, C
     * finished gives B first, then A and C in SortByFinishedComparator order. items is replaced
     * before listeners are called, so a listener that reads items sees the new list.
     */
    private void updateTaskList(ArrayList<DownloadTask> taskList) {
        ArrayList<DownloadItem> finished = new ArrayList();
        ArrayList<DownloadItem> notFinished = new ArrayList();
        Iterator it = taskList.iterator();
        while (it.hasNext()) {
            DownloadItem item = convertTask((DownloadTask) it.next());
            if (item.isFinished()) {
                finished.add(item);
            } else {
                notFinished.add(item);
            }
        }
        Collections.sort(finished, new SortByFinishedComparator());
        Collections.sort(notFinished, new SortByUnfinishedComparator());
        notFinished.addAll(finished);
        this.items = notFinished;
        for (DownloadListener listener : this.listeners) {
            listener.onTaskListUpdated(this.items);
        }
    }

    /**
     * Does nothing when DOWNLOAD_FILE_ROOT already exists; otherwise it creates the parent
     * directory first and then the root itself.
     */
    public static void ensureDownloadDir() {
        if (!new File(DownloadDatabase.DOWNLOAD_FILE_ROOT).exists()) {
            if (!new File(DownloadDatabase.DOWNLOAD_FILE_ROOT).getParentFile().exists()) {
                new File(DownloadDatabase.DOWNLOAD_FILE_ROOT).getParentFile().mkdirs();
            }
            new File(DownloadDatabase.DOWNLOAD_FILE_ROOT).mkdirs();
        }
    }

    /**
     * Returns as soon as the intent is sent. The list travels as a Serializable extra, so its
     * elements must be serializable, and the receiver learns of deletions only from later status-5
     * broadcasts.
     */
    public static void deleteTasks(Context context, ArrayList ids, boolean isDeleteFile) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("service_action", 6);
        intent.putExtra("download_id_list", ids);
        intent.putExtra("is_delete_file", isDeleteFile);
        context.startService(intent);
    }

    /**
     * Sends only the action code and returns without waiting for any reply.
     */
    public final void requestStatusRefresh() {
        Intent startIntent = new Intent(this.context, DownloadService.class);
        startIntent.putExtra("service_action", 18);
        this.context.startService(startIntent);
    }

    /**
     * Changes the caller's items in place, setting status to 9 and both sizes to 0, before sending
     * them. Listeners get onTasksReset even when the list is empty, but an empty list skips the
     * service call.
     */
    public final void startDownloadsOnMobile(Context context, ArrayList<DownloadItem> downloadItems) {
        ensureDownloadDir();
        int size = downloadItems.size();
        for (int i = 0; i < size; i++) {
            DownloadItem item = (DownloadItem) downloadItems.get(i);
            item.status = 9;
            item.totalSize = 0;
            item.downloadedSize = 0;
        }
        for (DownloadListener onTasksReset : this.listeners) {
            onTasksReset.onTasksReset();
        }
        if (downloadItems.size() > 0) {
            Intent intent = new Intent(context, DownloadService.class);
            intent.putExtra("service_action", 13);
            intent.putExtra("in_mobile_can_download", true);
            intent.putExtra("download_item_list", downloadItems);
            context.startService(intent);
        }
    }

    /**
     * A null or empty url returns before pendingItem is touched. Otherwise the sanitized name is
     * used for both pendingItem and the item that is sent, the download root is ensured, the item
     * is sent with action 3, and an "action_download_start" local broadcast follows at once.
     * startService is asynchronous, so that broadcast can arrive before the service has acted.
     */
    public final void startDownload(Activity activity, String url, String userAgent, String mimeType, String cookie, String filePath, String fileName, String description) {
        Logger.verbose("MintBrowserDownload", "BrowserDownloadManager.startExcute()");
        if (TextUtils.isEmpty(url)) {
            Logger.verbose("MintBrowserDownload", "BrowserDownloadManager.startExcute() : url ==null ");
            return;
        }
        fileName = FileUtils.sanitizeName(fileName);
        this.pendingItem = new DownloadItem();
        this.pendingItem.path = filePath;
        this.pendingItem.fileName = fileName;
        this.pendingItem.url = url;
        this.pendingItem.userAgent = userAgent;
        this.pendingItem.description = description;
        // The item sent to the service is built fresh; pendingItem supplies only its path, flags
        // and description.
        DownloadItem item = new DownloadItem(fileName, url, mimeType, cookie, userAgent);
        item.path = this.pendingItem.path;
        Logger.debug("MintBrowserDownload", new StringBuilder().append("DownloadStorageHelper.DOWNLOAD_FILE_ROOT+File.separator+filename===").append(DownloadDatabase.DOWNLOAD_FILE_ROOT).append(File.separator).append(fileName).toString());
        item.flags = this.pendingItem.flags;
        item.description = this.pendingItem.description;
        ensureDownloadDir();
        Intent dlIntent = new Intent(activity, DownloadService.class);
        dlIntent.putExtra("service_action", 3);
        dlIntent.putExtra("download_item", item);
        activity.startService(dlIntent);
        Logger.info("MintBrowserDownload", "BrwoserDownloadManager.startDownload(),start download from UI dialog confirm ");
        Intent intent = new Intent("action_download_start");
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
    }
}
