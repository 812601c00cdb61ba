/*
 * Shows the browser's visited history as an expandable list grouped into date bins, loaded through
 * a CursorLoader on the visited-pages provider. onCreateView attaches HistoryAdapter and restarts
 * the loader. onLoadFinished recomputes the per-bin row counts that the adapter uses to map a
 * group and child to a cursor row, and also updates paging state, the empty-state layout and the
 * clear menu item. When a signed-in user scrolls to the end, onScroll sets isLoadingMore and
 * requests older history from a sync server; the next onLoadFinished clears the flag and removes
 * the footer. Context-menu and options actions edit, copy, remove or clear entries through the
 * content provider and the suggestion caches.
 */
package com.miui.org.chromium.chrome.browser.bookmark;

import android.app.Activity;
import android.app.Fragment;
import android.app.LoaderManager;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebIconDatabase;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.miui.org.chromium.chrome.R;
import com.miui.org.chromium.chrome.browser.bookmark.sync.history.HistoryEntity;
import com.miui.org.chromium.chrome.browser.omnibox.suggestions.SuggestionWrapper;
import com.miui.org.chromium.chrome.browser.signin.AccountUtils;

import java.util.HashMap;

import unnamed.Analytics;
import unnamed.AppPrefs;
import unnamed.AppToast;
import unnamed.BookmarkInfo;
import unnamed.BookmarkPullCallback;
import unnamed.BookmarkPullListener;
import unnamed.BookmarkSyncModel;
import unnamed.BookmarkUris;
import unnamed.BookmarkUtils;
import unnamed.ClearSearchHistoryTask;
import unnamed.CommonHelper;
import unnamed.DateSortedExpandableAdapter;
import unnamed.DialogHelper;
import unnamed.FooterAttachTask;
import unnamed.HistorySyncClient;
import unnamed.Logger;
import unnamed.PrefsHolder;
import unnamed.RemoveSearchHistoryTask;
import unnamed.RetrofitHelper;
import unnamed.SignedRequest;
import unnamed.ThreadPools;

public class BrowserHistoryFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>, ExpandableListView.OnChildClickListener, AbsListView.OnScrollListener {
    /**
     * The only loader id. onCreateLoader and onLoadFinished reject any other id, and onDestroy
     * destroys it by the literal 1.
     */
    private static final int HISTORY_LOADER = 1;
    public static final int NO_VALUE = 0;
    /**
     * Set in onCreate only when the host is a BookmarkAndHistoryActivity; onChildClick opens
     * tapped URLs through it.
     */
    public BookmarkAndHistoryActivity activity;
    public HistoryAdapter adapter;
    public MenuItem addMenuItem;
    /**
     * True from the moment onScroll sends a server pull until the next onLoadFinished. While set,
     * it blocks further pulls, and an unchanged oldest date then ends paging.
     */
    public boolean isLoadingMore = false;
    public ExpandableListView listView;
    /**
     * Date of the oldest loaded row, or -1 before any load; each load compares against it to see
     * whether paging brought in older rows.
     */
    public long lastTimestamp = -1;
    /**
     * Cleared when a load is empty, when its oldest date is not positive, or when a pull leaves
     * the oldest date unchanged; onScroll pulls only while it is true.
     */
    public boolean hasMore = true;
    /**
     * Footer shown while a pull runs; onLoadFinished removes it from the list once isLoadingMore
     * is found set.
     */
    public View footerView;
    /**
     * History row under the last context menu, or null when that menu was for a header or nothing;
     * onContextItemSelected acts on it.
     */
    public HistoryItem selectedItem;
    public View rootView;

    /**
     * Maps the date-binned cursor onto groups and children; its itemCounts, groupCount and cursor
     * fields are filled in by the fragment's onLoadFinished.
     */
    public final class HistoryAdapter extends DateSortedExpandableAdapter {
        /**
         * Checkbox views keyed by flat cursor position, replaced each time a child is bound.
         */
        public HashMap<Integer, Object> checkBoxes = new HashMap<>();
        /**
         * Flat cursor positions whose checkbox should show as checked; only the keys are read.
         */
        public HashMap<Integer, Object> checkedPositions = new HashMap<>();
        public PaintDrawable itemBackground;
        /**
         * onLoadFinished sets this to the same object as cursor unless the adapter is destroyed,
         * so moveToChildPosition positions it before getChildView reads columns from it.
         */
        public Cursor latestCursor;

        public HistoryAdapter(Activity activity) {
            super(activity);
            // One shared background drawable, set behind the favicon of every newly created child.
            this.itemBackground = BookmarkUtils.createFaviconBackground(activity);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Returns the row's _id (column 0) as a Long, or -1 when the position can't be
            // reached.
            if (moveToChildPosition(groupPosition, childPosition)) {
                return Long.valueOf(this.latestCursor.getLong(0));
            }
            return -1;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Column 0 is _id per HistoryColumns.PROJECTION; 0 is returned when the position can't
            // be reached.
            if (moveToChildPosition(groupPosition, childPosition)) {
                return this.latestCursor.getLong(0);
            }
            return 0;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
            HistoryItem historyItem;
            // Any recycled view that is not a HistoryItem is replaced by a new item.
            if (view == null || !(view instanceof HistoryItem)) {
                historyItem = new HistoryItem(this.context);
                historyItem.setPadding(historyItem.getPaddingLeft(), historyItem.getPaddingTop(), historyItem.getPaddingRight(), historyItem.getPaddingBottom());
                historyItem.faviconView.setBackgroundDrawable(this.itemBackground);
            } else {
                historyItem = (HistoryItem) view;
            }
            CheckBox checkbox = (CheckBox) historyItem.findViewById(R.id.checkbox);
            // If the cursor can't reach the row, the view is returned still showing whatever it
            // last displayed.
            if (!moveToChildPosition(groupPosition, childPosition)) {
                return historyItem;
            }
            Cursor cursor = this.latestCursor;
            // Column indices follow HistoryColumns.PROJECTION: 1 date, 2 title, 3 url, 4 favicon,
            // 5 visits, 6 bookmark, 7 history_id.
            historyItem.setTitle(cursor.getString(2));
            historyItem.setUrl(cursor.getString(3));
            byte[] blob = cursor.getBlob(4);
            // A null blob sets a null favicon instead of decoding.
            historyItem.setFavicon(blob != null ? BitmapFactory.decodeByteArray(blob, 0, blob.length) : null);
            // Only a stored value of exactly 1 marks the entry as bookmarked.
            historyItem.setIsBookmark(cursor.getInt(6) == 1);
            historyItem.date = cursor.getLong(1);
            historyItem.itemId = cursor.getLong(0);
            historyItem.visits = cursor.getInt(5);
            historyItem.historyId = cursor.getLong(7);
            // The checkbox is always hidden here, but its checked state is still restored from
            // checkedPositions, keyed by the flat cursor position.
            checkbox.setVisibility(View.GONE);
            int position = cursor.getPosition();
            checkbox.setTag(R.id.tag_mul_his, Integer.valueOf(position));
            if (this.checkedPositions.containsKey(Integer.valueOf(position))) {
                checkbox.setChecked(true);
            } else {
                checkbox.setChecked(false);
            }
            this.checkBoxes.put(position, checkbox);
            // Each child view is registered but kept not long-clickable, so taps reach the child
            // click listener and a long press goes through the list, whose target is the HistoryItem.
            BrowserHistoryFragment.this.registerForContextMenu(historyItem);
            historyItem.setLongClickable(false);
            return historyItem;
        }

        /**
         * Turns a group/child pair into a flat cursor position by adding the row counts of every
         * bin before the group's bin, then moves the cursor there. With counts {3,0,2,0,5}, if
         * group 1 maps to bin 2, child 1 becomes position 3+0+1 = 4. Returns false when data is
         * invalid, the cursor is closed or the position is past the end.
         */
        public boolean moveToChildPosition(int groupPosition, int childPosition) {
            if (this.dataValid && !this.cursor.isClosed()) {
                int bin = groupToBin(groupPosition);
                for (int i = 0; i < bin; i++) {
                    childPosition += this.itemCounts[i];
                }
                if (this.cursor.moveToPosition(childPosition)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
            // The base class supplies the header view and its text; this method adds the position,
            // the background and the arrow state.
            HistoryGroupItem historyGroupItem = (HistoryGroupItem) super.getGroupView(groupPosition, isExpanded, view, viewGroup);
            TextView textView = (TextView) historyGroupItem.findViewById(R.id.title);
            historyGroupItem.setGroupPosition(groupPosition);
            // Only the first header gets the first-row background.
            if (groupPosition == 0) {
                historyGroupItem.setBackgroundResource(R.drawable.bookmark_folder_group_top_first_background);
            } else {
                historyGroupItem.setBackgroundResource(R.drawable.bookmark_folder_group_top_background);
            }
            // The arrow on the end side points up while the group is expanded and down while it is
            // collapsed.
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, isExpanded ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down, 0);
            return historyGroupItem;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return super.getChildrenCount(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return super.getGroupCount();
        }

        @Override
        public boolean isEmpty() {
            return super.isEmpty();
        }
    }

    /**
     * Clears all history on its own thread. It releases each URL's icon from WebIconDatabase and
     * deletes the rows, then clears the in-memory suggestion caches and queues search-history
     * clearing on the DB thread.
     */
    public static final class HistoryDeleteThread extends Thread {
        public Context context;
        public ContentResolver resolver;

        public HistoryDeleteThread(Context context, ContentResolver contentResolver) {
            this.context = context;
            this.resolver = contentResolver;
        }

        @Override
        public final void run() {
            String[] projection = new String[]{"url"};
            ContentResolver contentResolver = this.resolver;
            Cursor cursor = null;
            try {
                cursor = contentResolver.query(BookmarkUris.History.CONTENT_URI, projection, null, null, null);
                // Icons are released and rows deleted only when the query returns at least one
                // row; with no rows, the delete is skipped.
                if (cursor.moveToFirst()) {
                    WebIconDatabase instance = WebIconDatabase.getInstance();
                    do {
                        instance.releaseIconForPageUrl(cursor.getString(0));
                    } while (cursor.moveToNext());
                    contentResolver.delete(BookmarkUris.History.CONTENT_URI, null, null);
                }
            } catch (IllegalStateException e) {
                Logger.error("BrowserProviderUtil", "deleteHistoryWhere", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // Runs whether or not rows were deleted, so cached suggestions are dropped even when
            // the table was already empty.
            Context context = this.context;
            SuggestionWrapper wrapper = SuggestionWrapper.getInstance(context);
            wrapper.suggestionCache.clear();
            wrapper.historyCache.clear();
            ThreadPools.executeOnDbThread(new ClearSearchHistoryTask(context));
        }
    }

    /**
     * The column order fixes the indices read in getChildView and getChildId; reordering it means
     * changing those reads.
     */
    public interface HistoryColumns {
        public static final String[] PROJECTION = new String[]{"_id", "date", "title", "url", "favicon", "visits", "bookmark", "history_id"};
    }

    public BrowserHistoryFragment() {
        new Object() {};
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Needed so that onCreateOptionsMenu gets called and adds the clear-history item.
        setHasOptionsMenu(true);
        if (this.activity == null && (getActivity() instanceof BookmarkAndHistoryActivity)) {
            this.activity = (BookmarkAndHistoryActivity) getActivity();
        }
        Analytics.recordEvent();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.recent_history_page, null, false);
        // The adapter survives view recreation; only the list view is rebuilt and bound to it
        // again.
        this.adapter = this.adapter == null ? new HistoryAdapter(getActivity()) : this.adapter;
        this.listView = (ExpandableListView) this.rootView.findViewById(R.id.history_list_view);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnChildClickListener(this);
        this.listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The list itself is registered, so a long press yields ExpandableListContextMenuInfo for
        // onCreateContextMenu.
        registerForContextMenu(this.listView);
        this.listView.setOnScrollListener(this);
        // restartLoader rather than initLoader, so each new view starts a fresh query.
        getLoaderManager().restartLoader(HISTORY_LOADER, null, this);
        return this.rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_history_addition, menu);
        this.addMenuItem = menu.findItem(R.id.add_function);
        if (this.addMenuItem != null) {
            // Clearing is offered only when the adapter has rows; onLoadFinished keeps this state
            // in step after each load.
            this.addMenuItem.setEnabled(!this.adapter.isEmpty());
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        Uri.Builder buildUpon = BookmarkUris.Visited.CONTENT_URI.buildUpon();
        if (id == 1) {
            // Returns rows with at least one visit, newest first. The date DESC order is what lets
            // onLoadFinished bin rows in one pass and treat the last row as the oldest.
            return new CursorLoader(getActivity(), buildUpon.build(), HistoryColumns.PROJECTION, "visits > 0", null, "date DESC");
        }
        throw new IllegalArgumentException();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DateSortedExpandableAdapter dateAdapter = this.adapter;
        // Marking the adapter destroyed stops onLoadFinished from attaching a cursor delivered
        // later; the current cursor is detached, closed and dropped.
        dateAdapter.destroyed = true;
        if (dateAdapter.cursor != null) {
            dateAdapter.cursor.unregisterDataSetObserver(dateAdapter.dataSetObserver);
            dateAdapter.cursor.close();
            dateAdapter.cursor = null;
        }
        getLoaderManager().destroyLoader(1);
    }

    @Override
    public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        // Reset first, so a menu for a header or an unknown view leaves no stale row for
        // onContextItemSelected.
        this.selectedItem = null;
        if (contextMenuInfo instanceof AdapterView.AdapterContextMenuInfo) {
            view = ((AdapterView.AdapterContextMenuInfo) contextMenuInfo).targetView;
        } else if (contextMenuInfo instanceof ExpandableListView.ExpandableListContextMenuInfo) {
            view = ((ExpandableListView.ExpandableListContextMenuInfo) contextMenuInfo).targetView;
        } else {
            view = null;
        }
        // Group headers get no menu.
        if (view instanceof HistoryGroupItem) {
            return;
        }
        if (view instanceof HistoryItem) {
            this.selectedItem = (HistoryItem) view;
            getActivity().getMenuInflater().inflate(R.menu.menu_for_history_bookmark, contextMenu);
            // A bookmarked entry offers bookmark editing and hides quick link; otherwise the
            // reverse. Open in background is hidden in both cases.
            if (this.selectedItem.bookmarkCheck.isChecked()) {
                contextMenu.findItem(R.id.menu_quick_link).setVisible(false);
            } else {
                contextMenu.findItem(R.id.menu_bookmark).setVisible(false);
            }
            contextMenu.findItem(R.id.menu_history_open_in_background).setVisible(false);
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Pagination state is derived from the oldest row (last in date DESC order). If a pull was
        // running and the oldest date did not change, the server pull produced nothing older and
        // paging stops.
        if (loader.getId() != 1) {
            throw new IllegalArgumentException();
        }
        long time;
        // Example: a first load ending at date 1000 gives lastTimestamp 1000 and hasMore true. A
        // pull whose reload still ends at 1000 sets hasMore false, while one ending at 900 sets
        // lastTimestamp to 900 and keeps paging. After the last row is read, the cursor is moved
        // back to the first row.
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToLast()) {
            time = cursor.getLong(1);
            cursor.moveToFirst();
            if (time > 0) {
                if (time != this.lastTimestamp) {
                    this.lastTimestamp = time;
                    this.hasMore = true;
                } else if (this.isLoadingMore) {
                    this.hasMore = false;
                }
            } else {
                this.hasMore = false;
            }
        } else {
            this.hasMore = false;
        }
        HistoryAdapter historyAdapter = this.adapter;
        // Stored before the swap, so child binding reads from the new cursor.
        historyAdapter.latestCursor = cursor;
        // When the same cursor is delivered again, the swap and the rebinning below are skipped.
        if (historyAdapter.cursor != cursor) {
            if (historyAdapter.cursor != null) {
                historyAdapter.cursor.unregisterDataSetObserver(historyAdapter.dataSetObserver);
                historyAdapter.cursor.close();
            }
            // After onDestroy the new cursor is not attached, so the adapter's counts stay as they
            // were.
            if (!historyAdapter.destroyed) {
                historyAdapter.cursor = cursor;
                if (historyAdapter.cursor != null) {
                    historyAdapter.cursor.registerDataSetObserver(historyAdapter.dataSetObserver);
                    // Throws if the cursor has no _id column, before dataValid is set.
                    historyAdapter.cursor.getColumnIndexOrThrow("_id");
                    historyAdapter.dataValid = true;
                    // Count the rows that fall into each date bin
                    int[] counts = new int[5];
                    for (int i = 0; i < 5; i++) {
                        counts[i] = 0;
                    }
                    historyAdapter.groupCount = 0;
                    // Rows arrive newest first, so bin indices rise. A higher index opens a new
                    // group, and reaching bin 4 assigns all remaining rows to it and stops. A row
                    // whose bin is not above the current one counts toward the current bin.
                    // Example: 10 rows with bins 0,0,0,2,2,4,… give counts {3,0,2,0,5} and
                    // groupCount 3.
                    int lastIndex = -1;
                    if (historyAdapter.cursor.moveToFirst()) {
                        if (historyAdapter.cursor.getCount() > 0) {
                            while (!historyAdapter.cursor.isAfterLast()) {
                                time = !historyAdapter.dataValid ? 0 : historyAdapter.cursor.getLong(historyAdapter.dateIndex);
                                int index = historyAdapter.dateSorter.getIndex(time);
                                if (index > lastIndex) {
                                    historyAdapter.groupCount++;
                                    if (index == 4) {
                                        counts[index] = historyAdapter.cursor.getCount() - historyAdapter.cursor.getPosition();
                                        break;
                                    }
                                    lastIndex = index;
                                }
                                counts[lastIndex] = counts[lastIndex] + 1;
                                historyAdapter.cursor.moveToNext();
                            }
                        }
                    }
                    historyAdapter.itemCounts = counts;
                    historyAdapter.notifyDataSetChanged();
                } else {
                    // A null cursor marks data invalid, so moveToChildPosition returns false for
                    // every child.
                    historyAdapter.dataValid = false;
                    historyAdapter.notifyDataSetInvalidated();
                }
            }
        }
        // Group 0 is expanded after ordinary loads only; a load that ends a pull leaves expansion
        // as it is.
        if (!this.adapter.isEmpty() && !this.isLoadingMore) {
            this.listView.expandGroup(0);
        }
        // The empty-state layout and the clear item are updated only once a cursor has been
        // delivered.
        if (this.adapter.latestCursor != null) {
            LinearLayout linearLayout = (LinearLayout) this.rootView.findViewById(R.id.no_history_layout);
            ImageView imageView = (ImageView) this.rootView.findViewById(R.id.no_history_image);
            TextView textView = (TextView) this.rootView.findViewById(16908292);
            // An empty result hides the list and shows the no-history layout; otherwise the
            // reverse.
            if (this.adapter.isEmpty()) {
                this.rootView.findViewById(R.id.history_list_view).setVisibility(View.GONE);
                imageView.setImageResource(R.drawable.no_protect);
                textView.setTextColor(getResources().getColor(R.color.no_history_tip_text_color));
                textView.setText(R.string.no_recent_history);
                linearLayout.setVisibility(View.VISIBLE);
            } else {
                this.rootView.findViewById(R.id.history_list_view).setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.GONE);
            }
            if (this.addMenuItem != null) {
                this.addMenuItem.setEnabled(!this.adapter.isEmpty());
            }
        }
        // End of a pull: the footer comes off and pulls are allowed again. This runs after the
        // paging check above, which needs isLoadingMore still set.
        if (this.isLoadingMore) {
            ListView listView = this.listView;
            View view = this.footerView;
            if (!(view == null || listView == null)) {
                listView.removeFooterView(view);
            }
            this.isLoadingMore = false;
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the clear item is handled here. It asks for confirmation, and the positive button
        // runs ClearHistoryClickListener.
        if (menuItem.getItemId() != R.id.add_function) {
            return super.onOptionsItemSelected(menuItem);
        }
        Activity activity = getActivity();
        DialogHelper.DialogHelperBuilder dialogHelperBuilder = new DialogHelper.DialogHelperBuilder(activity);
        dialogHelperBuilder.params.mMessage = dialogHelperBuilder.params.mContext.getText(R.string.clear_history_dialog_message);
        dialogHelperBuilder.setNegativeButton(R.string.alert_dialog_no, null);
        dialogHelperBuilder.setPositiveButton(R.string.alert_dialog_yes, new ClearHistoryClickListener(this, activity));
        dialogHelperBuilder.create().show();
        Analytics.recordEvent();
        return true;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        if (getActivity() instanceof BookmarkAndHistoryActivity) {
            ((BookmarkAndHistoryActivity) getActivity()).getClass();
        }
        // The tapped view is cast to HistoryItem and its URL is opened in a new tab through the
        // cached activity; the click is always reported as handled.
        this.activity.openUrlInNewTab(((HistoryItem) view).url);
        return true;
    }

    @Override
    public boolean onContextItemSelected(MenuItem menuItem) {
        // Returns false without acting when the last menu was not for a history row.
        if (this.selectedItem == null) {
            return false;
        }
        String url = this.selectedItem.url;
        String title = this.selectedItem.title;
        Intent intent;
        switch (menuItem.getItemId()) {
            case R.id.menu_bookmark:
                // The row's _id becomes the bookmark id passed to the editor.
                long bookmarkId = this.selectedItem.itemId;
                BookmarkInfo bookmarkInfo = new BookmarkInfo();
                bookmarkInfo.id = bookmarkId;
                bookmarkInfo.title = title;
                BookmarkUtils.editBookmark(getActivity(), bookmarkInfo);
                break;
            case R.id.menu_copy:
                ((ClipboardManager) getActivity().getSystemService("clipboard")).setText(url);
                AppToast.makeText(getActivity(), R.string.copy_url_toast_text, 0).show();
                break;
            case R.id.menu_history_open_in_background:
                // Sent as a local broadcast asking for the URL to open as an inactive tab, with a
                // toast and without showing UI.
                intent = new Intent("browser.action.open_tab");
                intent.putExtra("browser.extra.url", url);
                intent.putExtra("browser.extra.set_active", false);
                intent.putExtra("browser.extra.show_toast", true);
                intent.putExtra("browser.extra.display_ui", false);
                intent.putExtra("click_type_is_bookmark", false);
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                break;
            case R.id.menu_history_remove:
                ContentResolver contentResolver = getActivity().getContentResolver();
                Uri uri = BookmarkUris.History.CONTENT_URI;
                long date = selectedItem.date;
                long historyId = selectedItem.historyId;
                // The row is targeted by its history_id appended to the URI, and the delete is
                // further constrained by matching url and date.
                contentResolver.delete(ContentUris.withAppendedId(uri, historyId), "url=? AND date=?", new String[]{url, String.valueOf(date)});
                Activity activity = getActivity();
                // Cached suggestions are dropped, and search-history removal for this URL is
                // queued on the DB thread.
                SuggestionWrapper wrapper = SuggestionWrapper.getInstance(activity);
                wrapper.suggestionCache.clear();
                wrapper.historyCache.clear();
                ThreadPools.executeOnDbThread(new RemoveSearchHistoryTask(activity, url));
                // The adapter still holds the counts from the last load, so one group with one
                // child means the removed row was the last one; in that case a
                // clear_history_webview broadcast is sent.
                if (this.adapter != null && this.adapter.getGroupCount() == 1 && this.adapter.getChildrenCount(0) == 1) {
                    intent = new Intent("browser.action.clear_history_webview");
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                }
                break;
            case R.id.menu_quick_link:
                // Opens the add screen limited to its bookmark part, prefilled with the URL and
                // title.
                intent = new Intent(getActivity(), AddQuickLinkOrBookmarkActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                intent.putExtra("only_show_bookmark_part", true);
                startActivity(intent);
                break;
        }
        return true;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Acts only when the last adapter row is on screen.
        if (totalItemCount > 0) {
            if (firstVisibleItem + visibleItemCount == totalItemCount) {
                boolean shouldLoad = false;
                // A pull is considered only when none is running. It is skipped when the last
                // adapter position is visible and the last non-footer child is not a HistoryItem,
                // such as a group header.
                if (!this.isLoadingMore && (this.listView.getLastVisiblePosition() != this.listView.getCount() - 1 || (this.listView.getChildAt((this.listView.getChildCount() - this.listView.getFooterViewsCount()) - 1) instanceof HistoryItem))) {
                    shouldLoad = true;
                }
                // A pull also requires a signed-in account and that paging has not ended.
                if (shouldLoad && AccountUtils.isSignedIn(getActivity().getApplicationContext()) && this.hasMore) {
                    shouldLoad = true;
                } else {
                    shouldLoad = false;
                }
                // Pull older history from the server once the end of the list is reached
                if (shouldLoad) {
                    // The last non-footer child is the oldest visible row; its visit time becomes
                    // the lastVisitedTime sent to the server.
                    HistoryItem historyItem = (HistoryItem) absListView.getChildAt((absListView.getChildCount() - ((ExpandableListView) absListView).getFooterViewsCount()) - 1);
                    HistoryEntity historyEntity = new HistoryEntity();
                    historyEntity.setHId(historyItem.historyId);
                    historyEntity.setCreateTime(0);
                    historyEntity.setHref(historyItem.url);
                    historyEntity.setLastVisitedTime(historyItem.date);
                    historyEntity.setVisits(historyItem.visits);
                    historyEntity.setName(historyItem.title);
                    BookmarkSyncModel syncModel = BookmarkSyncModel.Holder.INSTANCE;
                    BookmarkPullListener listener = new BookmarkPullListener(this);
                    // Nothing is sent when sync is suspended, history sync is off or no account is
                    // signed in; isLoadingMore then stays false, so a later scroll can retry.
                    if (!PrefsHolder.Holder.INSTANCE.isSyncSuspended() && AppPrefs.isHistorySyncEnabled() && AccountUtils.isSignedIn(syncModel.context)) {
                        HistorySyncClient historySync = syncModel.historySync;
                        // With no pull URL configured, only a warning is logged.
                        if (TextUtils.isEmpty(CommonHelper.historyLoadUrl)) {
                            Logger.warn("BookmarkSyncModel", "pull url is empty !");
                        } else {
                            HashMap hashMap = new HashMap();
                            hashMap.putAll(historySync.commonParams());
                            hashMap.put("lastVisitedTime", String.valueOf(historyEntity.getLastVisitedTime()));
                            // Set before the request is queued, so further scroll events do not
                            // send duplicate pulls; the footer is attached later through the
                            // view's message queue.
                            this.isLoadingMore = true;
                            getView().post(new FooterAttachTask(listener));
                            // The request carries the common sync parameters plus lastVisitedTime
                            // and is signed before it is sent; BookmarkPullCallback receives the
                            // response together with the listener.
                            SignedRequest.Builder builder = new SignedRequest.Builder(CommonHelper.historyLoadUrl);
                            builder.putParams(hashMap);
                            builder.signKey = "YOUR_SIGN_KEY";
                            SignedRequest request = builder.build();
                            BookmarkPullCallback callback = new BookmarkPullCallback(historySync, listener);
                            RetrofitHelper.apiService.get(request.buildSignedUrl()).enqueue(callback);
                        }
                    }
                }
            }
        }
    }
}
