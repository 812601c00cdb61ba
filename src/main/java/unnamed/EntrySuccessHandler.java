/*
 * Sends the request from the inherited request(), aimed at the privacy revoke URL that getUrl
 * supplies, and turns its outcome into an onEntryDone call on the collector. An error or a refused
 * request gives false, and an accepted one gives true.
 */
package unnamed;

/**
 * Runs once a consent entry has its id ready (NotifyEntriesTask): tells the privacy server that
 * the consent given for that id is revoked, then reports to the collector. With resetId the entry
 * then drops its id and makes a new one before the success is reported.
 */
public final class EntrySuccessHandler extends BaseRequest {
    public final TaskExecutor entry;
    public final ConsentCallback collector;
    public final boolean resetId;

    public EntrySuccessHandler(long timestamp, String idType, TaskExecutor entry, ConsentCallback collector, boolean resetId) {
        super(timestamp, idType, entry);
        this.entry = entry;
        this.collector = collector;
        this.resetId = resetId;
    }

    @Override
    public void run() {
        request().subscribe(accepted -> {
            if (accepted && resetId) {
                // With resetId the true result is not reported at once. It reaches the collector
                // only from the task that entry.runOnThread runs, which is itself posted through
                // entry.post.
                entry.post(() -> entry.runOnThread(() -> collector.onEntryDone(true), new IndexedCallback(3, collector)), null);
            } else {
                collector.onEntryDone(accepted);
            }
        }, error -> collector.onEntryDone(false));
    }

    @Override
    public String getUrl() {
        return CommonHelper.privacyRevokeUrl;
    }
}
