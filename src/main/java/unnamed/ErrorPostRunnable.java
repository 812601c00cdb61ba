/*
 * Carries a failed download thread's id, error code and message, so that when this runnable runs
 * wherever it was posted, the listener's onThreadError receives them.
 */
package unnamed;

/**
 * Posted by a DownloadThread that failed: the thread is retried or the download fails.
 */
public final class ErrorPostRunnable implements Runnable {
    public final MultiThreadDownloadWorker.DownloadThreadListener listener;
    public final int threadId;
    public final int errorCode;
    public final String message;

    public ErrorPostRunnable(MultiThreadDownloadWorker.DownloadThreadListener listener, int threadId, int errorCode,
            String message) {
        this.listener = listener;
        this.threadId = threadId;
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public final void run() {
        listener.onThreadError(threadId, errorCode, message);
    }
}
