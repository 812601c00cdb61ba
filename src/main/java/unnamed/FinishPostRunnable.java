package unnamed;

/**
 * Posted by a DownloadThread that wrote all of its range; the worker completes once every thread
 * has.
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
