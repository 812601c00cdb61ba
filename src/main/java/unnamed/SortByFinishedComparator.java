/*
 * Comparator for download items.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders finished downloads newest first: by completion time, then by order time.
 */
public final class SortByFinishedComparator implements Comparator<DownloadItem> {
    @Override
    public final int compare(DownloadItem a, DownloadItem b) {
        // Arguments are swapped so larger times sort first; e.g. completed 200 comes before
        // completed 100.
        int byCompleted = Long.compare(b.completedTime, a.completedTime);
        return byCompleted != 0 ? byCompleted : Long.compare(b.orderTime, a.orderTime);
    }
}
