/*
 * Value object for one row of the downloads list. getItemType() returns the type given at
 * construction, and the adapter uses it to tell the four kinds of row apart. Only download rows
 * carry a DownloadItem and only the empty row needs text.
 */
package unnamed;

/**
 * One row of the all-downloads list: a download, the empty-list message, the top-sites row or the
 * section title. item and downloadItem are the same download (null for the other rows).
 */
public final class DownloadItemWrapper implements BaseRecyclerAdapter.MultiItem {
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_EMPTY = 2;
    public static final int TYPE_TOP_SITES = 3;
    public static final int TYPE_TITLE = 1092;

    public final int type;
    public final DownloadItem item;
    public final DownloadItem downloadItem;
    public final CharSequence emptyText;

    /**
     * Shortcut for a download row: type TYPE_ITEM, this item in both item fields, and no empty
     * text.
     */
    public DownloadItemWrapper(DownloadItem item) {
        this(TYPE_ITEM, item, null);
    }

    /**
     * Other row kinds pass a null item; emptyText only matters for TYPE_EMPTY.
     */
    public DownloadItemWrapper(int type, DownloadItem item, CharSequence emptyText) {
        this.type = type;
        this.item = item;
        this.downloadItem = item;
        this.emptyText = emptyText;
    }

    /**
     * Reported through BaseRecyclerAdapter.MultiItem, so each row kind can get its own view.
     */
    @Override
    public final int getItemType() {
        return type;
    }
}
