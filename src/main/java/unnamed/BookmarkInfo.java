/*
 * Plain holder with no logic; id starts at 0 and title at null.
 */
package unnamed;

/**
 * What BookmarkUtils.editBookmark needs to find a bookmark to edit: the id of the history row
 * whose address is bookmarked, and the title shown for it.
 */
public final class BookmarkInfo {
    public long id;
    public String title;
}
