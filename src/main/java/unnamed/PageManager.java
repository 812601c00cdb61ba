/*
 * Keeps a static list of tab-count and download listeners. Because it is a CopyOnWriteArrayList,
 * it can be iterated while listeners add or remove themselves.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Registry of the views that follow the browser's pages (the bottom bars), told when the tab
 * count or the downloads change.
 */
public final class PageManager {
    public static final CopyOnWriteArrayList<PageManagerListener> pageRegistry = new CopyOnWriteArrayList<>();

    public interface PageManagerListener {
        void onTabCountChanged(int tabCount);

        void onDownloadsChanged(Integer[] ids);
    }
}
