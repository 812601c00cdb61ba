/*
 * Base class of the worker that downloads one task for MultiThreadsDownloadEngine. A handler timer
 * calls reportProgress every second between startTimers and stopTimers, and each report turns the
 * bytes read since the last one into a speed and sends the engine a snapshot of the task. The
 * nested listener gets each DownloadThread's end or error, retries a failed thread while
 * shouldResume allows, and once no thread is running settles the worker as completed, paused or
 * failed.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.ExecutorService;

/**
 * Base of the object that downloads one task for the engine. The engine calls start(), pause()
 * and reset(); subclasses do the work in startDownload() and pauseDownload(). While downloading,
 * a one-second timer reports progress and speed to the engine (message 2).
 *
 * Worker status: 2002 preparing, 2003 downloading, 2004 pausing, 2005 paused, 2006 finished,
 * 2007 error.
 */
public abstract class DownloadWorker {
    /** Shared worker torn down by DownloadService.onDestroy, when one is set. */
    public static volatile DownloadWorker instance;
    public ExecutorService executor;
    public DownloadWorker downloader;

    public Context context;
    public MultiThreadsDownloadEngine engine;
    public DownloadTask task;
    /**
     * Starts as 2005, so a new worker counts as paused until it is started.
     */
    public int status = 2005;
    /** Time of the last progress report, 0 before the first one. */
    public long lastUpdate;
    /** Bytes read by all threads since the download started; threads add to it under a lock on the worker. */
    public final Progress progress = new Progress();
    /**
     * Bound to the looper of the thread that built the worker, or to the main looper if that
     * thread has none; every tick runs there.
     */
    public final Handler timerHandler;
    public final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            reportProgress();
            // The tick posts itself again, so the reports go on until stopTimers removes it.
            timerHandler.postDelayed(this, 1000);
        }
    };

    public DownloadWorker(Context context, MultiThreadsDownloadEngine engine, DownloadTask task) {
        this.context = context;
        this.engine = engine;
        this.task = task;
        Looper looper = Looper.myLooper();
        this.timerHandler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public abstract void reset();

    public abstract void startDownload();

    public abstract void pauseDownload();

    /**
     * start() and pause() only forward to the subclass; starting the timers is the subclass's job.
     */
    public void start() {
        startDownload();
    }

    public void pause() {
        pauseDownload();
    }

    /** Pauses the download and ends progress reports. */
    public void stop() {
        pauseDownload();
        stopTimers();
    }

    public final void startTimers() {
        // Removes any running tick first, so calling this twice does not start two timers.
        stopTimers();
        lastUpdate = System.currentTimeMillis();
        synchronized (this) {
            // Sets the baseline to the current byte count, so the first speed covers only bytes
            // read after this call.
            progress.reportedBytes = progress.downloadedBytes;
        }
        timerHandler.postDelayed(progressTick, 1000);
    }

    public final void stopTimers() {
        timerHandler.removeCallbacks(progressTick);
        // Speed reads 0 once reports stop, so a paused task does not keep showing its last speed.
        task.downloadSpeed = 0;
    }

    /** Works out the speed since the last report and sends the task's sizes to the engine. */
    public final void reportProgress() {
        long now = System.currentTimeMillis();
        long bytes;
        synchronized (this) {
            // The difference and the new baseline are taken under the same lock the threads use,
            // so no bytes are counted twice or lost between ticks.
            bytes = progress.downloadedBytes - progress.reportedBytes;
            progress.reportedBytes = progress.downloadedBytes;
        }
        long elapsed = now - lastUpdate;
        lastUpdate = now;
        // Bytes per second: 512000 bytes over 1000 ms gives 512000; an elapsed time of 0 gives 0
        // instead of dividing by zero.
        task.downloadSpeed = elapsed > 0 ? bytes * 1000 / elapsed : 0;
        Message msg = engine.handler.obtainMessage();
        // Message 2 is the engine's progress update.
        msg.what = 2;
        DownloadTask snapshot = engine.restoreTask(task);
        // restoreTask() does not refresh the speed, so the snapshot gets it here.
        snapshot.downloadSpeed = task.downloadSpeed;
        msg.obj = snapshot;
        engine.handler.sendMessage(msg);
    }

    public final String statusText() {
        switch (status) {
            case 2002:
                return "PREPARING";
            case 2003:
                return "DOWNLOADING";
            case 2004:
                return "PAUSING";
            case 2005:
                return "PAUSED";
            case 2006:
                return "FINISHED";
            case 2007:
                return "ERROR";
            default:
                return String.valueOf(status);
        }
    }

    public static final class Progress {
        public long downloadedBytes;
        public long reportedBytes;
    }

    /**
     * Receives the end of each DownloadThread on the worker's main handler (see FinishPostRunnable
     * and ErrorPostRunnable) and settles the task once no thread runs.
     */
    public static final class DownloadThreadListener implements DownloadThread.DownloadCallback {
        public final MultiThreadDownloadWorker worker;

        public DownloadThreadListener(MultiThreadDownloadWorker worker) {
            this.worker = worker;
        }

        /** True when no thread is waiting to run or running. */
        public final boolean allThreadsDone() {
            for (DownloadThread thread : worker.threads) {
                // States 0 and 1 count as still running.
                if (thread != null && (thread.state == 0 || thread.state == 1)) {
                    return false;
                }
            }
            return true;
        }

        /** Settles the task once every thread has ended: all finished completes it, else it pauses. */
        public final void onThreadEnded() {
            // After an error or completion the worker is settled already.
            if ((worker.status != 2003 && worker.status != 2004) || !allThreadsDone()) {
                return;
            }
            boolean allFinished = true;
            for (DownloadThread thread : worker.threads) {
                // Every slot must hold a thread in state 3; one slot that is null or in another
                // state makes the task pause, not complete.
                if (thread == null || thread.state != 3) {
                    allFinished = false;
                    break;
                }
            }
            if (!allFinished) {
                worker.onPaused();
            } else if (MultiThreadDownloadWorker.verifyFile(worker.task)) {
                worker.onCompleted();
            } else {
                worker.onError(1, "verify download file failed");
            }
        }

        /** Retries the failed thread while the retry budget lasts; otherwise stops the others and fails. */
        public final void onThreadError(int threadId, int errorCode, String message) {
            // threadId counts from 1: thread 2 is threads[1].
            DownloadThread thread = worker.threads[threadId - 1];
            // Retries happen only while the worker is downloading (2003); a pausing worker lets
            // the failed thread stay ended.
            if (worker.status == 2003 && thread != null && worker.shouldResume(worker.task.url)) {
                worker.task.retryCount++;
                thread.reset();
                // The shared pool is made on first use; the retried thread runs again from the
                // state reset() left.
                if (ThreadPool.instance == null) {
                    ThreadPool.instance = new ThreadPool();
                }
                ThreadPool.instance.getExecutor().execute(thread);
                return;
            }
            for (DownloadThread other : worker.threads) {
                if (other != null) {
                    // Other threads are asked to stop through their flag and are not interrupted;
                    // the worker fails right away without waiting for them.
                    other.stopRequested = true;
                }
            }
            worker.onError(errorCode, message);
        }
    }
}
