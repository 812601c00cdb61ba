/*
 * Calls pauseAll(true) on the engine for each broadcast it receives, without checking the intent's
 * action, then logs. The true argument differs from the false that TaskCallback passes for network
 * changes.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class TaskObserver extends BroadcastReceiver {
    public final MultiThreadsDownloadEngine engine;

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.engine.pauseAll(true);
        Logger.debug("MintBrowserDownload", "the phone shutdown should pause all downloading task and waiting tasks");
    }

    public TaskObserver(MultiThreadsDownloadEngine multiThreadsDownloadEngine) {
        this.engine = multiThreadsDownloadEngine;
    }
}
