/*
 * Reacts to broadcasts by pausing or resuming the engine's downloads according to the network
 * type, then notifies the engine's handler. On a type change, it records a transition code in
 * lastErrorNetworkType, pauses for types 0 and 2, and resumes for type 1. It also counts the tasks
 * that were not paused by the user, and when that count is above zero it sends message 5 with the
 * paused queue and the new type, which EngineHandler handles.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class TaskCallback extends BroadcastReceiver {
    public final MultiThreadsDownloadEngine engine;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Number of tasks the change affects; it stays 0 for types other than 0, 1 and 2, and then
        // no message is sent.
        int currentlyRunningTasks = 0;
        // While the flag is set, the broadcast only records the current network type.
        if (this.engine.enabled) {
            MultiThreadsDownloadEngine multiThreadsDownloadEngine = this.engine;
            multiThreadsDownloadEngine.lastNetworkType = multiThreadsDownloadEngine.getNetworkType();
            // Clearing the flag makes the next broadcast compare against the type just recorded.
            this.engine.enabled = false;
            return;
        }
        int currentNetWorkState = this.engine.getNetworkType();
        // A broadcast that reports the same type as before does nothing.
        if (currentNetWorkState != this.engine.lastNetworkType) {
            // Transition codes: 1 to 2 gives 1, 1 to 0 gives 2, and 2 to 0 gives 3; any other
            // change leaves the previous code in place.
            if (this.engine.lastNetworkType == 1 && currentNetWorkState == 2) {
                this.engine.lastErrorNetworkType = 1;
            }
            if (this.engine.lastNetworkType == 1 && currentNetWorkState == 0) {
                this.engine.lastErrorNetworkType = 2;
            }
            if (this.engine.lastNetworkType == 2 && currentNetWorkState == 0) {
                this.engine.lastErrorNetworkType = 3;
            }
            // Recorded before acting, so the next broadcast compares against the new type.
            this.engine.lastNetworkType = currentNetWorkState;
            Logger.debug("MintBrowserDownload", "Multithreadsengine.networkReceiver.onReceive() : NetWorkCurrentState=" + currentNetWorkState + ", NetWorkChangedState=" + this.engine.lastErrorNetworkType);
            switch (currentNetWorkState) {
                case 0:
                    // Counted before pausing, as running plus waiting tasks; for example, 2
                    // downloading and 3 waiting give 5.
                    currentlyRunningTasks = this.engine.downloadingQueue.size() + this.engine.waitQueue.size();
                    this.engine.pauseAll(false);
                    break;
                case 1:
                    // Every id in pausedQueue must have an entry in tasks, or get() returns null
                    // and the field access throws.
                    for (Integer num : this.engine.pausedQueue) {
                        // Tasks the user paused are left out; for example, one network-paused and
                        // two user-paused tasks give a count of 1, so the message is still sent.
                        if (!this.engine.tasks.get(num).task.pausedByUser) {
                            currentlyRunningTasks++;
                        }
                    }
                    this.engine.resumeAll(false);
                    break;
                case 2:
                    // Counted after pauseAll, so the queue holds the tasks this change paused too.
                    this.engine.pauseAll(false);
                    for (Integer num2 : this.engine.pausedQueue) {
                        if (!this.engine.tasks.get(num2).task.pausedByUser) {
                            currentlyRunningTasks++;
                        }
                    }
                    break;
            }
            Logger.info("MintBrowserDownload", "Multithreadsengine.networkReceiver.onReceive() :count === : " + currentlyRunningTasks + "  currentNetWorkState :" + currentNetWorkState + " mPauseTasks :" + this.engine.pausedQueue);
            if (currentlyRunningTasks > 0) {
                MultiThreadsDownloadEngine downloadEngine = this.engine;
                ConcurrentLinkedQueue<Integer> networkChangeStatus = downloadEngine.pausedQueue;
                Logger.info("MintBrowserDownload", StringBuilderFactory.create("Multithreadsengine.notifyNetworkStateChange() : oldNetWorkState=").append(downloadEngine.lastNetworkType).append(", curNetWorkState=").append(currentNetWorkState).toString());
                Message message = downloadEngine.handler.obtainMessage();
                message.what = 5;
                // obj is the engine's live paused queue, so EngineHandler reads its contents when
                // it handles the message, not as they were at send time.
                message.obj = networkChangeStatus;
                message.arg1 = currentNetWorkState;
                downloadEngine.handler.sendMessage(message);
            }
        }
    }

    public TaskCallback(MultiThreadsDownloadEngine multiThreadsDownloadEngine) {
        this.engine = multiThreadsDownloadEngine;
    }
}
