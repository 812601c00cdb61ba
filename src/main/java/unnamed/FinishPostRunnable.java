/*
 * Runnable wrapper that calls onThreadEnded on the given listener, so a download thread's end is
 * handled wherever this runnable is posted rather than on that thread.
 */
package unnamed;

/**
 * Posted by a DownloadThread that wrote all of its range or stopped on request; once no thread
 * runs, the worker completes if every thread finished and pauses otherwise.
 */
public final class FinishPostRunnable implements Runnable {
    public final MultiThreadDownloadWorker.DownloadThreadListener listener;

    public FinishPostRunnable(MultiThreadDownloadWorker.DownloadThreadListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.onThreadEnded();
    }
}
