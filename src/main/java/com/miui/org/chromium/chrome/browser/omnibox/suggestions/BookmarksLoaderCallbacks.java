/*
 * Loads bookmarks for a SuggestionViewBookmarks through a loader with id 100. onCreateLoader
 * builds a BookmarksCursorLoader on the view's context. onLoadFinished creates the view's
 * BookmarkAdapter on the first usable cursor and swaps every later cursor into it. onLoaderReset
 * detaches the cursor again. The placeholder view shows when there is no usable cursor or the
 * cursor has no rows, and is hidden otherwise.
 */
package com.miui.org.chromium.chrome.browser.omnibox.suggestions;

import android.app.LoaderManager;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import unnamed.BookmarksCursorLoader;
import unnamed.CursorRecyclerAdapter;

public final class BookmarksLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    public final SuggestionViewBookmarks bookmarksView;

    public BookmarksLoaderCallbacks(SuggestionViewBookmarks bookmarks) {
        this.bookmarksView = bookmarks;
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (id == 100) {
            return new BookmarksCursorLoader(this.bookmarksView.context);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final void onLoadFinished(Loader loader, Object obj) {
        int visibility;
        Cursor cursor = (Cursor) obj;
        // Only id 100 is accepted, the same id onCreateLoader can build.
        if (loader.getId() != 100) {
            throw new IllegalArgumentException();
        } else if (cursor == null || cursor.isClosed()) {
            this.bookmarksView.placeholderView.setVisibility(View.VISIBLE);
            CursorRecyclerAdapter adapter = this.bookmarksView.adapter;
            if (adapter != null) {
                adapter.changeCursor(null);
            }
            return;
        }
        // The adapter is built and attached to the recycler view once, on the first usable cursor;
        // later loads only swap cursors.
        if (this.bookmarksView.adapter == null) {
            this.bookmarksView.adapter = this.bookmarksView.new BookmarkAdapter(this.bookmarksView.context, cursor);
            this.bookmarksView.recyclerView.setAdapter(this.bookmarksView.adapter);
        }
        this.bookmarksView.adapter.changeCursor(cursor);
        SuggestionViewBookmarks suggestionViewBookmarks = this.bookmarksView;
        int empty = 1;
        if (cursor.getCount() != 0) {
            empty = 0;
        }
        View view = suggestionViewBookmarks.placeholderView;
        // View.VISIBLE is 0 and View.GONE is 8, so a zero-row cursor shows the placeholder.
        if (empty != 0) {
            visibility = 0;
        } else {
            visibility = 8;
        }
        view.setVisibility(visibility);
    }

    @Override
    public final void onLoaderReset(Loader loader) {
        // Detaches the cursor when the loader's data stops being available.
        CursorRecyclerAdapter adapter = this.bookmarksView.adapter;
        if (adapter != null) {
            adapter.changeCursor(null);
        }
    }
}
