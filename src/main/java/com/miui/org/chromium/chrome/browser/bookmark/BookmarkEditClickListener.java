/*
 * Handles the edit button of one row. It reaches the fragment through the adapter's
 * selectionListener. A folder's id goes into renameFolderId before the rename dialog opens with
 * the current title, and any other item goes to startEditBookmark.
 */
package com.miui.org.chromium.chrome.browser.bookmark;

import android.view.View;

import unnamed.BookmarkItem;

/**
 * Edit button of a bookmark row in edit mode: a folder is renamed, a bookmark opens in the edit
 * screen.
 */
public final class BookmarkEditClickListener implements View.OnClickListener {
    public final BookmarkAdapter adapter;
    public final BookmarkItem item;

    public BookmarkEditClickListener(BookmarkAdapter adapter, BookmarkItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens when the listener is not a BaseBookmarkFragment, which includes a null
        // listener.
        if (!(adapter.selectionListener instanceof BaseBookmarkFragment)) {
            return;
        }
        BaseBookmarkFragment fragment = (BaseBookmarkFragment) adapter.selectionListener;
        if (item.isFolder) {
            // The id is stored first, so the result of the dialog can be applied to this folder.
            fragment.renameFolderId = item.id;
            fragment.showRenameDialog(item.title);
        } else {
            fragment.startEditBookmark(item);
        }
    }
}
