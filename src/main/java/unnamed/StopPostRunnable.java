package unnamed;

/**
 * Posted by a DownloadThread that stopped on request; the worker pauses once no thread runs.
 */
public final class StopPostRunnable implements Runnable {
    public final MultiThreadDownloadWorker.DownloadThreadListener listener;

    public StopPostRunnable(MultiThreadDownloadWorker.DownloadThreadListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.onThreadEnded();
    }
}
