/*
 * Implementers fill both properties as a side effect of load(), so read them only after it
 * returns.
 */
package unnamed

/**
 * Source of partner bookmarks and a partner homepage; load() fills both and tells whether any
 * was found.
 */
interface BookmarkLoader {
    var bookmarks: List<BookmarkItem>?
    var homepage: String?

    fun load(): Boolean
}
