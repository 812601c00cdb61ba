/*
 * Runs the download background service. One shared HandlerThread hosts a DownloadHandler, which
 * takes numbered commands from start intents and runs them against the MultiThreadsDownloadEngine
 * singleton. On creation the service posts command 17, which links the engine to this service,
 * loads stored records from the download content provider into the engine's task map, registers
 * connectivity and shutdown receivers, and marks tasks left running or waiting with a recovery
 * status. The engine reports back through EngineListener: each status change schedules a
 * notification update on the handler thread and sends a local broadcast of the task. onDestroy
 * releases registered callbacks, posts engine teardown to the same thread and then clears the
 * handler.
 */
package miui.globalbrowser.download2;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;

import miui.globalbrowser.common.util.FileNameUtils;
import miui.globalbrowser.download.R;

import unnamed.DownloadContract;
import unnamed.DownloadDatabase;
import unnamed.DownloadItem;
import unnamed.DownloadStatistics;
import unnamed.DownloadTask;
import unnamed.DownloadTaskHolder;
import unnamed.DownloadTaskUtils;
import unnamed.ErrorLogger;
import unnamed.Logger;
import unnamed.MultiThreadDownloadWorker;
import unnamed.MultiThreadsDownloadEngine;
import unnamed.NetworkUtils;
import unnamed.NotificationHelper;

/**
 * Implements EngineListener so the engine can report task status changes and recovery back to this
 * service.
 */
public class DownloadService extends Service implements MultiThreadsDownloadEngine.EngineListener {

    /**
     * Shared by all service instances. It is created once under the class lock in onCreate, and
     * this service never quits it, so a recreated service reuses the same looper.
     */
    public static volatile HandlerThread downloadThread;

    /**
     * Set in onCreate and cleared in onDestroy, so it is null while no service is alive.
     */
    public static DownloadService instance = null;

    /**
     * Rebuilt in each onCreate around downloadThread's looper and set to null in onDestroy;
     * onTaskStatusChange checks it for null before posting.
     */
    public volatile DownloadHandler handler;

    // 已完成下载任务数目
    public static int downloadCompleteNumber = 0;

    /**
     * Set to this in onCreate and handed to the engine as its listener during command 17.
     */
    public DownloadService serviceContext;

    /**
     * Context used to build notifications and to reach LocalBroadcastManager; set to this in
     * onCreate.
     */
    public DownloadService notificationContext;

    /**
     * Decoded once in onCreate and reused as the large icon of every notification.
     */
    public Bitmap largeIcon;

    /**
     * Each entry gets release() at the start of onDestroy.
     */
    public ArrayList<Releasable> callbacks = new ArrayList<>();

    public NotificationManager notificationManager;

    /**
     * Id of the last single completion notification, cancelled when completions are merged under
     * id 100; -1 until the first completion is posted.
     */
    public int lastNotificationId = -1;

    /**
     * 任务列表
     */
    public ArrayList completedIds = new ArrayList();

    /**
     * Returned from onBind. It declares no members, so binding exposes nothing beyond the Binder
     * base.
     */
    public DownloadBinder binder = new DownloadBinder();

    public DownloadService() {
    }

    /**
     * Hook for objects that must free resources when the service is destroyed.
     */
    public interface Releasable {
        void release();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        serviceContext = this;
        notificationContext = this;
        largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.common_ic_launcher);
        notificationManager = (NotificationManager) notificationContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // The class lock makes the null check and thread creation one step, so two instances
        // created at the same time cannot each start a thread.
        synchronized (DownloadService.class) {
            if (null == downloadThread) {
                downloadThread = new HandlerThread("BrowserDownloadService");
                downloadThread.start();
            }

            handler = new DownloadHandler(downloadThread.getLooper());
        }

        /**
         * 初始化任务
         */
        Message message = Message.obtain(handler, 17, null);
        // Command 17 carries no bundle. The looper handles messages in order, so engine
        // initialisation runs before any command queued later by onStartCommand.
        message.sendToTarget();
        Logger.debug("MintBrowserDownload", "downloadservice is created");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A release unregisters itself from callbacks, so a copy is iterated.
        for (Releasable r : new ArrayList<>(callbacks)) {
            r.release();
        }
        // Teardown is posted, not run inline, so it runs on downloadThread after the commands
        // already queued there. That is the same thread that initialised the engine.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Tasks are paused before the receivers go, so no connectivity event can restart
                // them during teardown.
                MultiThreadsDownloadEngine.getInstance().pauseAll(true);
                MultiThreadsDownloadEngine engine = MultiThreadsDownloadEngine.getInstance();
                Context context = DownloadService.this;
                // unregisterReceiver throws if a receiver was never registered; the exception is
                // swallowed so the rest of teardown still runs.
                try {
                    context.unregisterReceiver(engine.taskCallback);
                    context.unregisterReceiver(engine.taskObserver);
                } catch (Exception e) {
                    // 接收器可能未注册
                }
                // Drops the engine singleton, so the next command 17 initialises the engine
                // returned by getInstance from scratch.
                MultiThreadsDownloadEngine.instance = null;
                if (MultiThreadDownloadWorker.instance != null) {
                    // Double-checked under the class lock. It stops the downloader, shuts down the
                    // executor and clears the worker singleton, but only when an executor exists.
                    synchronized (MultiThreadDownloadWorker.class) {
                        if (MultiThreadDownloadWorker.instance != null
                                && MultiThreadDownloadWorker.instance.executor != null) {
                            if (MultiThreadDownloadWorker.instance.downloader != null) {
                                MultiThreadDownloadWorker.instance.downloader.stop();
                            }
                            MultiThreadDownloadWorker.instance.executor.shutdown();
                            MultiThreadDownloadWorker.instance = null;
                        }
                    }
                }
                Logger.info("MintBrowserDownload", "MultiThreadsEngine.onDestroy()");
            }
        });

        // Removes every notification of this app, including the merged completion notice under id
        // 100.
        notificationManager.cancelAll();
        // From here on onTaskStatusChange returns early. The teardown runnable was already queued,
        // so it still runs.
        handler = null;
        instance = null;
        Logger.info("MintBrowserDownload", "downloadservice is destroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // Stays -1 when the intent is null, as on a sticky restart, and then nothing is sent.
        int serviceAction = -1;
        if(intent != null){
            serviceAction = intent.getIntExtra("service_action", -1);
        }
        // service_action is used directly as the message code, so any non-negative value reaches
        // handleMessage, with the extras bundle as msg.obj.
        if (serviceAction >= 0) {
            Message message = Message.obtain(handler, serviceAction, intent.getExtras());
            message.sendToTarget();
        }
        // START_STICKY lets the system recreate the service after it is killed, which runs
        // onCreate and command 17 again.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * 任务触发更新通知栏，service直接监听.
     */

    public final void updateNotification(DownloadTask task) {
        if (task == null) {
            return;
        }
        int progress = 0;

        // Computed in long arithmetic before the int cast; for example 512 of 2048 bytes gives 25.
        // An unknown or zero fileSize leaves progress at 0.
        if (task.fileSize > 0) {
            progress = (int)(task.downloadedSize*100 /task.fileSize);
        }

        Logger.debug("MintBrowserDownload", "Downloadservice.updateNotification : task id "+task.id+",task status :"
                +DownloadTask.statusName(task.status) + " progress = :" + progress);
        // Clamped to the range 0 to 100. An out-of-range value, for example downloadedSize larger
        // than fileSize, is logged first.
        if(progress > 100) {
            Logger.info("MintBrowserDownload", String.format("ownloadService.updateNotificationInfo()  : Task %d, Task download " +
                            "progress %d  download size [%d, %d]", task.id, progress, task.downloadedSize, task.fileSize));
            progress = 100;
        }else if(progress < 0){
            Logger.info("MintBrowserDownload", String.format("ownloadService.updateNotificationInfo()  : Task %d, Task download " +
                    "progress %d  download size [%d, %d]", task.id, progress, task.downloadedSize, task.fileSize));
            progress = 0;
        }

        // 任务处于完成状态，但是 任务状态不可用，则取消通知
        if( progress == 100 && !task.isValid()) {
            Context context = notificationContext;
            int tid = task.id;
            NotificationManager mn = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            mn.cancel(tid);
            Logger.info("MintBrowserDownload", "DownloadService.updateNotificationInfo : task has download 100% but task status is error so cancel notification");
            return;
        }


        // createTime is shown as the notification's when timestamp.
        long showDate = task.createTime;

        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        String _showDate = df.format(new Date(showDate));


        Notification.Builder builder = new Notification.Builder(notificationContext);
        String probubleInfo = "";


        // The title defaults to the file name. For status 3 with more than one completion it
        // becomes a plural count string, for example the quantity string for 3.
        String contentText = task.fileName;
        // 3: 下载完成
        if (task.status == 3) {
            // Auto-cancel makes a tap on a finished notice dismiss it.
            builder.setAutoCancel(true);
            if (downloadCompleteNumber > 1) {
                contentText = this.getResources().getQuantityString(R.plurals.le_notification_download_completed,
                        downloadCompleteNumber, downloadCompleteNumber);
            } else {
                contentText = task.fileName;
            }
            probubleInfo = notificationContext.getString(R.string.notification_download_completed);
        } else if (task.status == 1) {
            // 1: 下载中
            probubleInfo = this.notificationContext.getString(R.string.downloading);

            builder.setAutoCancel(false);
            // Determinate bar with a maximum of 100, matching the clamped percent.
            builder.setProgress(100, progress, false);
            builder.setContentInfo(progress + "%");

        } else if (task.status == 4) {
            // 4: 下载失败
            probubleInfo = this.notificationContext.getString(R.string.notification_download_failed);
            builder.setAutoCancel(true);
        }
        // The status label goes into the content text and the file name or count into the title.
        builder.setContentText(probubleInfo);
            builder.setContentTitle(contentText);
        builder.setLargeIcon(largeIcon);
        builder.setWhen(task.createTime);
        builder.setSmallIcon(R.drawable.notification_small_icon_download);
        // Ongoing only while a running task is strictly between 0 and 100 percent, so the user
        // cannot swipe it away mid-download.
        if (progress > 0 && progress < 100 && task.status == 1) {
            builder.setOngoing(true);
        }

        Intent intent = Logger.getLaunchIntent(notificationContext);

        // task.id is the request code, so each task gets its own PendingIntent.
        // FLAG_UPDATE_CURRENT refreshes an existing one and FLAG_IMMUTABLE is required on newer
        // Android releases.
        PendingIntent contentIntent = PendingIntent.getActivity(
                notificationContext, task.id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        builder.setContentIntent(contentIntent);

        // Android O and later drop notifications that have no channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.setChannel(builder);
        }
        Notification note = null;
        switch (task.status) {
            case 3:
                // The per-task progress notification is removed before the completion notice is
                // posted.
                notificationManager.cancel(task.id);
                Logger.verbose("MintBrowserDownload","DownloadService."+ "STATUS_COMPLETED.downloadCompleteNumber==="+downloadCompleteNumber);

                try {
                    note = builder.build();
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
                // If build fails, the error is logged and nothing is posted.
                if (note == null) {
                    return;
                }

                // The first completion posts under its own id and remembers it. Later completions
                // cancel that single notice and post the merged one under the fixed id 100, so
                // repeated completions update one entry.
                if (downloadCompleteNumber <=1) {
                    notificationManager.notify(task.id, note);
                    lastNotificationId = task.id;
                } else if (downloadCompleteNumber >1) {
                    notificationManager.cancel(lastNotificationId);
                    notificationManager.notify(100, note);
                }
                break;
            // Statuses 2, 5 and 6 only remove the task's notification.
            case 2:
            case 5:
            case 6:

                notificationManager.cancel(task.id);
                break;
            // Statuses 1 and 4 post or replace the notification under task.id.
            case 1:
            case 4:
                try {
                    note = builder.build();
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
                if (note == null) {
                    return;
                }
                notificationManager.notify(task.id, note);
                break;
            default:
                break;
        }
    }

    /**
     * 启动一条新的下载
     **/
    private void enqueueDownload(DownloadItem item) {
        if (item == null) {
            return;
        }
        MultiThreadsDownloadEngine engine = MultiThreadsDownloadEngine.getInstance();
        // Files are placed in the directory that contains item.path.
        File parentFile = new File(item.path).getParentFile();
        DownloadTaskHolder holder;
        // A holder already in the engine for item.id is reused. Otherwise a new task is built with
        // a file name made unique within the parent directory.
        if (engine.tasks.containsKey(item.id)) {
            holder = engine.tasks.get(item.id);
        } else {
            String fileName = engine.generateUniqueFileName(parentFile, item.fileName);
            holder = new DownloadTaskHolder(engine.context, engine, item.url, parentFile, fileName,
                    item.userAgent, item.referer, item.mimeType, 0);
            DownloadTask newTask = holder.task;
            newTask.sourceType = item.sourceType;
            newTask.createTime = System.currentTimeMillis();
            newTask.orderTime = newTask.createTime;
            newTask.coverUrl = item.coverUrl;
            // The id returned by updateRecord becomes the task id and map key, so a new task is
            // keyed by its stored id, not by item.id.
            newTask.id = engine.storageHelper.updateRecord(newTask);
            engine.tasks.put(newTask.id, holder);
        }
        DownloadTask task = holder.task;
        // Status 8 is set before the restored copy is made, so message 12 to the engine handler
        // carries that status; startDownload follows.
        task.status = 8;
        Message message = engine.handler.obtainMessage();
        message.what = 12;
        message.obj = engine.restoreTask(task);
        engine.handler.sendMessage(message);
        engine.startDownload(holder, true);
        // Start statistics are keyed by the file extension and the target path.
        DownloadStatistics.record("start", FileNameUtils.getExtension(item.fileName), item.path);
    }

    /**
     * 处理下载服务的指令
     **/
    public final class DownloadHandler extends Handler {

        /**
         * Bound to downloadThread's looper, so all commands run one at a time on that thread.
         */
        public DownloadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            Logger.verbose("MintBrowserDownload","DownloadService."+ "handleMessage.msg==="+msg);
            // Every sender must pass a Bundle or null as obj; command 17 passes null, so cases
            // that read the bundle need one.
            Bundle bundle = (Bundle) msg.obj;
            // Defaults used when no bundle is present: no id, no id list, and false for the
            // mobile-network flag.
            int id = -1;
            ArrayList<Integer> ids = null;
            boolean wifi_download = false;
            if (bundle != null) {
                id = bundle.getInt("id", -1);
                ids = bundle.getIntegerArrayList("download_id_list");
                // 移动网络下是否可以下载
                wifi_download = bundle.getBoolean("in_mobile_can_download");
            }

            Logger.verbose("MintBrowserDownload","DownloadService."+ "handleMessage.msg.what==="+msg.what);
            switch (msg.what) {
                // Needs a bundle with download_item_list. Each item's notification is cancelled
                // before it is redownloaded.
                case 13: {
                    ArrayList<DownloadItem> items = (ArrayList<DownloadItem>) bundle.getSerializable("download_item_list");
                    for (DownloadItem item : items) {
                        // 取消通知
                        this.cancelNotification(item.id);
                        MultiThreadsDownloadEngine.getInstance().redownload(item.id, wifi_download);
                    }
                    break;
                }
                // Enqueues one item from the bundle, either a new record or an existing task.
                case 3: {
                    DownloadItem item = (DownloadItem) bundle.getSerializable("download_item");
                    enqueueDownload(item);
                    break;
                }
                // Pauses only when a non-negative id was supplied.
                case 4: {
                    if (id >= 0) {
                        MultiThreadsDownloadEngine.getInstance().pauseDownload(id, true, true);
                    }
                    break;
                }
                // A single id takes precedence; the id list is used only when id is absent, that
                // is -1.
                case 5: {
                    if (id >= 0) {
                        MultiThreadsDownloadEngine.getInstance().resumeDownload(id, wifi_download);
                    } else {
                        if (null != ids && ids.size() > 0) {
                            for (Integer tid: ids) {
                                MultiThreadsDownloadEngine.getInstance().resumeDownload(tid, wifi_download);
                            }
                        }
                    }
                    break;
                }

                // pauseAll and resumeAll are called with the flags shown; commands 8 and 16 differ
                // only in the resumeAll argument.
                case 7: {
                    MultiThreadsDownloadEngine.getInstance().pauseAll(true);
                    break;
                }
                case 8: {
                    MultiThreadsDownloadEngine.getInstance().resumeAll(true);
                    break;
                }
                case 16: {
                    MultiThreadsDownloadEngine.getInstance().resumeAll(false);
                    break;
                }
                // Both flags default to false. A single id is wrapped in a one-element list so
                // both paths share deleteRecords.
                case 6: {
                    boolean clear_download = bundle.getBoolean("is_clear_download", false);
                    boolean is_delete_file = bundle.getBoolean("is_delete_file", false);
                    if (id >= 0) {
                        ArrayList<Integer> list = new ArrayList<>();
                        list.add(id);
                        MultiThreadsDownloadEngine.getInstance().deleteRecords(list, is_delete_file);
                    } else {
                        if(null != ids && ids.size() > 0){
                            MultiThreadsDownloadEngine.getInstance().deleteRecords(ids, is_delete_file);
                        }
                    }
                    break;
                }
                // Initialises the engine; sent once per onCreate.
                case 17: {
                    MultiThreadsDownloadEngine engine = MultiThreadsDownloadEngine.getInstance();
                    DownloadService service = DownloadService.this;
                    DownloadService listener = service.serviceContext;
                    Logger.debug("MintBrowserDownload", "DownloadEngine.init()");
                    // The engine gets the application context rather than the service itself.
                    engine.context = service.getApplicationContext();
                    engine.listener = listener;
                    // Fresh queues on each run, which discards whatever the same engine held
                    // before.
                    engine.downloadingQueue = new CopyOnWriteArrayList<>();
                    engine.waitQueue = new LinkedBlockingDeque<>();
                    engine.failedList = new ArrayList<>();
                    engine.completedList = new ArrayList<>();
                    engine.pausedQueue = new ConcurrentLinkedQueue<>();
                    new ArrayList<>();
                    engine.storageHelper = DownloadDatabase.getInstance(engine.context);
                    // Locking on the database object lets only one thread check and create the
                    // root directory. The mkdirs result is stored, so a failed create is retried
                    // on the next run.
                    synchronized (engine.storageHelper) {
                        if (!DownloadDatabase.dirReady) {
                            File file = new File(DownloadDatabase.DOWNLOAD_FILE_ROOT);
                            if (!file.exists()) {
                                DownloadDatabase.dirReady = file.mkdirs();
                            } else {
                                DownloadDatabase.dirReady = true;
                            }
                        }
                    }

                    // 读取数据库中的下载记录，已完成的排在最后
                    DownloadDatabase database = engine.storageHelper;
                    // Records whose isValid is true are held back and appended after the others;
                    // cursor order is kept within each group.
                    ArrayList<DownloadTask> records = new ArrayList<>();
                    ArrayList<DownloadTask> completedRecords = new ArrayList<>();
                    Cursor cursor = database.context.getContentResolver().query(DownloadContract.CONTENT_URI,
                            database.projection, null, null, null);
                    try {
                        while (cursor != null && cursor.moveToNext()) {
                            DownloadTask record = new DownloadTask();
                            record.createTime = cursor.getLong(cursor.getColumnIndex("createtime"));
                            cursor.getLong(cursor.getColumnIndex("update_time"));
                            record.fileSize = cursor.getLong(cursor.getColumnIndex("totalsize"));
                            record.filePath = cursor.getString(cursor.getColumnIndex("localuri"));
                            record.fileName = cursor.getString(cursor.getColumnIndex("filename"));
                            record.url = cursor.getString(cursor.getColumnIndex("url"));
                            record.status = cursor.getInt(cursor.getColumnIndex("status"));
                            record.downloadedSize = cursor.getLong(cursor.getColumnIndex("downloadedsize"));
                            record.id = cursor.getInt(cursor.getColumnIndex("_id"));
                            record.currentDownloadSize = cursor.getString(cursor.getColumnIndex("currentdownloadsize"));
                            record.userAgent = cursor.getString(cursor.getColumnIndex("useragent"));
                            record.orderTime = cursor.getLong(cursor.getColumnIndex("ordertime"));
                            record.referer = cursor.getString(cursor.getColumnIndex("referer"));
                            record.mimeType = cursor.getString(cursor.getColumnIndex("mimetype"));
                            record.coverUrl = cursor.getString(cursor.getColumnIndex("coverurl"));
                            if (record.isValid()) {
                                completedRecords.add(record);
                                continue;
                            }
                            records.add(record);
                        }
                        records.addAll(completedRecords);
                    } catch (Exception e) {
                        Logger.info("MintBrowserDownload", "DownloadTaskInfo.getDownloadRecords = " + e.toString());
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    // Each record becomes a holder built from its stored status and the parent
                    // directory of its filePath.
                    for (DownloadTask record : records) {
                        DownloadTaskHolder holder;
                        if (record != null) {
                            holder = new DownloadTaskHolder(engine.context, engine, record.url,
                                    new File(record.filePath).getParentFile(), record.fileName, record.userAgent,
                                    record.referer, record.mimeType, record.status);
                        } else {
                            holder = null;
                        }
                        DownloadTask task = holder.task;
                        task.downloadedSize = record.downloadedSize;
                        task.fileSize = record.fileSize;
                        task.id = record.id;
                        task.currentDownloadSize = record.currentDownloadSize;
                        String sizes = record.currentDownloadSize;
                        // For example "0-1024,1-2048" becomes {0=1024, 1=2048}. Pairs without
                        // exactly two parts, or with non-numeric parts, are skipped.
                        if (!TextUtils.isEmpty(sizes)) {
                            // 格式为 "线程序号-已下载大小"，以逗号分隔
                            String[] parts = sizes.split(",");
                            HashMap<Integer, Long> map = new HashMap<>();
                            for (int index = 0; index < parts.length; index++) {
                                String[] pair = parts[index].split("-");
                                if (pair != null && pair.length == 2) {
                                    try {
                                        map.put(Integer.parseInt(pair[0]), Long.parseLong(pair[1]));
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Offsets are replaced only when the stored string is non-empty;
                            // otherwise the holder's defaults stay.
                            task.threadOffsets.clear();
                            task.threadOffsets.putAll(map);
                        }
                        task.createTime = record.createTime;
                        task.orderTime = record.orderTime;
                        task.coverUrl = record.coverUrl;
                        // Keyed by the stored id, matching the keys enqueueDownload uses for new
                        // tasks.
                        engine.tasks.put(record.id, holder);
                    }
                    Logger.debug("MintBrowserDownload", "MultithreadsEngine.initDownloadTasks()");
                    // The flag stops a repeated command 17 on the same engine from registering the
                    // receivers twice.
                    if (!engine.receiversRegistered) {
                        IntentFilter filter = new IntentFilter();
                        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                        service.registerReceiver(engine.taskCallback, filter);
                        IntentFilter shutdownFilter = new IntentFilter();
                        shutdownFilter.addAction("android.intent.action.ACTION_SHUTDOWN");
                        service.registerReceiver(engine.taskObserver, shutdownFilter);
                        engine.receiversRegistered = true;
                    }

                    // 恢复异常退出时未完成的任务状态
                    ArrayList<DownloadTask> recoverList = new ArrayList<>();
                    // With no stored tasks, recovery ends here.
                    if (engine.tasks.size() <= 0) {
                        Logger.warn("MintBrowserDownload",
                                "BrowserDownloadManager.recoverDownloadIfNeeded db no data ");
                        break;
                    }
                    // Running tasks get status 6 and go to the front, waiting tasks get status 6
                    // and go to the back, and finished tasks that fail isValid get status 3. For
                    // example, running A and waiting B give [A, B].
                    for (Map.Entry<Integer, DownloadTaskHolder> entry : engine.tasks.entrySet()) {
                        DownloadTask task = entry.getValue().task;
                        if (task.isRunning()) {
                            task.status = 6;
                            recoverList.add(0, task);
                            continue;
                        }
                        if (task.isWaiting()) {
                            task.status = 6;
                            recoverList.add(task);
                            continue;
                        }
                        if (!task.isValid() && DownloadTaskUtils.isDownloadFinished(task)) {
                            task.status = 3;
                            recoverList.add(task);
                        }
                    }
                    if (recoverList.size() <= 0) {
                        Logger.warn("MintBrowserDownload",
                                "MultiThreadsEngine.recoverDownloadIfNeeded no task need update status ");
                        break;
                    }
                    // Statuses are saved before message 11 hands the same list to the engine
                    // handler.
                    engine.storageHelper.saveRecords(recoverList);
                    Message message = engine.handler.obtainMessage();
                    message.what = 11;
                    message.obj = recoverList;
                    engine.handler.sendMessage(message);
                    Logger.debug("MintBrowserDownload",
                            "MultiThreadsEngine.recoverDownloadIfNeeded need recover tasks and update status in crash ");
                    // Only when getNetworkType returns 4, each task in recoverList is set to 0 and
                    // passed to startDownload with false.
                    if (NetworkUtils.getNetworkType(engine.context) == 4) {
                        for (DownloadTask task : recoverList) {
                            task.status = 0;
                            engine.startDownload(engine.tasks.get(task.id), false);
                        }
                        Logger.verbose("MintBrowserDownload",
                                "BrowserDownloadManager.initDownloadInfos need recover downloading tasks in crash ");
                    }
                    break;
                }
                // Sends a snapshot of every task as one list, in the map's iteration order.
                case 18: {
                    ArrayList<DownloadTask> items = new ArrayList<>();
                    MultiThreadsDownloadEngine engine = MultiThreadsDownloadEngine.getInstance();
                    for(Map.Entry<Integer, DownloadTaskHolder> entry: engine.tasks.entrySet()){
                        items.add(engine.restoreTask(entry.getValue().task));
                    }
                    broadcastDownloadInfo(items);
                    break;
                }
                // Unknown command codes are ignored.
                default: {
                    break;
                }
            }
        }

        /**
         * 取消某一通知
         */
        private void cancelNotification(int id) {
            // Removes the notification posted under this task id.
            Context context = notificationContext;
            int tid = id;
            NotificationManager mn = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            mn.cancel(tid);
        }


    }

    public final class DownloadBinder extends Binder {

    }

    /**
     * LocalBroadcastManager delivers only to receivers registered in this process, matched on the
     * action string and the download_item_list key.
     */
    public void broadcastDownloadInfo(ArrayList items) {
        Intent intentTemp = new Intent("com.android.browser.download.status");
        intentTemp.putExtra("download_item_list", items);
        LocalBroadcastManager.getInstance(notificationContext).sendBroadcast(intentTemp);
    }

    @Override
    public void onTaskStatusChange(final DownloadTask task) {
        // A null handler means the service is destroyed, so the report is dropped.
        if (handler == null || task == null) {
            return;
        }

        Logger.debug("MintBrowserDownload", "DownloadHandler.onStatusChanged : task status = " + DownloadTask.statusName(task.status));
        if (task != null && task.id != -1) {
            // Each status-3 report adds one to the completion count used for merged notices.
            if (task.status == 3) {
                downloadCompleteNumber++;
            } else if (task.status == 4) {
                String fName = task.fileName;
                // The file path is built from filePath plus fileName for the failure statistics.
                File file = new File(task.filePath + File.separator + fName);
                DownloadStatistics.recordDownloadFiledByType(file, task);
            }
        }
        // Delayed 50 ms and run on downloadThread. The task object is read when the runnable runs,
        // so later changes to its fields show up.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateNotification(task);
            }
        }, 50);

        // The restored copy is broadcast right away, before the delayed notification update.
        ArrayList list = new ArrayList();
        list.clear();
        DownloadTask item = MultiThreadsDownloadEngine.getInstance().restoreTask(task);
        list.add(item);
        broadcastDownloadInfo(list);
    }

    @Override
    public void onRecoverDownload() {
         // 如果不是wifi 网络则不下载任务
        /**
         * 如果用户限制移动网络下载，则直接发送广播消息，更新DownloadItem 的状态
         */
        Intent intentTemp = new Intent(Constants.ACTION_DOWNLOAD_NETWORK_ERROR);
        // Only sends the network-error broadcast; no task state changes here.
        LocalBroadcastManager.getInstance(notificationContext).sendBroadcast(intentTemp);
        Logger.verbose("MintBrowserDownload", "DownloadService.onRecoverDownload. if network is donot have,sending broadcast");

    }

}
