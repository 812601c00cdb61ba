/*
 * Comparator for download items.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders unfinished downloads newest first: by order time, then by creation time.
 */
public final class SortByUnfinishedComparator implements Comparator<DownloadItem> {
    @Override
    public final int compare(DownloadItem a, DownloadItem b) {
        // Arguments are swapped so later times sort first; equal order times fall back to creation
        // time.
        int byOrder = Long.compare(b.orderTime, a.orderTime);
        return byOrder != 0 ? byOrder : Long.compare(b.createTime, a.createTime);
    }
}
