/*
 * Abstract result hook with a free target slot. BookmarkService.updateBookmark calls onResult with
 * whether the mapping file was saved.
 */
package unnamed;

/**
 * Told whether a bookmark change was saved. target is the object the callback acts for, when
 * the one holding the callback needs to reach it (the home bottom bar reaches its page controller).
 */
public abstract class BookmarkCallback {
    public Object target;

    public abstract void onResult(boolean result);
}
