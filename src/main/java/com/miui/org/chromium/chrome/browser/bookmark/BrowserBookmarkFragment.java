/*
 * Shows the bookmark list in a sortable list view and lets the user open folders, open links in
 * new tabs, create a folder, add a bookmark, pick items for editing and start a bookmark sync.
 * onCreate builds the whole view, wires the list listeners and restarts loader 100 with this
 * fragment as callbacks. onCreateView only returns that view, so onCreate must run first. The base
 * class's adapter and its editMode flag decide whether a tap selects a row or opens it. A folder
 * opens in BookmarkContentActivity with request code 1, and URLs sent back from it are opened as
 * new tabs in onActivityResult.
 */
package com.miui.org.chromium.chrome.browser.bookmark;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Toast;

import com.miui.org.chromium.chrome.R;
import com.miui.org.chromium.chrome.browser.bookmark.view.SortableListView;
import com.miui.org.chromium.chrome.browser.signin.AccountUtils;

import unnamed.AppPrefs;
import unnamed.AppToast;
import unnamed.Analytics;
import unnamed.BookmarkSyncManager;
import unnamed.BookmarkUris;
import unnamed.WindowCallbackHolder;
import unnamed.Logger;
import unnamed.SyncListener;

public class BrowserBookmarkFragment extends BaseBookmarkFragment implements View.OnClickListener {
	public static final String TAG = BrowserBookmarkFragment.class.getName();
	public View contentView;
	public SortableListView bookmarkListView;
	public BookmarkAndHistoryActivity bookmarkActivity;

	/**
	 * Handles row taps. A null adapter or a null cursor row only logs. In edit mode the tap
	 * toggles the row's checkbox. Otherwise the cursor gives the id (column 0), URL (1) and name
	 * (2): a folder launches the content activity and a link opens in a new tab.
	 */
	public final class BookmarkItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
			CheckBox checkBox = (CheckBox) paramView.findViewById(R.id.checkbox);
			BookmarkAdapter bookmarkAdapter = adapter;
			if (bookmarkAdapter == null) {
				Logger.error(TAG, "Error: current bookmark adapter is null.");
				return;
			}
			Cursor item = bookmarkAdapter.getItem(paramInt);
			if (item == null) {
				Logger.error(TAG, "Error: current bookmark adapter is null.");
			} else if (bookmarkAdapter.editMode) {
				adapter.toggleCheckBox(checkBox);
			} else {
				// a non-zero value in column 6 marks a folder
				if (item.getInt(6) != 0) {
					BrowserBookmarkFragment fragment = BrowserBookmarkFragment.this;
					String folderName = item.getString(2);
					long folderId = item.getLong(0);
					// withAppendedId adds the id as the last path segment, so id 42 gives the
					// content URI followed by "/42"; its string form goes into the extras.
					Uri folderUri = ContentUris.withAppendedId(BookmarkUris.Bookmarks.CONTENT_URI, folderId);
					Intent intent = new Intent(fragment.getActivity(), BookmarkContentActivity.class);
					Bundle extras = new Bundle();
					extras.putString("type", "load_folder_content");
					extras.putString("folder_name", folderName);
					extras.putString("folder_uri", folderUri.toString());
					extras.putBoolean("force_touch", fragment.hasPendingAction);
					intent.putExtras(extras);
					// Request code 1 must match the check in onActivityResult, or URLs sent back
					// from the folder screen are ignored.
					fragment.startActivityForResult(intent, 1);
				} else {
					String url = item.getString(1);
					bookmarkActivity.openUrlInNewTab(url);
				}
			}
		}
	}

	@Override
	public final void enterSelectionMode() {
		super.enterSelectionMode();
		if (getActivity() != null) {
			((BookmarkAndHistoryActivity) getActivity()).viewPager.setCanScroll(false);
		}
	}

	@Override
	public final void exitSelectionMode() {
		super.exitSelectionMode();
		if (getActivity() != null) {
			((BookmarkAndHistoryActivity) getActivity()).viewPager.setCanScroll(true);
		}
	}

	@Override
	public final void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
		super.onActivityResult(paramInt1, paramInt2, paramIntent);
		// Acts only on request code 1 with a result intent. If "url_list" is missing nothing
		// opens; otherwise each URL opens in its own new tab, in array order.
		if ((paramInt1 == 1) && (paramIntent != null)) {
			String[] urls = paramIntent.getStringArrayExtra("url_list");
			if (urls != null) {
				if (paramIntent.getBooleanExtra("set_active", true)) {
					for (int i = 0; i < urls.length; i++) {
						bookmarkActivity.openUrlInNewTab(urls[i]);
					}
				} else {
					int length = urls.length;
					for (int i = 0; i < length; i++)
						bookmarkActivity.openUrlInNewTab(urls[i]);
				}
			}
		}
	}

	@Override
	public final void onClick(View paramView) {
		// The sign-in view starts the account sign-in flow and logs where it came from.
		if (paramView.getId() == R.id.cl) {
			AccountUtils.startSignIn(getActivity());
			Analytics.trackEvent("from", "bookmark_login");
			Analytics.trackEvent("position", "sign_in");
		}
	}

	@Override
	public final void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setHasOptionsMenu(true);
		// Set only when the host is a BookmarkAndHistoryActivity; with any other host the field
		// stays null.
		if ((bookmarkActivity == null) && ((getActivity()) instanceof BookmarkAndHistoryActivity)) {
			bookmarkActivity = (BookmarkAndHistoryActivity) getActivity();
		}
		// Inflated once here with no parent, so every later onCreateView call returns this same
		// view.
		contentView = ((LayoutInflater) getActivity().getApplicationContext().getSystemService("layout_inflater")).inflate(R.layout.at, null, false);
		bookmarkListView = (SortableListView) contentView.findViewById(R.id.co);
		bookmarkListView.setDivider(null);
		bookmarkListView.setOnItemClickListener(new BookmarkItemClickListener());
		bookmarkListView.setOnOrderChangedListener(this);
		registerForContextMenu(bookmarkListView);
		// These base-class fields are filled before restartLoader, because this fragment is passed
		// as the loader callbacks.
		listView = bookmarkListView;
		rootView = contentView;
		uri = null;
		handler = new Handler(Looper.getMainLooper());
		getLoaderManager().restartLoader(100, null, this);
		contentView.findViewById(R.id.cl).setOnClickListener(this);
		Analytics.trackPageShown();
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem paramMenuItem) {
		switch (paramMenuItem.getItemId()) {
			default:
				break;
			case R.id.create:
				showRenameDialog(null);
				Analytics.trackEvent("position", "new_folder");
				return true;
			case R.id.add:
				Intent intent = new Intent(getActivity(), AddQuickLinkOrBookmarkActivity.class);
				intent.putExtra("only_show_bookmark_part", true);
				startActivity(intent);
				Analytics.trackEvent("position", "add");
				return true;
			case R.id.edit:
				enterSelectionMode();
				Analytics.trackEvent("position", "edit");
				return true;
			case R.id.sync:
				// While WindowCallbackHolder reports active, only a toast is shown: no sync starts
				// and no event is logged.
				if (WindowCallbackHolder.isActive()) {
					AppToast.makeText(getActivity(), R.string.mz, Toast.LENGTH_LONG).show();
				} else {
					if (AccountUtils.isSignedIn(getActivity())) {
						if (AppPrefs.canSync()) {
							BookmarkSyncManager syncManager = BookmarkSyncManager.Holder.INSTANCE;
							// A one-shot listener: on completion or failure it removes itself
							// under the manager's lock. It shows a toast only if the fragment is
							// still attached.
							SyncListener syncListener = new SyncListener() {
								@Override
								public final void onSyncCompleted() {
									BookmarkSyncManager manager = BookmarkSyncManager.Holder.INSTANCE;
									synchronized (manager) {
										manager.listeners.remove(this);
									}
									if (getActivity() != null) {
										AppToast.makeText(getActivity(), R.string.mw, Toast.LENGTH_LONG).show();
									}
								}

								@Override
								public final void onSyncFailed() {
									BookmarkSyncManager manager = BookmarkSyncManager.Holder.INSTANCE;
									synchronized (manager) {
										manager.listeners.remove(this);
									}
									if (getActivity() != null) {
										AppToast.makeText(getActivity(), R.string.mx, Toast.LENGTH_LONG).show();
									}
								}

								@Override
								public final void onSyncStarted() {
								}
							};
							// Registered before startSync, so a sync that ends quickly still
							// reaches this listener.
							synchronized (syncManager) {
								if (!syncManager.listeners.contains(syncListener)) {
									syncManager.listeners.add(syncListener);
								}
							}
							syncManager.startSync();
						} else {
							// Returns early, so the "sync" position event is not logged when
							// syncing is not allowed.
							AppToast.makeText(getActivity(), R.string.my, Toast.LENGTH_LONG).show();
							return true;
						}
					} else {
						// A signed-out user is sent to sign in, and the "sync" position event is
						// still logged after this branch.
						AccountUtils.startSignIn(getActivity());
						Analytics.trackEvent("from", "bookmark_sync");
					}
					Analytics.trackEvent("position", "sync");
				}
				return true;
		}
		return super.onOptionsItemSelected(paramMenuItem);
	}

	@Override
	public final void onPrepareOptionsMenu(Menu paramMenu) {
		// Edit is disabled when the adapter is null or empty, and also while already in edit mode.
		// The item is kept in the base-class menuItem field.
		MenuItem editItem = paramMenu.findItem(R.id.edit);
		BaseAdapter currentAdapter = adapter;
		boolean hasItems = (currentAdapter != null) && (!currentAdapter.isEmpty());
		if (!hasItems && editItem != null) {
			editItem.setEnabled(false);
		}
		menuItem = editItem;
		if (adapter != null && editItem != null) {
			editItem.setEnabled(!adapter.editMode);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Checked on every resume, so the signed-out view hides once the user returns from signing
		// in.
		if (AccountUtils.isSignedIn(getActivity())) {
			contentView.findViewById(R.id.dm).setVisibility(View.GONE);
		} else {
			contentView.findViewById(R.id.dm).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onCreateOptionsMenu(Menu paramMenu, MenuInflater paramMenuInflater) {
		paramMenuInflater.inflate(R.menu.q, paramMenu);
	}

	@Override
	public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
		return contentView;
	}
}
