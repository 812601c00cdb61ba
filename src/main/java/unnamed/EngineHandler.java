/*
 * Turns numbered download-engine events into notification updates and local broadcasts for the
 * download service. Each case casts the engine's listener to DownloadService, so a listener of any
 * other type throws ClassCastException. Most cases fill an intent with action
 * com.android.browser.download.status from the DownloadTask in message.obj and send it through
 * LocalBroadcastManager on the service's notificationContext. Codes 1 to 5 ignore a null obj,
 * while codes 7 to 12 read obj without a check. TaskCallback in this document is the sender of
 * code 5.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import miui.globalbrowser.common.util.FileNameUtils;
import miui.globalbrowser.download2.DownloadService;

public final class EngineHandler extends Handler {
    /**
     * The engine's listener field is read again on every message, so a listener assigned to the
     * engine later is still picked up.
     */
    public final MultiThreadsDownloadEngine engine;

    @Override
    public final void handleMessage(Message message) {
        // Used only by the case 11 loop.
        List<DownloadTask> list;
        switch (message.what) {
            // Case 1 only refreshes the task's notification and logs; it sends no broadcast.
            case 1:
                if (message.obj != null) {
                    MultiThreadsDownloadEngine.EngineListener listener = this.engine.listener;
                    DownloadTask task = (DownloadTask) message.obj;
                    DownloadService service = (DownloadService) listener;
                    Logger.debug("MintBrowserDownload", "Downloadservice.onProgress : task id " + task.id + ",task status :" + DownloadTask.statusToString(task.status));
                    service.updateNotification(task);
                    return;
                }
                return;
            // Case 2 broadcasts sizes, speed, file name and path without touching the
            // notification; redirect is always false here.
            case 2:
                if (message.obj != null) {
                    MultiThreadsDownloadEngine.EngineListener listener = this.engine.listener;
                    DownloadTask task = (DownloadTask) message.obj;
                    DownloadService service = (DownloadService) listener;
                    Intent intent = new Intent("com.android.browser.download.status");
                    // Receivers get both sizes and can derive progress, e.g. a downloadedSize of
                    // 512 and a fileSize of 2048 give 25 percent.
                    intent.putExtra("downloaded_size", task.downloadedSize);
                    intent.putExtra("total_size", task.fileSize);
                    intent.putExtra("id", task.id);
                    intent.putExtra("filename", task.fileName);
                    intent.putExtra("localuri", task.filePath);
                    intent.putExtra("continue_download", task.continueDownload);
                    intent.putExtra("redirect", false);
                    intent.putExtra("download_speed", task.downloadSpeed);
                    // LocalBroadcastManager delivers only to receivers registered inside this
                    // app's process.
                    LocalBroadcastManager.getInstance(service.notificationContext).sendBroadcast(intent);
                    return;
                }
                return;
            // Case 3 runs in a fixed order: count the completion, refresh the notification, send
            // the status broadcast, send a separate action_download_finish broadcast, then report
            // success with the file extension.
            case 3:
                if (message.obj != null) {
                    MultiThreadsDownloadEngine.EngineListener listener = this.engine.listener;
                    DownloadTask task = (DownloadTask) message.obj;
                    DownloadService service = (DownloadService) listener;
                    Logger.debug("MintBrowserDownload", "Downloadservice.onCompleted : task id " + task.id + ",task status :" + DownloadTask.statusToString(task.status));
                    // The completed id list keeps the static downloadCompleteNumber from counting
                    // the same task twice when completion is delivered more than once.
                    if (!service.completedIds.contains(task.id)) {
                        // The counter is static, so it is shared by every DownloadService instance
                        // rather than kept per service.
                        DownloadService.downloadCompleteNumber++;
                        service.completedIds.add(Integer.valueOf(task.id));
                    }
                    service.updateNotification(task);
                    Intent intent = new Intent("com.android.browser.download.status");
                    intent.putExtra("download_status", task.status);
                    intent.putExtra("error_code", task.errorType);
                    intent.putExtra("total_size", task.fileSize);
                    intent.putExtra("id", task.id);
                    intent.putExtra("localuri", task.filePath);
                    intent.putExtra("continue_download", task.continueDownload);
                    LocalBroadcastManager.getInstance(service.notificationContext).sendBroadcast(intent);
                    // notificationContext is itself a DownloadService, so it serves as the Context
                    // for the second broadcast.
                    DownloadService context = service.notificationContext;
                    String localUri = task.filePath;
                    LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(context);
                    // Receivers of this action get only the local file path, not the task id or
                    // status.
                    Intent finishIntent = new Intent("action_download_finish");
                    finishIntent.putExtra("browser.download.extra_file_path", localUri);
                    broadcasts.sendBroadcast(finishIntent);
                    // DownloadReporter receives the outcome "success", the extension taken from
                    // the file name, and the path.
                    DownloadReporter.report("success", FileNameUtils.getExtension(task.fileName), task.filePath);
                    return;
                }
                return;
            // Case 4 refreshes the notification and broadcasts status, sizes, error code and id;
            // unlike completion, it omits the file path.
            case 4:
                if (message.obj != null) {
                    MultiThreadsDownloadEngine.EngineListener listener = this.engine.listener;
                    DownloadTask task = (DownloadTask) message.obj;
                    DownloadService service = (DownloadService) listener;
                    Logger.debug("MintBrowserDownload", "Downloadservice.onError : task id " + task.id + ",task status :" + DownloadTask.statusToString(task.status));
                    service.updateNotification(task);
                    Intent intent = new Intent("com.android.browser.download.status");
                    intent.putExtra("download_status", task.status);
                    intent.putExtra("downloaded_size", task.downloadedSize);
                    intent.putExtra("error_code", task.errorType);
                    intent.putExtra("total_size", task.fileSize);
                    intent.putExtra("continue_download", task.continueDownload);
                    intent.putExtra("id", task.id);
                    LocalBroadcastManager.getInstance(service.notificationContext).sendBroadcast(intent);
                    return;
                }
                return;
            // TaskCallback sends case 5 with obj set to the engine's paused-task queue and arg1
            // set to the new network type.
            case 5:
                if (message.obj != null) {
                    MultiThreadsDownloadEngine.EngineListener listener = this.engine.listener;
                    // The raw ConcurrentLinkedQueue makes putExtra resolve to its Serializable
                    // overload; it is the engine's own queue object, not a copy.
                    ConcurrentLinkedQueue queue = (ConcurrentLinkedQueue) message.obj;
                    int networkState = message.arg1;
                    DownloadService service = (DownloadService) listener;
                    Logger.debug("MintBrowserDownload", "Downloadservice.onNetworkStateChange : currentNetWorkState " + networkState + ",networkChangeStatus :" + queue);
                    Intent intent = new Intent("com.android.browser.download.status");
                    // Types 0 and 2 mark the broadcast with wifi_no_connection, and only type 2
                    // adds the queued ids. For example, arg1 of 1 sends a status intent with no
                    // extras at all.
                    if (networkState == 0 || networkState == 2) {
                        if (networkState == 2) {
                            intent.putExtra("download_id_list", queue);
                        }
                        intent.putExtra("wifi_no_connection", true);
                    }
                    LocalBroadcastManager.getInstance(service.notificationContext).sendBroadcast(intent);
                    return;
                }
                return;
            // Cases 7, 8 and 9 send the same six extras after refreshing the notification; a null
            // obj throws NullPointerException on task.id.
            case 7: {
                MultiThreadsDownloadEngine.EngineListener listener = this.engine.listener;
                DownloadTask task = (DownloadTask) message.obj;
                DownloadService service = (DownloadService) listener;
                Logger.debug("MintBrowserDownload", "Downloadservice.onStart : task id " + task.id + ",task status :" + DownloadTask.statusToString(task.status));
                service.updateNotification(task);
                Intent intent = new Intent("com.android.browser.download.status");
                intent.putExtra("download_status", task.status);
                intent.putExtra("downloaded_size", task.downloadedSize);
                intent.putExtra("error_code", task.errorType);
                intent.putExtra("total_size", task.fileSize);
                intent.putExtra("continue_download", task.continueDownload);
                intent.putExtra("id", task.id);
                LocalBroadcastManager.getInstance(service.notificationContext).sendBroadcast(intent);
                return;
            }
            // Same extras as case 7; only the log label differs.
            case 8: {
                MultiThreadsDownloadEngine.EngineListener listener = this.engine.listener;
                DownloadTask task = (DownloadTask) message.obj;
                DownloadService service = (DownloadService) listener;
                Logger.debug("MintBrowserDownload", "Downloadservice.onPause : task id " + task.id + ",task status :" + DownloadTask.statusToString(task.status));
                service.updateNotification(task);
                Intent intent = new Intent("com.android.browser.download.status");
                intent.putExtra("download_status", task.status);
                intent.putExtra("downloaded_size", task.downloadedSize);
                intent.putExtra("error_code", task.errorType);
                intent.putExtra("total_size", task.fileSize);
                intent.putExtra("continue_download", task.continueDownload);
                intent.putExtra("id", task.id);
                LocalBroadcastManager.getInstance(service.notificationContext).sendBroadcast(intent);
                return;
            }
            // Same extras again; the notification is refreshed here rather than removed.
            case 9: {
                MultiThreadsDownloadEngine.EngineListener listener = this.engine.listener;
                DownloadTask task = (DownloadTask) message.obj;
                DownloadService service = (DownloadService) listener;
                Logger.debug("MintBrowserDownload", "Downloadservice.onDeleted : task id " + task.id + ",task status :" + DownloadTask.statusToString(task.status));
                service.updateNotification(task);
                Intent intent = new Intent("com.android.browser.download.status");
                intent.putExtra("download_status", task.status);
                intent.putExtra("downloaded_size", task.downloadedSize);
                intent.putExtra("error_code", task.errorType);
                intent.putExtra("total_size", task.fileSize);
                intent.putExtra("continue_download", task.continueDownload);
                intent.putExtra("id", task.id);
                LocalBroadcastManager.getInstance(service.notificationContext).sendBroadcast(intent);
                return;
            }
            // Case 10 sets network_in_mobile and sends status, sizes and id, but leaves the
            // notification as it is.
            case 10: {
                MultiThreadsDownloadEngine.EngineListener listener = this.engine.listener;
                DownloadTask task = (DownloadTask) message.obj;
                DownloadService service = (DownloadService) listener;
                Logger.debug("MintBrowserDownload", "Downloadservice.onNetWorkInMobile : task id " + task.id + ",task status :" + DownloadTask.statusToString(task.status));
                Intent intent = new Intent("com.android.browser.download.status");
                intent.putExtra("network_in_mobile", true);
                intent.putExtra("download_status", task.status);
                intent.putExtra("total_size", task.fileSize);
                intent.putExtra("downloaded_size", task.downloadedSize);
                intent.putExtra("id", task.id);
                LocalBroadcastManager.getInstance(service.notificationContext).sendBroadcast(intent);
                return;
            }
            // Case 11 takes a list of tasks and sends no broadcast; an empty list does nothing.
            case 11: {
                MultiThreadsDownloadEngine.EngineListener listener = this.engine.listener;
                list = (List<DownloadTask>) message.obj;
                DownloadService service = (DownloadService) listener;
                for (DownloadTask task : list) {
                    // Each task id doubles as the system notification id to cancel, and
                    // "notification" is the value of Context.NOTIFICATION_SERVICE.
                    int id = task.id;
                    ((NotificationManager) service.notificationContext.getSystemService("notification")).cancel(id);
                }
                return;
            }
            // Case 12 sends a fixed download_status of 8 together with the task object itself, so
            // DownloadTask must match one of putExtra's object overloads, such as Parcelable or
            // Serializable.
            case 12: {
                MultiThreadsDownloadEngine.EngineListener listener = this.engine.listener;
                DownloadTask task = (DownloadTask) message.obj;
                DownloadService service = (DownloadService) listener;
                service.updateNotification(task);
                Intent intent = new Intent("com.android.browser.download.status");
                intent.putExtra("download_status", 8);
                intent.putExtra("id", task.id);
                intent.putExtra("download_task_item", task);
                LocalBroadcastManager.getInstance(service.notificationContext).sendBroadcast(intent);
                return;
            }
            // Code 6 and any unknown code are dropped without a log.
            default:
                return;
        }
    }

    /**
     * The implicit super() binds the handler to the Looper of the constructing thread and throws
     * if that thread has none, so every message is handled on that thread.
     */
    public EngineHandler(MultiThreadsDownloadEngine multiThreadsDownloadEngine) {
        this.engine = multiThreadsDownloadEngine;
    }
}
