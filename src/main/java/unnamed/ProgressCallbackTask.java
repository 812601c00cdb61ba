package unnamed;

/**
 * Marks a download worker that downloads a stream through the ExoPlayer download manager and
 * reports progress back; deleting its task also removes the stream download
 * (see MultiThreadsDownloadEngine.deleteRecords).
 */
public interface ProgressCallbackTask {
}
