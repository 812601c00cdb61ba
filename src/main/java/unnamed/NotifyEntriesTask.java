/*
 * A Runnable that walks a map from string keys to TaskExecutor entries. For each entry it calls
 * runOnThread with two objects: an EntrySuccessHandler carrying the timestamp, key, entry,
 * collector and flag, and an IndexedCallback built with 3 and the same collector.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class NotifyEntriesTask implements Runnable {
    public final Map entries;

    public final long timestamp;

    public final ConsentCallback collector;

    public final boolean flag;

    public NotifyEntriesTask(HashMap entries, long timestamp, ConsentCallback collector, boolean flag) {
        this.entries = entries;
        this.timestamp = timestamp;
        this.collector = collector;
        this.flag = flag;
    }

    @Override
    public final void run() {
        Map map = this.entries;
        long time = timestamp;
        ConsentCallback resultCollector = this.collector;
        boolean enabled = this.flag;
        // An empty map starts nothing.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            TaskExecutor pendingEntry = (TaskExecutor) entry.getValue();
            pendingEntry.runOnThread(new EntrySuccessHandler(time, (String) entry.getKey(), pendingEntry, resultCollector, enabled), new IndexedCallback(3, resultCollector));
        }
    }
}
