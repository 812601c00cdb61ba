/*
 * Runs a screen that saves a typed or picked title and URL either as a bookmark in a chosen group
 * or as a quick link, and can also edit an existing quick link. onCreateView wires the views,
 * copies the fragment arguments into the fields and starts two loaders. onLoadFinished then fills
 * the group spinner and the recent-history list, and picking a history row copies its title, URL
 * and icon into the edits. The confirm button validates according to mode, which both the tabs and
 * the arguments set. Bookmark saves run on a plain thread and report back through handler, which
 * toasts and closes the screen, while quick-link saves run in SaveQuickLinkTask as the screen
 * closes at once.
 */
package com.miui.org.chromium.chrome.browser.bookmark;

import android.app.Activity;
import android.app.Fragment;
import android.app.LoaderManager;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.miui.org.chromium.chrome.R;

import java.util.ArrayList;

import unnamed.AppContextHolder;
import unnamed.BookmarkLoader2;
import unnamed.BookmarkUris;
import unnamed.BookmarkUtils;
import unnamed.ExpandableAdapterWrapper;
import unnamed.AppToast;
import unnamed.StringUtils3;
import unnamed.TaskRunner;
import unnamed.ThemeManager;
import unnamed.UrlUtils;

public class AddQuickLinkOrBookmarkFragment extends Fragment implements
		View.OnClickListener, LoaderManager.LoaderCallbacks {
	/**
	 * Selects how the confirm button saves; tab clicks switch between MODE_BOOKMARK and
	 * MODE_HISTORY, and only the quicklink_edit argument sets MODE_EDIT.
	 */
	public int mode = MODE_BOOKMARK;
	/**
	 * Read once in onCreate and used by the history adapter to pick night colors and drawables.
	 */
	public boolean nightMode;

	// UI part
	public TextView confirmButton;
	public EditText titleEdit;
	public EditText urlEdit;
	public TextView historyTab;
	public TextView bookmarkTab;
	public static final int MODE_BOOKMARK = 1;
	public static final int MODE_HISTORY = 2;
	public static final int MODE_EDIT = 3;
	public ExpandableListView historyList;
	public HistoryExpandableAdapter historyAdapter;
	public TextView emptyHistoryView;

	// bookmark part
	public Spinner groupSpinner;
	/**
	 * -1 means a new bookmark; any other value makes SaveBookmarkTask update the row with this id.
	 */
	public long bookmarkId = -1L;
	/**
	 * Group used when no groups are loaded, and the one preselected in the spinner once they are;
	 * 1 is also the id given to the default group entry.
	 */
	public long bookmarkGroupId = 1L;
	public View groupContainer;
	/**
	 * Parallel lists filled in onLoadFinished: spinner position i maps to groupIds.get(i), and
	 * both are null when the group query returns no rows.
	 */
	public ArrayList groupIds;
	public ArrayList groupNames;

	public String siteId;
	/**
	 * initialUrl keeps the url argument for the edit-mode duplicate test, while originalUrl is the
	 * edit text after it was set and lets SaveBookmarkTask skip the existence check when the URL
	 * is unchanged.
	 */
	public String initialUrl;
	public String originalUrl;
	public Bundle arguments;

	/**
	 * Icon saved with a new quick link; it comes from the favicon argument or a picked history
	 * row, and the first URL watcher drops it once the URL text no longer equals selectedUrl.
	 */
	public Bitmap favicon;
	public String selectedUrl;

	private static final int LOADER_ID_BOOKMARKS = 1;
	private static final int LOADER_ID_HISTORY = 2;

	static final int SAVE_TOAST_SUCCESS = 103;
	static final int SAVE_TOAST_FAIL = 102;
	private static final int SAVE_SHOW_URL_EXISTED_ERROR = 101;

	/**
	 * Created with the no-argument constructor, so messages posted by SaveBookmarkTask from its
	 * worker thread are handled on the looper of the thread that built the fragment, where
	 * toasting and touching urlEdit are allowed.
	 */
	public Handler handler = new Handler() {
		@Override
		public final void handleMessage(Message msg) {
			switch (msg.what) {
			case SAVE_TOAST_SUCCESS: {
				AppToast.makeText(AppContextHolder.getContext(),
						R.string.quicklink_save_succeed, Toast.LENGTH_SHORT)
						.show();
				// Only a successful save closes the screen; a failure leaves the form in place for
				// another try.
				finishActivity();
				break;
			}

			case SAVE_TOAST_FAIL:
				AppToast.makeText(AppContextHolder.getContext(),
						R.string.quicklink_save_fail, Toast.LENGTH_SHORT)
						.show();
				break;

			case SAVE_SHOW_URL_EXISTED_ERROR:
				// Focus and caret go to the end of the URL so the error shows on the field that
				// caused it.
				urlEdit.requestFocus();
				urlEdit.setSelection(urlEdit.getEditableText().length());
				urlEdit.setError(getResources().getString(
						R.string.bookmark_url_exist));

				break;

			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.nightMode = ThemeManager.Holder.INSTANCE.isNightMode();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(
				R.layout.add_quick_link_or_bookmark_page, container, false);
		confirmButton = (TextView) contentView
				.findViewById(R.id.quick_link_confirm_button);
		confirmButton.setOnClickListener(this);

		historyTab = (TextView) contentView
				.findViewById(R.id.quick_link_history_tab);
		historyTab.setOnClickListener(this);

		bookmarkTab = (TextView) contentView
				.findViewById(R.id.quick_link_bookmark_tab);
		bookmarkTab.setOnClickListener(this);

		// Highlights the tab for the mode set before the view is created; the arguments read below
		// may still change mode afterwards.
		if (this.mode == MODE_HISTORY) {
			historyTab.setSelected(true);
			bookmarkTab.setSelected(false);
		} else if (this.mode == MODE_BOOKMARK) {
			historyTab.setSelected(false);
			bookmarkTab.setSelected(true);
		}

		titleEdit = (EditText) contentView.findViewById(R.id.quick_link_title);

		urlEdit = (EditText) contentView.findViewById(R.id.quick_link_url);

		urlEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Any URL other than the last picked history URL invalidates the picked icon, so
				// an icon stays only while the URL matches the picked row.
				if (!TextUtils.equals(s.toString(), selectedUrl)) {
					favicon = null;
				}
			}
		});

		emptyHistoryView = (TextView) contentView
				.findViewById(R.id.empty_history);

		historyList = (ExpandableListView) contentView
				.findViewById(R.id.quick_link_history_list);
		historyList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// Children are HistoryItem views built by the adapter; selectedUrl is set before
				// setText so the watcher sees matching text, and favicon is assigned after it in
				// any case. Returning true marks the click as handled.
				if (v instanceof HistoryItem) {
					HistoryItem item = (HistoryItem) v;
					selectedUrl = item.url;
					titleEdit.setText(item.title);
					urlEdit.setText(selectedUrl);
					favicon = item.icon;
				}
				return true;
			}

		});
		historyList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			@Override
			public void onGroupExpand(int groupPos) {
				// Group 0 is the only group; the empty-history message shows when it is expanded
				// with no rows, including before the adapter or its cursor exists.
				if (groupPos == 0) {
					if (historyAdapter == null || historyAdapter.cursor == null
							|| historyAdapter.cursor.getCount() == 0) {
						emptyHistoryView.setVisibility(View.VISIBLE);
					} else {
						emptyHistoryView.setVisibility(View.GONE);
					}
				}
			}
		});
		historyList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
			@Override
			public void onGroupCollapse(int groupPos) {
				if (groupPos == 0) {
					// With rows present the message is already hidden, so only the empty case
					// needs hiding on collapse.
					if (historyAdapter != null && historyAdapter.cursor != null
							&& historyAdapter.cursor.getCount() != 0) {
						return;
					}

					emptyHistoryView.setVisibility(View.GONE);
				}
			}
		});
		historyList
				.setOverScrollMode(View.OVER_SCROLL_NEVER);

		// restartLoader drops any earlier loader with this id, so every new view queries history
		// afresh; results arrive in onLoadFinished.
		getLoaderManager().restartLoader(LOADER_ID_HISTORY,
				null, this);

		arguments = getArguments();
		if (arguments != null) {
			String url = arguments.getString("url");
			if (url != null) {
				urlEdit.setText(url);
				originalUrl = urlEdit.getEditableText().toString();
				initialUrl = url;
			}

			String title = arguments.getString("title");
			if (title != null) {
				titleEdit.setText(title);
				titleEdit.setSelection(titleEdit.getText().length());
			}

			String siteId = arguments.getString("site_id");
			if (!TextUtils.isEmpty(siteId)) {
				this.siteId = siteId;
			}

			// Decoded after the URL was set, because that setText clears favicon through the first
			// watcher. Any throwable from decoding, including running out of memory, is swallowed
			// and leaves favicon as it was.
			byte[] bytes = arguments.getByteArray("favicon");
			if (bytes != null) {
				try {
					favicon = BitmapFactory.decodeByteArray(bytes, 0,
							bytes.length);
				} catch (Throwable e) {
				}
			}

			if (arguments.getBoolean("is_edit")) {
				arguments.getInt("backgroud_color");
			}

			// Defaults -1 and 1 keep the new-bookmark and default-group meanings when the caller
			// passes no ids.
			bookmarkId = arguments.getLong("bookmark_id", -1L);
			bookmarkGroupId = arguments.getLong("bookmark_group_id", 1L);

			// Hides the tab bar and its divider, leaving mode unchanged.
			if (arguments.getBoolean("only_show_bookmark_part", false)) {
				contentView.findViewById(R.id.segment_container).setVisibility(
						View.GONE);
				contentView.findViewById(R.id.content_divider).setVisibility(
						View.GONE);
			}

			// Checked in this order, so when both flags are set quicklink_added wins and mode ends
			// as MODE_HISTORY.
			if (arguments.getBoolean("quicklink_edit", false)) {
				this.mode = MODE_EDIT;
				titleEdit.requestFocus();
			}

			if (arguments.getBoolean("quicklink_added", false)) {
				this.mode = MODE_HISTORY;
				titleEdit.requestFocus();
			}
		}
		// Touching either field clears its error; returning false lets the touch reach the
		// EditText normally.
		urlEdit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View p1, MotionEvent p2) {
				urlEdit.setError(null);
				return false;
			}
		});

		titleEdit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View p1, MotionEvent p2) {
				titleEdit.setError(null);
				return false;
			}
		});
		urlEdit.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			// Emptying the URL field also clears its error.
			public void afterTextChanged(Editable s) {
				if (s.length() == 0) {
					urlEdit.setError(null);
				}
			}
		});

		groupContainer = contentView.findViewById(R.id.group);
		groupSpinner = (Spinner) contentView
				.findViewById(R.id.bookmark_group_spinner);
		// Called after the arguments are applied, so it sees the final mode; groupIds is null
		// until the bookmark loader finishes, so on a first creation the group row starts hidden.
		updateGroupVisibility();

		getLoaderManager().restartLoader(LOADER_ID_BOOKMARKS,
				null, this);

		return contentView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Loaders are destroyed and queued handler messages dropped so a save finishing late does
		// not toast or close the screen of a destroyed fragment.
		getLoaderManager().destroyLoader(LOADER_ID_BOOKMARKS);
		getLoaderManager().destroyLoader(LOADER_ID_HISTORY);
		if (this.handler != null) {
			this.handler.removeCallbacksAndMessages(null);
		}

	}

	@Override
	public void onClick(View view) {

		// A tab click only acts when that tab is not already selected; the confirm button goes to
		// the save logic.
		if ((view == bookmarkTab) && (!bookmarkTab.isSelected())) {
			bookmarkTab.setSelected(true);
			historyTab.setSelected(false);
			mode = MODE_BOOKMARK;
			updateGroupVisibility();
		} else if ((view == historyTab) && (!historyTab.isSelected())) {
			historyTab.setSelected(true);
			bookmarkTab.setSelected(false);
			mode = MODE_HISTORY;
			updateGroupVisibility();
		} else if (view == confirmButton) {

			boolean success = false;

			// Bookmark checks run in order: title, then URL after StringUtils3.normalize, then
			// BookmarkUtils.sanitizeUrl; the first failure focuses its field and sets an error.
			if (mode == MODE_BOOKMARK) {
				String title = titleEdit.getText().toString().trim();
				if (TextUtils.isEmpty(title)) {
					titleEdit.requestFocus();
					titleEdit.setError(getResources().getText(
							R.string.quick_link_blank_title_error));
					success = false;
				} else {

					String url = urlEdit.getText().toString().trim();
					url = StringUtils3.normalize(url);
					if (TextUtils.isEmpty(url)) {
						urlEdit.requestFocus();
						urlEdit.setError(getResources().getText(
								R.string.quick_link_blank_url_error));
						success = false;
					} else {
						String formattedUrl = BookmarkUtils.sanitizeUrl(url);
						if (TextUtils.isEmpty(formattedUrl)) {
							urlEdit.requestFocus();
							urlEdit.setError(getResources().getText(
									R.string.illegal_uri_error_message));
							success = false;
						} else {

							// The spinner position indexes groupIds because the adapter was built
							// from groupNames in the same order; with no groups loaded
							// bookmarkGroupId is used.
							long groupId = bookmarkGroupId;
							if (groupIds != null && groupIds.size() > 0) {
								groupId = (Long) groupIds.get(groupSpinner
										.getSelectedItemPosition());
							}

							// Runs off the main thread because SaveBookmarkTask writes through the
							// content resolver; its outcome reaches the user only via handler
							// messages.
							new Thread(new SaveBookmarkTask(formattedUrl,
									title, bookmarkId, groupId)).start();
							// The handler closes the screen once the save succeeds.
							success = false;
						}

					}
				}

			} else if (mode == MODE_HISTORY) {
				// Unlike bookmark mode, the URL is checked before the title, and it must survive
				// UrlUtils.fixUrl rather than sanitizeUrl.
				String title = titleEdit.getText().toString().trim();
				String url = urlEdit.getText().toString();
				url = StringUtils3.normalize(url).trim();
				String filledUrl = UrlUtils.fixUrl(
						AppContextHolder.getContext(), url);
				if (TextUtils.isEmpty(filledUrl)) {
					urlEdit.requestFocus();
					urlEdit.setError(getResources().getText(
							R.string.quicklink_invalid_url));
					success = false;
				} else if (TextUtils.isEmpty(title)) {
					titleEdit.requestFocus();
					titleEdit.setError(getResources().getText(
							R.string.quick_link_blank_title_error));
					success = false;
				} else {
					// A URL already reported by UrlUtils.isUrlBookmarked is refused with a toast
					// and the screen stays open.
					if (!UrlUtils.isUrlBookmarked(
							AppContextHolder.getContext(), filledUrl)) {
						// execute save task
						Bundle bundle = new Bundle();
						bundle.putString("title", title);
						bundle.putString("url", filledUrl);
						// The task holds the application context, so its toast can still show
						// after finishActivity below closes the screen.
						new SaveQuickLinkTask(AppContextHolder.getContext())
								.execute(new Bundle[] { bundle });
						success = true;
					} else {
						AppToast.makeText(AppContextHolder.getContext(),
								R.string.quicklink_url_exist, Toast.LENGTH_LONG)
								.show();
						success = false;
					}
				}
			} else if (mode == MODE_EDIT) {
				// Edit mode skips StringUtils3.normalize and validates the URL before the title.
				String title = titleEdit.getText().toString().trim();
				String url = urlEdit.getText().toString().trim();
				String filledUrl = UrlUtils.fixUrl(
						AppContextHolder.getContext(), url);
				if (TextUtils.isEmpty(filledUrl)) {
					urlEdit.requestFocus();
					urlEdit.setError(getResources().getText(
							R.string.quicklink_blank_url_error));
					success = false;
				} else if (TextUtils.isEmpty(title)) {
					titleEdit.requestFocus();
					titleEdit.setError(getResources().getText(
							R.string.quick_link_blank_title_error));
					success = false;
				} else {
					// Saving is allowed when the URL is unchanged, either as typed or as fixUrl
					// rewrites initialUrl, or when it is not reported as existing; only a change
					// to a URL that already exists is refused.
					if (TextUtils.equals(initialUrl, filledUrl)
							|| TextUtils.equals(UrlUtils.fixUrl(
									AppContextHolder.getContext(),
									initialUrl), filledUrl)
							|| !UrlUtils.isUrlBookmarked(
									AppContextHolder.getContext(), filledUrl)) {
						// execute save task
						Bundle bundle = new Bundle();
						bundle.putString("title", title);
						bundle.putString("url", filledUrl);
						new SaveQuickLinkTask(AppContextHolder.getContext())
								.execute(new Bundle[] { bundle });
						success = true;
					} else {
						AppToast.makeText(AppContextHolder.getContext(),
								R.string.quicklink_url_exist, Toast.LENGTH_LONG)
								.show();
						success = false;
					}
				}
			}

			// Only quick-link saves set success here; bookmark saves close through the handler
			// instead.
			if (success) {
				finishActivity();
			}
		}
	}

	/**
	 * Closes via onBackPressed on the host activity; the null check covers a handler message
	 * arriving after the fragment is detached.
	 */
	private void finishActivity() {
		if (getActivity() != null) {
			getActivity().onBackPressed();
		}
	}

	@Override
	public void onLoadFinished(Loader loader, Object result) {
		Cursor cursor = (Cursor) result;
		int id = loader.getId();
		switch (id) {
		// Builds the group lists with the default group first, id 1 and a localized name, then one
		// entry per row using column 0 as id and column 2 as name. Example: rows (5, Work) and (7,
		// _readinglist_in_database_) give ids [1, 5, 7] and names [default, Work, the localized
		// reading list name].
		case LOADER_ID_BOOKMARKS: {
			if (cursor != null && cursor.getCount() != 0) {
				groupIds = new ArrayList();
				groupNames = new ArrayList();

				groupIds.add(Long.valueOf(1L));
				groupNames
						.add(getResources()
								.getString(
										R.string.shortcut_default_bookmark_group_name));
				// The non-zero count ensures moveToFirst lands on a row, so the do-while reads at
				// least one.
				cursor.moveToFirst();
				do {
					long groupId = cursor.getLong(0);
					String groupName = cursor.getString(2);
					if (TextUtils.equals(groupName, "_readinglist_in_database_")) {
						groupName = getString(R.string.bookmark_website_readinglist);
					}
					groupIds.add(Long.valueOf(groupId));
					groupNames.add(groupName);
				} while (cursor.moveToNext());

				// Shown here, but updateGroupVisibility below hides it again outside
				// MODE_BOOKMARK.
				groupContainer.setVisibility(View.VISIBLE);
				ArrayAdapter adapter = new ArrayAdapter(
						AppContextHolder.getContext(),
						android.R.layout.simple_spinner_item, groupNames);
				adapter.setDropDownViewResource(R.layout.spinner_item_drop_down);
				groupSpinner.setAdapter(adapter);

				// When bookmarkGroupId is not among the loaded groups, indexOf returns -1 and the
				// selection falls back to the default group at position 0.
				int index = groupIds.indexOf(Long.valueOf(bookmarkGroupId));
				groupSpinner.setSelection(Math.max(index, 0));
			} else {
				// No rows means no choice is offered, and confirm falls back to bookmarkGroupId.
				groupIds = null;
				groupNames = null;
			}

			updateGroupVisibility();
			break;
		}
		case LOADER_ID_HISTORY: {
			// The first history result creates the adapter and expands its single group, which
			// makes the expand listener set the empty message; later results only swap the cursor.
			if (this.historyAdapter == null) {
				historyAdapter = new HistoryExpandableAdapter(getActivity(),
						cursor);
				historyList
						.setAdapter(new ExpandableAdapterWrapper(historyAdapter));
				historyList.expandGroup(0);
			} else {
				historyAdapter.cursor = cursor;
				historyAdapter.notifyDataSetChanged();
			}
			break;
		}
		}
	}

	@Override
	public void onLoaderReset(Loader loader) {

	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
		if (id == LOADER_ID_BOOKMARKS) {
			// Group query; onLoadFinished reads column 0 as id and column 2 as name from its
			// cursor.
			return new BookmarkLoader2(AppContextHolder.getContext(), 0);
		}
		// Any id other than the two known ones gets no loader.
		if (id != LOADER_ID_HISTORY) {
			return null;
		}

		// Asks the provider for at most 50 entries through the limit query parameter, keeping only
		// rows with at least one visit, newest first, in HistoryColumns order.
		Uri uri = BookmarkUris.Visited.CONTENT_URI
				.buildUpon()
				.appendQueryParameter("limit", "50")
				.build();

		CursorLoader loader = new CursorLoader(AppContextHolder.getContext(),
				uri, HistoryColumns.PROJECTION, "visits > 0", null, "date DESC");
		return loader;
	}

	public final void updateGroupVisibility() {
		// The group row shows only in bookmark mode with a loaded group list.
		if (mode != MODE_BOOKMARK || groupIds == null || groupIds.size() <= 0) {
			groupContainer.setVisibility(View.GONE);
		} else {
			groupContainer.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 添加快速通道
	 */
	public final class SaveQuickLinkTask extends
			AsyncTask<Bundle, Object, Object> {

		public Context appContext;

		public SaveQuickLinkTask(Context context) {
			appContext = context.getApplicationContext();
		}

		/**
		 * Reads mode, siteId, titleEdit and favicon of the fragment from the worker thread; the
		 * update or add itself is handed to TaskRunner.runInBackground, so returning TRUE means
		 * the work was queued.
		 */
		@Override
		public final Object doInBackground(final Bundle... bundle) {
			// In edit mode the values are taken from the bundle, so the stored URL is the fixUrl
			// result that was validated.
			if (mode == MODE_EDIT) {
				final String id = siteId;
				final String customUrl = bundle[0].getString("url");
				final String customTitle = bundle[0].getString("title");
				TaskRunner.runInBackground(new QuickLinkUpdateTask(appContext, id,
						customUrl, customTitle));
			} else {
				String url = bundle[0].getString("url");
				String title = titleEdit.getText().toString().trim();
				// The favicon is stored under the final URL before the add is queued, and only if
				// it survived the URL watcher.
				if (favicon != null) {
					UrlUtils.saveFavicon(AppContextHolder.getContext(), url,
							favicon, true);
				}
				TaskRunner.runInBackground(new QuickLinkAddTask(appContext, title,
						url));
			}

			return Boolean.TRUE;
		}

		@Override
		public final void onPostExecute(final Object result) {

			// Edit mode shows no toast here; the add case toasts with the application context.
			if (mode != MODE_EDIT) {
				boolean succeeded = ((Boolean) result).booleanValue();
				int toastText = succeeded ? R.string.quicklink_add_succeed
						: R.string.quicklink_add_url_fail;
				AppToast.makeText(appContext, toastText, Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Carries the values read on the main thread so run() reads none of the views.
	 */
	public final class SaveBookmarkTask implements Runnable {
		public String url;
		public String title;
		public long bookmarkId;
		public long parentId;

		public SaveBookmarkTask(String url, String title, long bookmarkId,
				long parentId) {

			this.url = url;
			this.title = title;
			this.bookmarkId = bookmarkId;
			this.parentId = parentId;
		}

		@Override
		public final void run() {
			Context context = AppContextHolder.getContext();

			// -1 marks a new bookmark: an existing URL shows the field error, otherwise the add
			// result picks the success or failure toast.
			if (bookmarkId == -1) {
				if (BookmarkUtils.isBookmarkExists(context, url)) {
					handler.sendEmptyMessage(SAVE_SHOW_URL_EXISTED_ERROR);
					return;
				} else {
					boolean succeeded = BookmarkUtils.addBookmark(context, url,
							title, parentId);
					int msgId = succeeded ? SAVE_TOAST_SUCCESS
							: SAVE_TOAST_FAIL;
					handler.sendEmptyMessage(msgId);
					return;
				}
			}

			// For an update, the existence check runs only when the URL differs from originalUrl,
			// so keeping a bookmark's own URL is not reported as a duplicate.
			if (!TextUtils.equals(originalUrl, url)
					&& BookmarkUtils.isBookmarkExists(context, url)) {
				handler.sendEmptyMessage(SAVE_SHOW_URL_EXISTED_ERROR);
			} else {
				ContentValues values = new ContentValues();
				values.put("title", title);
				values.put("url", url);
				values.put("parent", Long.valueOf(parentId));

				// Updates the row addressed by appending bookmarkId to the bookmarks URI, for
				// example id 42 gives a URI ending in /42; anything other than exactly one changed
				// row counts as failure.
				Uri uri = ContentUris.withAppendedId(BookmarkUris.Bookmarks.CONTENT_URI, bookmarkId);

				int rows = context.getContentResolver().update(uri, values,
						null, null);
				int msgId = (rows != 1) ? SAVE_TOAST_FAIL : SAVE_TOAST_SUCCESS;
				handler.sendEmptyMessage(msgId);
			}
		}
	}

	public interface HistoryColumns {
		/**
		 * Column order fixes the indices used by getChildView: 0 id, 1 date, 2 title, 3 url, 4
		 * favicon blob, 6 bookmark flag.
		 */
		String[] PROJECTION = { "_id", "date", "title",
				"url", "favicon", "visits", "bookmark" };
	}

	/**
	 * Presents the history cursor as one group whose children are the cursor rows, each bound to a
	 * HistoryItem.
	 */
	public final class HistoryExpandableAdapter extends BaseExpandableListAdapter {

		public Context context;
		public Cursor cursor;
		public PaintDrawable background;

		public HistoryExpandableAdapter(Activity activity, Cursor inputCursor) {
			context = activity;
			cursor = inputCursor;
			background = BookmarkUtils.createBackground(activity);
		}

		@Override
		public final Object getChild(int groupPosition, int childPosition) {
			return this.cursor == null ? null : this.cursor
					.moveToPosition(childPosition) ? Boolean.TRUE : Boolean.FALSE;
		}

		@Override
		public final long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public final View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			HistoryItem item;
			// Recycled HistoryItem views are rebound; new ones share the single background
			// drawable for their icon.
			if (convertView != null && convertView instanceof HistoryItem) {
				item = (HistoryItem) convertView;
			} else {
				item = new HistoryItem(context);
				item.setPadding(item.getPaddingLeft(), item.getPaddingTop(),
						item.getPaddingRight(), item.getPaddingBottom());
				PaintDrawable backgroundDrawable = this.background;
				item.iconView.setBackgroundDrawable(backgroundDrawable);
			}
			// Each bind moves the shared cursor to the row, so the column reads below belong to
			// childPosition.
			cursor.moveToPosition(childPosition);
			item.setTitle(cursor.getString(2));
			item.setUrl(cursor.getString(3));
			// In night mode title and URL both take url_color.
			if (nightMode) {
				int color = getResources().getColor(R.color.url_color);
				item.titleView.setTextColor(color);
				item.urlView.setTextColor(color);
			}
			// The icon is decoded from the blob on every bind; a null blob clears any icon left
			// from a recycled view.
			byte[] iconData = cursor.getBlob(4);

			if (iconData != null) {
				item.setIcon(BitmapFactory.decodeByteArray(iconData, 0,
						iconData.length));
			} else {
				item.setIcon(null);
			}
			// Marked bookmarked only when column 6 equals exactly 1.
			item.setBookmarked(cursor.getInt(6) == 1);
			item.date = cursor.getLong(1);
			item.id = cursor.getLong(0);

			return item;
		}

		@Override
		public final int getChildrenCount(int groupPosition) {
			// A null cursor yields zero children, which also drives the empty-history message.
			return this.cursor == null ? 0 : this.cursor.getCount();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return null;
		}

		@Override
		public int getGroupCount() {
			return 1;
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			View groupItem = convertView;

			// Only a null convertView creates a new HistoryGroupItem; the title and arrow are
			// looked up by id either way.
			if (groupItem == null) {
				groupItem = new HistoryGroupItem(context);
			}
			TextView title = (TextView) groupItem
					.findViewById(R.id.group_title);
			ImageView statusImage = (ImageView) groupItem
					.findViewById(R.id.status_image);
			statusImage.setVisibility(View.VISIBLE);
			title.setText(getResources().getString(R.string.recent_list_name));
			int id;
			if (nightMode) {
				id = R.color.group_text_color_night;
			} else {
				id = R.color.group_text_color;
			}
			title.setTextColor(getResources().getColor(id));

			if (groupItem instanceof HistoryGroupItem) {
				((HistoryGroupItem) groupItem).setGroupPosition(groupPosition);
				// With getGroupCount returning 1 the position is always 0 here, so the top
				// drawable is the one used.
				if (groupPosition == 0) {
					if (nightMode) {
						id = R.drawable.bookmark_history_group_night_top;
					} else {
						id = R.drawable.bookmark_group_top;
					}
					groupItem.setBackgroundResource(id);
				} else {
					if (nightMode) {
						id = R.drawable.bookmark_history_group_night_bottom;
					} else {
						id = R.drawable.bookmark_group_bottom;
					}
					groupItem.setBackgroundResource(id);
				}
			}
			// The arrow points down when expanded and right when collapsed, with night variants of
			// each.
			if (isExpanded) {
				id = R.drawable.bookmark_arrow_expand_down_dark;
				if (nightMode) {
					id = R.drawable.bookmark_arrow_expand_down_night;
				}
			} else {
				id = R.drawable.bookmark_arrow_expand_right_dark;
				if (nightMode) {
					id = R.drawable.bookmark_arrow_expand_right_night;
				}
			}
			statusImage.setImageResource(id);
			return groupItem;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public boolean isChildSelectable(int p1, int p2) {
			return true;
		}

	}
}
