/*
 * When run, reports one failed entry to the collector by calling onEntryDone(false). The collector
 * is held by reference, not copied.
 */
package unnamed;

/**
 * Failure callback of a consent entry (kind 3, see NotifyEntriesTask): the entry could not give
 * its id, so the collector counts it as failed.
 */
public final class IndexedCallback implements Runnable {
    public final int kind;
    public final ConsentCallback collector;

    public IndexedCallback(int kind, ConsentCallback collector) {
        this.kind = kind;
        this.collector = collector;
    }

    @Override
    public void run() {
        collector.onEntryDone(false);
    }
}
