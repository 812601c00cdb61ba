/*
 * Shows bookmarks in a sortable list fed by a loader cursor, and lets the user delete rows in
 * bulk, copy, remove, rename or edit single rows, create or rename folders, and drag rows into a
 * new order. onCreateLoader builds a BookmarkLoader2 and onLoadFinished hands its cursor to a
 * BookmarkAdapter, creating the adapter on the first load and switching the empty view.
 * enterSelectionMode starts an action mode driven by ActionModeCallback, the adapter reports
 * selections back through updateSelectionTitle, and exitSelectionMode resets both. Writes run in
 * AsyncTasks that hold the fragment weakly and dismiss the shared dialog when they finish.
 */
package com.miui.org.chromium.chrome.browser.bookmark;

import android.app.Activity;
import android.app.Fragment;
import android.app.LoaderManager;
import android.content.ClipboardManager;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.miui.org.chromium.chrome.R;
import com.miui.org.chromium.chrome.browser.bookmark.view.SortableListView;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import unnamed.AppContext;
import unnamed.AppToast;
import unnamed.BookmarkItem;
import unnamed.BookmarkLoader2;
import unnamed.BookmarkService;
import unnamed.BookmarkUris;
import unnamed.BookmarkUtils;
import unnamed.ButtonActionMode;
import unnamed.DeleteFolderRunnable;
import unnamed.DeletePartnerBookmarkListener;
import unnamed.DialogHelper;
import unnamed.KeyFormatter;
import unnamed.PluginActivity;
import unnamed.SelectionActionMode;

public class BaseBookmarkFragment extends Fragment implements LoaderManager.LoaderCallbacks, SortableListView.OnItemMovedListener, BookmarkAdapter.SelectionListener {
    public static final int DEFAULT_FLAGS = 0;
    public BookmarkAdapter adapter;
    public ActionModeCallback actionModeCallback;
    /**
     * The same object as actionModeCallback.actionMode once a mode has been created; it stays null
     * until then, and updateSelectionTitle does nothing while it is null.
     */
    public ButtonActionMode selectionMode = null;
    /**
     * Set by updateSelectionTitle from the selection size; the delete action is enabled only while
     * this is false.
     */
    public boolean selectionEmpty = true;
    public boolean adapterEmpty = false;
    /**
     * Enabled only while the adapter has rows; refreshed after every load.
     */
    public MenuItem menuItem;
    public boolean hasPendingAction = false;
    public SortableListView listView;
    public View rootView;
    public Uri uri;
    public Handler handler;
    public DialogHelper dialog;
    /**
     * Row id of the folder to rename, or -1 when none is known; the context menu sets it, and
     * showRenameDialog reads it and resets it so a later create-folder dialog does not reuse it.
     */
    public long renameFolderId = -1;
    /**
     * Callback for the selection bar: button1 cancels, button2 toggles select-all, and the delete
     * item removes every selected row before the mode closes.
     */
    public final class ActionModeCallback implements SelectionActionMode.Callback {
        public Context context;
        public SelectionActionMode actionMode;

        public ActionModeCallback(Activity context) {
            this.context = context;
        }

        @Override
        public final boolean onCreateActionMode(SelectionActionMode mode, Menu menu) {
            // Kept so that exitSelectionMode can finish the mode and updateSelectionTitle can
            // retitle it.
            actionMode = mode;
            String leftSelected = getResources().getString(R.string.bookmark_items_selected_empty);
            if (!TextUtils.isEmpty(leftSelected)) {
                mode.setTitle(leftSelected);
            }
            mode.getMenuInflater().inflate(R.menu.bookmark_operation_menu, menu);
            selectionMode = mode;
            selectionMode.setButton(android.R.id.button1, android.R.string.cancel);
            selectionMode.setButton(android.R.id.button2, R.string.bookmark_action_select_all);
            // Starts disabled on a fresh selection because selectionEmpty is true until a row is
            // picked.
            menu.findItem(R.id.bookmark_operation_delete).setEnabled(!selectionEmpty);
            return true;
        }

        @Override
        public final void onDestroyActionMode(SelectionActionMode mode) {
            // Back or the bar's close button ends the mode without passing through button1.
            if (adapter != null && adapter.editMode) {
                exitSelectionMode();
            }
        }

        @Override
        public final boolean onPrepareActionMode(SelectionActionMode mode, Menu menu) {
            // Keeps the delete item in step with selectionEmpty each time the mode is prepared
            // again, for example after the invalidate call in updateSelectionTitle.
            menu.findItem(R.id.bookmark_operation_delete).setEnabled(!selectionEmpty);
            return false;
        }

        @Override
        public final boolean onActionItemClicked(SelectionActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case android.R.id.button1:
                    exitSelectionMode();
                    break;
                case R.id.bookmark_operation_delete:
                    if (adapter != null) {
                        // A partial selection deletes only the positions stored as keys in
                        // selectedPositions; a full selection walks every row of the cursor
                        // instead.
                        if (!adapter.allSelected) {
                            Iterator<Integer> iterator = adapter.selectedPositions.keySet().iterator();
                            while (iterator.hasNext()) {
                                Cursor item1 = adapter.getItem((Integer) iterator.next());
                                adapter.getClass();
                                // Service items are removed through the BookmarkService singleton;
                                // all other rows are removed from the bookmarks content provider.
                                if (BookmarkAdapter.isServiceItem(item1)) {
                                    BookmarkService.Holder.INSTANCE.deleteItem(BookmarkLoader2.readBookmark(item1), "", null);
                                } else {
                                    try {
                                        long nid = item1.getLong(0);
                                        // Column 6 is read as the folder flag, where nonzero means
                                        // folder; folders are deleted on a new thread by
                                        // DeleteFolderRunnable, while plain bookmarks are removed
                                        // by removeBookmark on this thread.
                                        boolean isFolder = item1.getInt(6) != 0;
                                        String str = item1.getString(1);
                                        ContentResolver cr = context.getContentResolver();
                                        if (isFolder) {
                                            new Thread(new DeleteFolderRunnable(nid, cr)).start();
                                        } else {
                                            BookmarkUtils.removeBookmark(cr, str, nid);
                                        }
                                    } catch (CursorIndexOutOfBoundsException ignored) {
                                    }
                                }
                            }
                        } else {
                            Cursor gridViewModel2 = adapter.getCursor();
                            // Rewinding to -1 makes the first moveToNext land on row 0, wherever
                            // getItem last left the cursor.
                            gridViewModel2.moveToPosition(-1);
                            while (gridViewModel2.moveToNext()) {
                                adapter.getClass();
                                if (BookmarkAdapter.isServiceItem(gridViewModel2)) {
                                    BookmarkService.Holder.INSTANCE.deleteItem(BookmarkLoader2.readBookmark(gridViewModel2), "", null);
                                } else {
                                    long nid = gridViewModel2.getLong(0);
                                    boolean isFolder = gridViewModel2.getInt(6) != 0;
                                    String str = gridViewModel2.getString(1);
                                    ContentResolver cr = context.getContentResolver();
                                    if (isFolder) {
                                        new Thread(new DeleteFolderRunnable(nid, cr)).start();
                                    } else {
                                        BookmarkUtils.removeBookmark(cr, str, nid);
                                    }
                                }
                            }
                        }
                    }
                    // Runs after the deletion loop whether or not any row was removed, so the bar
                    // always closes after delete.
                    exitSelectionMode();
                    break;
                case android.R.id.button2:
                    BookmarkAdapter bookmarkAdapter = adapter;
                    // Toggle: when everything is selected this clears the selection and relabels
                    // the button "select all"; otherwise it selects every row and relabels it
                    // "choose none".
                    if (bookmarkAdapter.allSelected) {
                        bookmarkAdapter.deselectAll();
                        selectionMode.setButton(android.R.id.button2, R.string.bookmark_action_select_all);
                    } else {
                        // checkBoxes holds the check boxes bound so far, keyed by position;
                        // checking them directly updates rows already on screen before the adapter
                        // redraws.
                        Set<Integer> keySet = bookmarkAdapter.checkBoxes.keySet();
                        for (Integer integer : keySet) {
                            ((CheckBox) bookmarkAdapter.checkBoxes.get(integer)).setChecked(true);
                        }
                        bookmarkAdapter.allSelected = true;
                        // Rebuilt with every cursor position as a key and null as the value; only
                        // the keys count, so a five-row list gives keys 0 to 4 and a title count
                        // of 5.
                        bookmarkAdapter.selectedPositions.clear();
                        Cursor mCursor = bookmarkAdapter.getCursor();
                        mCursor.moveToPosition(-1);
                        while (mCursor.moveToNext()) {
                            bookmarkAdapter.selectedPositions.put(mCursor.getPosition(), null);
                            mCursor.getInt(6);
                        }
                        BookmarkAdapter.SelectionListener listener = bookmarkAdapter.selectionListener;
                        if (listener != null) {
                            HashMap<Integer, Object> isCollapse = bookmarkAdapter.selectedPositions;
                            // onLoadFinished sets this fragment as the listener, so the cast
                            // refreshes this fragment's title and button.
                            BaseBookmarkFragment baseBookmarkFragment = (BaseBookmarkFragment) listener;
                            baseBookmarkFragment.updateSelectionTitle(isCollapse);
                        }
                        bookmarkAdapter.notifyDataSetChanged();
                        selectionMode.setButton(android.R.id.button2, R.string.bookmark_action_choose_no);
                    }
                    break;
            }
            return true;
        }
    }

    /**
     * Opens AddQuickLinkOrBookmarkActivity limited to its bookmark part, passing the row's id,
     * url, title, parent folder id, partner flag and provider title as extras.
     */
    public final void startEditBookmark(BookmarkItem bookmarkItem) {
        Intent intent = new Intent(getActivity(), AddQuickLinkOrBookmarkActivity.class);
        intent.putExtra("only_show_bookmark_part", true);
        intent.putExtra("bookmark_id", bookmarkItem.id);
        intent.putExtra("url", bookmarkItem.url);
        intent.putExtra("title", bookmarkItem.title);
        intent.putExtra("bookmark_group_id", bookmarkItem.parentId);
        intent.putExtra("is_partner", bookmarkItem.isPartner);
        intent.putExtra("partner_title", bookmarkItem.providerTitle);
        startActivity(intent);
    }

    /**
     * Creates the callback once and reuses it on later entries; the hosting activity must be a
     * PluginActivity for the cast to succeed.
     */
    public void enterSelectionMode() {
        if (actionModeCallback == null) {
            actionModeCallback = new ActionModeCallback(getActivity());
        }

        ((PluginActivity)getActivity()).startSelectionActionMode(actionModeCallback);
        BookmarkAdapter bookmarkAdapter = adapter;
        bookmarkAdapter.editMode = true;
        HashMap<Integer, Object> selectedItems = bookmarkAdapter.selectedPositions;
        // The maps are created on the first entry and cleared on later ones, so positions from an
        // earlier session are not still selected.
        if (selectedItems == null) {
            bookmarkAdapter.selectedPositions = new HashMap<>();
            bookmarkAdapter.checkBoxes = new HashMap<>();
        } else {
            selectedItems.clear();
            bookmarkAdapter.checkBoxes.clear();
        }
        bookmarkAdapter.notifyDataSetChanged();
    }

    /**
     * Turns editMode off first, then clears the selection and redraws, and only then finishes the
     * mode, which lets onDestroyActionMode see that the work is already done.
     */
    public void exitSelectionMode() {
        BookmarkAdapter adapter = this.adapter;
        adapter.editMode = false;
        adapter.deselectAll();
        if (adapter.selectedPositions != null) {
            adapter.selectedPositions.clear();
        }
        if (adapter.checkBoxes != null) {
            adapter.checkBoxes.clear();
        }
        adapter.notifyDataSetChanged();
        // actionMode is null if no selection mode was ever started.
        if (actionModeCallback != null && actionModeCallback.actionMode != null) {
            actionModeCallback.actionMode.finish();
        }
    }

    /**
     * Sets the bar title from the number of selected keys: zero uses the "empty" string, any other
     * count uses the plural string for that count, and button2 is relabelled to match
     * adapter.allSelected.
     */
    public final void updateSelectionTitle(final HashMap<Integer, Object> HashMap) {
        if (HashMap != null && selectionMode != null) {
            String leftSelected;
            int size = HashMap.size();
            if (size == 0) {
                selectionEmpty = true;
                leftSelected = getResources().getString(R.string.bookmark_items_selected_empty);
            } else {
                selectionEmpty = false;
                leftSelected = getResources().getQuantityString(
                        R.plurals.bookmark_items_selected, size);
            }

            // Also runs on the empty string, with 0 as the argument; for three selected rows, the
            // plural text for 3 is formatted with 3.
            leftSelected = String.format(leftSelected, size);
            if (actionModeCallback != null && actionModeCallback.actionMode != null) {
                actionModeCallback.actionMode.setTitle(leftSelected);
                if (adapter.allSelected) {
                    selectionMode.setButton(android.R.id.button2, R.string.bookmark_action_choose_no);
                } else {
                    selectionMode.setButton(android.R.id.button2, R.string.bookmark_action_select_all);
                }
                // Asks the mode to prepare again, which re-applies the enabled state of the delete
                // item.
                actionModeCallback.actionMode.invalidate();
            }
        }
    }

    /**
     * An empty title means a new folder is being created; any other title means that folder is
     * being renamed.
     */
    public final void showRenameDialog(final String title) {
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getApplicationContext().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.folder_rename_view, null,
                false);
        final EditText editText = view.findViewById(R.id.name_edit);
        // Captured into a final local before the reset, so the click handler below still renames
        // the right folder.
        final long folderId = renameFolderId;
        renameFolderId = -1;

        final boolean isEmpty = TextUtils.isEmpty(title);
        if (!isEmpty) {
            editText.setText(title);
            editText.setSelection(title.length());
        }
        DialogHelper.DialogHelperBuilder builder = new DialogHelper.DialogHelperBuilder(
                getActivity());
        builder.setTitle(isEmpty ? R.string.create_folder_tip : R.string.bookmark_rename_folder);
        builder.params.mView = view;
        // No listener is passed here; the real one is set after show() through getButton(-1), the
        // positive button, so the dialog can stay open while it shows validation errors. The tasks
        // dismiss it once their write finishes.
        builder.setPositiveButton(R.string.ok, null);
        builder.setNegativeButton(R.string.cancel, (dialogInterface, which) -> {
            editText.clearFocus();
            this.dialog.dismiss();
        });
        // The keyboard is requested 100 ms after the dialog appears, posted through handler, so
        // handler must already be set.
        builder.params.mOnShowListener = dialog -> handler.postDelayed((Runnable) () -> ((InputMethodManager) AppContext.context
                .getSystemService("input_method")).showSoftInput(editText, 0), 100);
        dialog = builder.create();
        dialog.show();
        dialog.getButton(-1).setOnClickListener(view1 -> {
            String folder = editText.getText().toString();
            folder = folder.trim();
            if (TextUtils.isEmpty(folder)) {
                // The name is trimmed first, so input made only of spaces becomes empty and is
                // rejected.
                editText.setError(getResources().getText(R.string.toast_folder_name_empty));
                return;
            }
            // Only a rename can hit this, because in create mode the title is empty and the
            // trimmed name is not.
            if (folder.equals(title)) {
                editText.setError(getResources().getText(R.string.create_folder_duplicate_name));
                return;
            }
            getActivity();
            // Create inserts a new folder row, while rename passes the captured id, and an id of
            // -1 makes RenameTask fall back to matching by the old title.
            if (isEmpty) {
                new CreateFolderTask(BaseBookmarkFragment.this, folder).execute(new Void[0]);
            } else {
                RenameTask renameTask = new RenameTask(BaseBookmarkFragment.this, title, folder);
                renameTask.folderId = folderId;
                renameTask.execute(new Void[0]);
            }
        });
    }

    /**
     * Does nothing unless the host is a PluginActivity; the reading-list marker title is replaced
     * by its localized display name.
     */
    public final void setToolbarTitle(CharSequence title) {
        if (!(getActivity() instanceof PluginActivity)) {
            return;
        }
        ActionBar pluginActionBar = ((PluginActivity) getActivity()).getPluginActionBar();
        if (TextUtils.equals(title, "_readinglist_in_database_")) {
            String charSequence = getString(R.string.bookmark_reading_list_filename);
            pluginActionBar.setTitle(charSequence);
            return;
        }
        pluginActionBar.setTitle(title);
    }

    public static final class RenameTask extends AsyncTask<Void, Void, Void> {
        /**
         * Held weakly so a pending task does not keep a closed fragment alive; if the fragment is
         * gone, both steps do nothing.
         */
        public final WeakReference<BaseBookmarkFragment> fragmentRef;
        public String newTitle;
        public String oldTitle;
        public long folderId = -1;

        public RenameTask(BaseBookmarkFragment bookmarkFragment, String oldTitle, String newTitle) {
            this.oldTitle = oldTitle;
            this.newTitle = newTitle;
            this.fragmentRef = new WeakReference<>(bookmarkFragment);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            BaseBookmarkFragment baseBookmarkFragment = fragmentRef.get();
            if (baseBookmarkFragment != null) {
                ContentValues values = new ContentValues();
                values.put("title", newTitle);
                // Renames the folder row by id when known, otherwise folders matching the old title.
                if (folderId >= 0) {
                    baseBookmarkFragment.getActivity().getContentResolver().update(ContentUris.withAppendedId(BookmarkUris.Bookmarks.CONTENT_URI, folderId), values, null, null);
                } else {
                    // Every folder whose title equals oldTitle is updated, so two folders with the
                    // same name would both be renamed.
                    baseBookmarkFragment.getActivity().getContentResolver().update(BookmarkUris.Bookmarks.CONTENT_URI, values, "title = ? AND folder = 1", new String[]{oldTitle});
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            BaseBookmarkFragment bookmarkFragment = fragmentRef.get();
            if (bookmarkFragment != null) {
                bookmarkFragment.dialog.dismiss();
                // The toolbar shows the new name once the update has run.
                bookmarkFragment.setToolbarTitle(newTitle);
            }
        }
    }

    @Override
    public final boolean onContextItemSelected(MenuItem item) {
        ContextMenu.ContextMenuInfo menuInfo = item.getMenuInfo();
        if (!(menuInfo instanceof AdapterView.AdapterContextMenuInfo)) {
            return false;
        }
        // The position from the long-pressed row selects the matching cursor row, which is read
        // into a BookmarkItem.
        Cursor cursor = adapter.getItem(((AdapterView.AdapterContextMenuInfo) menuInfo).position);
        BookmarkItem BookmarkItem = BookmarkLoader2.readBookmark(cursor);
        String url = BookmarkItem.url;
        String title = BookmarkItem.title;
        switch (item.getItemId()) {
            case R.id.bookmark_overview_copy:
                ((ClipboardManager) getActivity().getSystemService(
                        Context.CLIPBOARD_SERVICE)).setText(url);
                AppToast.makeText(getActivity(),
                        R.string.homepage_copy_link_success,
                        0).show();
                break;
            case R.id.bookmark_overview_remove:
                // Partner bookmarks ask the user before deletion; others are deleted immediately.
                if (BookmarkItem.isPartner) {
                    Activity activity = getActivity();
                    DialogHelper.DialogHelperBuilder builder = new DialogHelper.DialogHelperBuilder(activity);
                    builder.setTitle(R.string.delete_partner_bookmark_confirms_title);
                    builder.params.mMessage = activity.getString(R.string.delete_partner_bookmark_confirms_msg, BookmarkItem.title);
                    builder.setPositiveButton(R.string.ok, new DeletePartnerBookmarkListener(activity, BookmarkItem));
                    builder.setNegativeButton(R.string.cancel, null);
                    builder.show();
                } else {
                    BookmarkUtils.deleteBookmark(getActivity(), BookmarkItem);
                }
                break;
            case R.id.bookmark_overview_rename:
                // Set before the dialog opens, because showRenameDialog reads the id and then
                // resets it.
                renameFolderId = BookmarkItem.id;
                showRenameDialog(title);
                break;
            case R.id.bookmark_overview_edit:
                startEditBookmark(BookmarkItem);
                break;
        }
        return true;
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        if (!(menuInfo instanceof AdapterView.AdapterContextMenuInfo)) {
            return;
        }
        BookmarkAdapter bookmarkAdapter = adapter;
        if (bookmarkAdapter.editMode) {
            return;
        }
        int position = ((AdapterView.AdapterContextMenuInfo) menuInfo).position;
        // Column 6 nonzero marks a folder, the same flag the delete path reads.
        boolean isFolder = adapter.getItem(position).getInt(6) != 0;
        getActivity().getMenuInflater().inflate(
                R.menu.bookmark_item_menu, menu);
        if (isFolder) {
            menu.setGroupVisible(R.id.folder_group, true);
            if (TextUtils.equals(adapter.getItem(position).getString(2), "_readinglist_in_database_")) {
                menu.setGroupVisible(R.id.folder_group, true);
            }
        } else {
            menu.setGroupVisible(R.id.bookmark_overview_group, true);
            menu.findItem(R.id.bookmark_overview_more).setVisible(false);
        }
    }

    /**
     * Inserts a folder row in the background and dismisses the shared dialog when it is done.
     */
    public static final class CreateFolderTask extends AsyncTask<Void, Void, Void> {
        public final WeakReference<BaseBookmarkFragment> fragmentRef;
        public String title;

        public CreateFolderTask(BaseBookmarkFragment bookmarkFragment, String str) {
            this.fragmentRef = new WeakReference<>(bookmarkFragment);
            this.title = str;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            BaseBookmarkFragment baseBookmarkFragment = fragmentRef.get();
            if (baseBookmarkFragment != null) {
                ContentValues values = new ContentValues();
                values.put("title", this.title);
                // The new row is a folder whose parent id is 1, and its url column holds the
                // current date formatted as year-month-day.
                values.put("folder", 1);
                values.put("parent", 1L);
                values.put("url", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                baseBookmarkFragment.getActivity().getContentResolver().insert(BookmarkUris.Bookmarks.CONTENT_URI, values);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            BaseBookmarkFragment baseBookmarkFragment = fragmentRef.get();
            if (baseBookmarkFragment != null) {
                baseBookmarkFragment.dialog.dismiss();
            }
        }
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        if (i == 100) {
            return new BookmarkLoader2(getActivity());
        }
        if (i != 2000) {
            throw new UnsupportedOperationException(KeyFormatter.concat("Unknown loader id ", i));
        }
        BookmarkLoader2 httpRepo = new BookmarkLoader2(getActivity());
        httpRepo.setUri(uri);
        return httpRepo;
    }

    /** A row dragged in the list is stored at its new place. */
    @Override
    public void onItemMoved(int from, int to) {
        new UpdatePositionsTask(this).execute(from, to);
    }

    /**
     * Writes new position values for every row between the drag's start and end in a single
     * provider batch, then redraws the list.
     */
    public static final class UpdatePositionsTask extends AsyncTask<Integer, Void, Void> {
        public final WeakReference<BaseBookmarkFragment> fragmentRef;

        public UpdatePositionsTask(BaseBookmarkFragment bookmarkFragment) {
            this.fragmentRef = new WeakReference<>(bookmarkFragment);
        }

        @Override
        protected Void doInBackground(Integer... nums) {
            // Exactly two values are expected: the start and end positions of the drag.
            if (nums.length != 2) {
                throw new IllegalArgumentException("Must provice 2 Integer params!");
            }
            BaseBookmarkFragment baseBookmarkFragment = fragmentRef.get();
            if (baseBookmarkFragment != null) {
                int pos1 = nums[0];
                int pos2 = nums[1];
                // A drop onto the same row changes nothing, so no write is made.
                if (pos1 != pos2) {
                    long[] position = null;
                    long[] ids = null;
                    // The count includes both ends, so a move from 2 to 5 gives 4 rows; upward
                    // moves read positions 2, 3, 4, 5 and downward moves such as 5 to 2 read 5, 4,
                    // 3, 2.
                    int distance = (Math.abs(pos1 - pos2) + 1);
                    boolean diff = pos1 > pos2;
                    int number = diff ? 0 : 1;
                    ids = new long[distance];
                    position = new long[distance];
                    Cursor cursor = baseBookmarkFragment.adapter.getCursor();
                    for (int i = 0; i < distance; i++) {
                        cursor.moveToPosition(pos1);
                        ids[i] = cursor.getLong(0);
                        // Column 0 supplies the row id and column 7 its stored position value.
                        position[i] = cursor.getLong(7);
                        if (number == 0) {
                            pos1--;
                        } else {
                            pos1++;
                        }
                    }
                    ArrayList<ContentProviderOperation> contentProviderOperation = new ArrayList<>();
                    ContentResolver contentResolver = baseBookmarkFragment.getActivity().getContentResolver();
                    ContentValues values = new ContentValues();
                    // The first moved row takes the last position, every other row shifts by one.
                    values.put("position", position[position.length - 1]);
                    contentProviderOperation.add(ContentProviderOperation
                            .newUpdate(ContentUris.withAppendedId(BookmarkUris.Bookmarks.CONTENT_URI, ids[0])).
                                    withValues(values).build());
                    for (int i2 = 1; i2 < position.length; i2++) {
                        values.clear();
                        values.put("position", position[i2 - 1]);
                        contentProviderOperation.add(ContentProviderOperation.newUpdate(ContentUris.withAppendedId(BookmarkUris.Bookmarks.CONTENT_URI, ids[i2])).withValues(values).build());
                    }
                    try {
                        // The whole list is applied as one batch on the named authority; if it
                        // fails, the error is only printed and the list is not reloaded here.
                        contentResolver.applyBatch("com.miui.browser.lite", contentProviderOperation);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    } catch (OperationApplicationException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the main thread, so it can safely tell the adapter to redraw after the
            // batch.
            BaseBookmarkFragment baseBookmarkFragment = fragmentRef.get();
            if (baseBookmarkFragment != null) {
                baseBookmarkFragment.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The first load creates the adapter, links it to the list and registers this fragment as its
     * selection listener; later loads only swap the cursor.
     */
    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        if (adapter != null) {
            adapter.changeCursor(cursor);
        } else {
            adapter = new BookmarkAdapter(getActivity());
            adapter.listView = listView;
            adapter.selectionListener = this;
            adapter.changeCursor(cursor);
            listView.setAdapter(adapter);
        }

        // Recorded after every load and used to enable or disable menuItem.
        adapterEmpty = adapter.isEmpty();
        if (menuItem != null) {
            menuItem.setEnabled(!adapterEmpty);
        }

        // Only the default loader, id 100, switches between the list frame and the empty
        // placeholder, and only when the adapter holds a cursor.
        if (loader.getId() == 100 && adapter.getCursor() != null) {
            LinearLayout linearLayout = rootView.findViewById(R.id.empty_bookmark_layout);
            ImageView imageView = rootView.findViewById(R.id.empty_bookmark_img);
            TextView textView = rootView.findViewById(android.R.id.empty);
            if (adapter.isEmpty()) {
                rootView.findViewById(R.id.bookmark_list_frame).setVisibility(View.GONE);
                imageView.setImageResource(R.drawable.empty_logo);
                textView.setTextColor(getResources().getColor(R.color.empty_text_color));
                textView.setText(R.string.homepage_bookmark_empty);
                linearLayout.setVisibility(View.VISIBLE);
            } else {
                rootView.findViewById(R.id.bookmark_list_frame).setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onLoaderReset(Loader loader) {
    }
}
