/*
 * Lets the user enter a title and URL, optionally filled by tapping a recent history entry, and
 * saves them either as a bookmark row or as a quick link, depending on the current mode. Two
 * loaders feed the screen: loader 2 fills an expandable list with up to 50 visited history
 * entries, newest first, and loader 1 fills a folder spinner whose positions map to the parallel
 * groupIds list. The bookmark path runs SaveRunnable on its own thread, which reports back through
 * handler messages on the main thread. The quick-link paths run SaveLinkTask, which hands the real
 * work to TaskRunner. Intent extras read in onCreate set the mode, the existing bookmark id, its
 * folder, its favicon and the original URL and title that the save paths compare against.
 */
package com.miui.org.chromium.chrome.browser.bookmark;

import android.app.ActionBar;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.miui.org.chromium.chrome.R;

import java.util.ArrayList;

import unnamed.BaseActivity3;
import unnamed.BookmarkCallback;
import unnamed.BookmarkItem;
import unnamed.BookmarkLoader2;
import unnamed.BookmarkService;
import unnamed.BookmarkUris;
import unnamed.BookmarkUtils;
import unnamed.ExpandableAdapterWrapper;
import unnamed.StringUtils3;
import unnamed.TaskRunner;
import unnamed.Toast;
import unnamed.UrlUtils;

/**
 * Holds all screen state in public fields that the inner classes read directly, so onCreate must
 * have set the views and extras before any save path runs.
 */
public class AddQuickLinkOrBookmarkActivity extends BaseActivity3 implements View.OnClickListener,
        LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Picks which branch of the confirm handler runs; the tabs switch between the first two, and
     * only intent extras in onCreate can set MODE_EDIT_QUICKLINK.
     */
    private static final int MODE_QUICKLINK = 1;
    private static final int MODE_BOOKMARK = 2;
    private static final int MODE_EDIT_QUICKLINK = 3;

    /**
     * Result codes that SaveRunnable posts from its worker thread to handler.
     */
    private static final int MSG_URL_EXISTED = 101;
    private static final int MSG_SAVE_FAILED = 102;
    private static final int MSG_SAVE_SUCCEED = 103;

    public TextView quickLinkTab;
    public TextView bookmarkTab;

    public EditText titleEdit;
    public EditText urlEdit;
    public TextView urlText;
    public ExpandableListView historyList;
    public TextView emptyHistoryView;
    public Button cancelButton;
    public Button confirmButton;

    public Spinner groupSpinner;
    public View groupContainer;

    public int mode = MODE_QUICKLINK;
    public TextView actionTitle;
    public Bundle arguments;
    public String siteId;
    /**
     * URL text as first placed in the edit box from extras; SaveRunnable skips its duplicate check
     * when the saved URL still equals it.
     */
    public String initialUrl;
    /**
     * URL last picked from the history list; the first URL watcher keeps favicon only while the
     * edit box text equals this value.
     */
    public String currentUrl;
    /**
     * Raw "url" extra; the edit-quick-link duplicate check and the partner update both compare
     * against it.
     */
    public String originalUrl;
    public boolean isPartner;
    public String partnerTitle;
    public String originalTitle;
    public HistoryAdapter historyAdapter;
    /**
     * -1 means no existing bookmark, so SaveRunnable inserts a new row; any other value makes it
     * update that row.
     */
    public long bookmarkId = -1;
    /**
     * Default folder id 1 matches the first spinner entry that onLoadFinished always adds, so a
     * missing extra selects that entry.
     */
    public long groupId = 1;
    public Bitmap favicon;
    /**
     * groupIds and groupNames are built together, so a spinner position is a valid index into
     * groupIds; both are null when loader 1 returns no rows.
     */
    public ArrayList<Long> groupIds;
    public ArrayList<String> groupNames;

    /**
     * Created with the no-argument constructor while the activity is built, so messages posted by
     * SaveRunnable are handled on that thread. A duplicate URL moves the cursor to the end of the
     * URL box and shows an error there; success shows a toast and closes the screen; failure only
     * shows a toast, leaving the form open so the user can try again.
     */
    public Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_URL_EXISTED:
                    urlEdit.requestFocus();
                    urlEdit.setSelection(urlEdit.getEditableText().length());
                    urlEdit.setError(getResources().getString(2131820674));
                    break;
                case MSG_SAVE_SUCCEED:
                    Toast.makeText(AddQuickLinkOrBookmarkActivity.this.getApplicationContext(), 2131820667, 0).show();
                    finish();
                    break;
                case MSG_SAVE_FAILED:
                    Toast.makeText(AddQuickLinkOrBookmarkActivity.this.getApplicationContext(), 2131820665, 0).show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Hides the soft keyboard before closing; any exception from the input service is swallowed so
     * the screen still closes.
     */
    public final void finish() {
        try {
            InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            View currentView = getCurrentFocus();
            if (imm.isActive() && currentView != null) {
                imm.hideSoftInputFromWindow(currentView.getWindowToken(), 0);
            }
        } catch (Exception e) {
        }
        super.finish();
    }

    /**
     * Tab clicks act only on a tab that is not already selected. The confirm button validates
     * fields per mode and reports problems with setError on the offending field. The MODE_BOOKMARK
     * and MODE_EDIT_QUICKLINK paths close at once through the finish flag, while the
     * MODE_QUICKLINK path stays open until handler receives MSG_SAVE_SUCCEED.
     */
    public void onClick(View view) {
        boolean finish = false;
        if (view == quickLinkTab && !quickLinkTab.isSelected()) {
            quickLinkTab.setSelected(true);
            bookmarkTab.setSelected(false);
            mode = MODE_QUICKLINK;
            updateGroupVisibility();
            actionTitle.setText(2131820627);

        } else if (view == bookmarkTab && !bookmarkTab.isSelected()) {
            bookmarkTab.setSelected(true);
            quickLinkTab.setSelected(false);
            mode = MODE_BOOKMARK;
            updateGroupVisibility();
            actionTitle.setText(2131820628);

        } else if (view == cancelButton) {
            finish();
        } else if (view == confirmButton) {
            if (mode == MODE_QUICKLINK) { //MODE_QUICKLINK
                String title = titleEdit.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    titleEdit.requestFocus();
                    titleEdit.setError(getResources().getText(2131820663));
                } else {
                    // The URL passes through two normalizers; an empty result after StringUtils3
                    // and an empty result after BookmarkUtils.normalizeUrl each show a different
                    // error message.
                    String urlInput = StringUtils3.normalize(urlEdit.getText().toString().trim());
                    if (TextUtils.isEmpty(urlInput)) {
                        urlEdit.requestFocus();
                        urlEdit.setError(getResources().getText(2131820664));
                    } else {
                        String url = BookmarkUtils.normalizeUrl(urlInput);
                        if (TextUtils.isEmpty(url)) {
                            urlEdit.requestFocus();
                            urlEdit.setError(getResources().getText(2131820676));
                        } else {
                            // Falls back to the folder id from the extras when no folder list has
                            // loaded; otherwise the spinner position indexes groupIds, since both
                            // lists were filled in the same order.
                            long pId = groupId;
                            if(groupIds != null &&  groupIds.size() > 0){
                                int index = groupSpinner.getSelectedItemPosition();
                                pId = groupIds.get(index);
                            }
                            // Database work runs on a plain thread; its outcome comes back only as
                            // a handler message.
                            new Thread(new SaveRunnable(url, title, bookmarkId, pId)).start();
                        }
                    }
                }

            } else if (mode == MODE_BOOKMARK) { //MODE_BOOKMARK
                String title = titleEdit.getText().toString().trim();
                // In this branch the text is trimmed after normalizing, while the MODE_QUICKLINK
                // branch trims before normalizing.
                String urlInput = StringUtils3.normalize(urlEdit.getText().toString()).trim();
                String url = UrlUtils.fixUrl(getApplicationContext(), urlInput);
                if (TextUtils.isEmpty(url)) {
                    urlEdit.requestFocus();
                    urlEdit.setError(getResources().getText(2131821404));
                } else if (TextUtils.isEmpty(title)) {
                    titleEdit.requestFocus();
                    titleEdit.setError(getResources().getText(2131820663));
                } else if (UrlUtils.containsQuickLink(getApplicationContext(), url)) {
                    Toast.makeText(this, 2131821410, 1).show();
                } else {
                    Bundle data = new Bundle();
                    data.putString("title", title);
                    data.putString("url", url);
                    // The task is started and the screen closes right away; the task holds the
                    // application context so its toast can still show after the activity has gone.
                    new SaveLinkTask(getApplicationContext()).execute(new Bundle[]{data});
                    finish = true;
                }
            } else if (mode == MODE_EDIT_QUICKLINK) {
                String title = titleEdit.getText().toString().trim();
                String urlInput = urlEdit.getText().toString().trim();
                String url = UrlUtils.fixUrl(getApplicationContext(), urlInput);
                if (TextUtils.isEmpty(url)) {
                    urlEdit.requestFocus();
                    urlEdit.setError(getResources().getText(2131820660));
                } else if (TextUtils.isEmpty(title)) {
                    titleEdit.requestFocus();
                    titleEdit.setError(getResources().getText(2131820663));
                } else if (!TextUtils.equals(originalUrl, url) && !TextUtils.equals(UrlUtils.fixUrl(getApplicationContext(), originalUrl), url) &&
                        UrlUtils.containsQuickLink(getApplicationContext(), url)) {
                        Toast.makeText(this, 2131821410, 1).show();
                } else {
                    Bundle data = new Bundle();
                    data.putString("title", title);
                    data.putString("url", url);
                    new SaveLinkTask(getApplicationContext()).execute(new Bundle[]{data});
                    finish = true;
                }
            }
            if (finish) {
                finish();
            }
        }
    }

    /**
     * Builds the custom action bar, tabs, fields and history list, starts the history loader, and
     * then applies intent extras, which may override the mode, titles and visible parts. The
     * folder views are looked up after the extras are read, and the folder loader starts only for
     * non-partner entries.
     */
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492910);
        ActionBar actionBar = this.getActionBar();

        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflate = inflater.inflate(2131492908, null);
        inflate.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        cancelButton = (Button)inflate.findViewById(android.R.id.button1);
        confirmButton = (Button)inflate.findViewById(android.R.id.button2);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        actionTitle = (TextView)inflate.findViewById(android.R.id.title);
        actionTitle.setText(2131820627);
        // 0x10 (ActionBar.DISPLAY_SHOW_CUSTOM): show the custom view
        int optionsMask = 0x10;
        int flags = actionBar.getDisplayOptions();
        // Clearing the bit and then setting it again leaves every other display option as it was
        // and turns on the custom view.
        actionBar.setDisplayOptions(flags & (~optionsMask) | optionsMask);
        actionBar.setCustomView(inflate);

        bookmarkTab = (TextView)findViewById(R.id.bookmark_tab);
        bookmarkTab.setOnClickListener(this);

        quickLinkTab = (TextView)findViewById(R.id.quicklink_tab);
        quickLinkTab.setOnClickListener(this);
        // mode still holds its field default here, so the quick link tab is the one selected;
        // extras read later can change mode without changing which tab looks selected.
        if (mode == MODE_BOOKMARK) {
            bookmarkTab.setSelected(true);
            quickLinkTab.setSelected(false);
        } else if (mode == MODE_QUICKLINK) {
            bookmarkTab.setSelected(false);
            quickLinkTab.setSelected(true);
        }

        titleEdit = (EditText)findViewById(R.id.bookmark_title_edit);
        urlEdit = (EditText)findViewById(R.id.bookmark_url_edit);
        urlText = (TextView)findViewById(R.id.bookmark_url_text);
        // Drops the chosen favicon as soon as the URL text differs from currentUrl, so an icon
        // picked from history stays only with its own URL. The favicon extra is decoded after the
        // URL extra is written into the box, so the watcher firing for that write does not clear
        // it.
        urlEdit.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.equals(editable.toString(), currentUrl)) {
                    favicon = null;
                }
            }
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
        emptyHistoryView = (TextView)findViewById(R.id.empty_search_history);
        historyList = (ExpandableListView)findViewById(R.id.search_history_list);
        historyList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // currentUrl is set before the URL box changes, so the watcher sees matching text;
                // the entry's favicon is then assigned last.
                if (v instanceof HistoryItem) {
                    HistoryItem historyItem = (HistoryItem)v;
                    currentUrl = historyItem.url;
                    titleEdit.setText(historyItem.title);
                    urlEdit.setText(currentUrl);
                    favicon = historyItem.favicon;
                }
                return true;
            }
        });

        historyList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            public void onGroupExpand(int groupPosition) {
                // Shows the empty-history text when group 0 opens with no rows, or before any
                // adapter exists.
                if (groupPosition == 0) {
                    boolean showEmpty = true;
                    if (historyAdapter != null) {
                        Cursor cursor = historyAdapter.cursor;
                        showEmpty = (cursor == null || cursor.getCount() == 0);
                    }
                    if (showEmpty) {
                        emptyHistoryView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        historyList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            public void onGroupCollapse(int groupPosition) {
                // Hides the empty-history text on collapse, under the same no-rows condition used
                // on expand.
                if (groupPosition == 0) {
                    boolean hideEmpty = true;
                    if (historyAdapter != null) {
                        Cursor cursor = historyAdapter.cursor;
                        hideEmpty = (cursor == null || cursor.getCount() == 0);
                    }
                    if (hideEmpty) {
                        emptyHistoryView.setVisibility(View.GONE);
                    }
                }
            }
        });
        historyList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Starts the history query; its cursor arrives in onLoadFinished under id 2.
        getLoaderManager().restartLoader(2, null, this);

        arguments = getIntent().getExtras();
        if (arguments != null) {
            String url = arguments.getString("url");
            isPartner = arguments.getBoolean("is_partner");
            partnerTitle = arguments.getString("partner_title");
            if (url != null) {
                urlText.setText(url);
                urlEdit.setText(url);
                // Read back from the edit box after setText, so initialUrl holds the text the box
                // actually contains.
                initialUrl = urlEdit.getEditableText().toString();
                originalUrl = url;
            }
            String title = arguments.getString("title");
            if (title != null) {
                originalTitle = title;
                titleEdit.setText(title);
                Editable text = titleEdit.getText();
                titleEdit.setSelection(text.length());
            }
            String siteId = arguments.getString("site_id");
            if (!TextUtils.isEmpty(siteId)) {
                this.siteId = siteId;
            }
            // Only changes the action bar title; the mode stays as it is.
            if (arguments.getBoolean("bookmark_added", false)) {
                actionTitle.setText(2131820592);
            }
            // Undecodable favicon bytes are ignored and leave favicon as it was.
            byte[] array = arguments.getByteArray("favicon");
            if (array != null) {
                try {
                    favicon = BitmapFactory.decodeByteArray(array, 0, array.length);
                } catch (Throwable th) {
                }
            }
            if (arguments.getBoolean("is_edit")) {
                arguments.getInt("backgroud_color");
            }

            // Missing extras give -1, meaning a new bookmark, and folder 1.
            this.bookmarkId = arguments.getLong("bookmark_id", -1);
            this.groupId = arguments.getLong("bookmark_group_id", 1);
            // Hides the tabs and tips so only the bookmark form shows; the title depends on
            // whether an existing bookmark id was passed.
            if (arguments.getBoolean("only_show_bookmark_part", false)) {
                findViewById(R.id.tab_container).setVisibility(View.GONE);
                findViewById(R.id.shortcut_tips).setVisibility(View.GONE);
                int title2 = 2131820627;
                if (bookmarkId != -1) {
                    title2 = 2131820931;
                }
                actionTitle.setText(title2);
            }
            // When both "quicklink_edit" and "quicklink_added" are true, the later check wins and
            // the mode ends as MODE_BOOKMARK.
            if (this.arguments.getBoolean("quicklink_edit", false)) {
                actionTitle.setText(2131820931);
                this.mode = MODE_EDIT_QUICKLINK;
                this.titleEdit.requestFocus();
            }
            if (this.arguments.getBoolean("quicklink_added", false)) {
                actionTitle.setText(2131820628);
                this.mode = MODE_BOOKMARK;
                this.titleEdit.requestFocus();
            }
            // Partner entries show the URL as plain text instead of an editable field, so the user
            // can change only the title.
            if (isPartner) {
                urlText.setVisibility(View.VISIBLE);
                urlEdit.setVisibility(View.GONE);
            }
        }

        // Touching a field clears its error; returning false lets the touch carry on to the
        // field's normal handling.
        urlEdit.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                urlEdit.setError(null);
                return false;
            }
        });
        titleEdit.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                titleEdit.setError(null);
                return false;
            }
        });
        // A second URL watcher removes the error once the box is emptied.
        urlEdit.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 0) {
                    urlEdit.setError(null);
                }
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int before,
                    int count) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
        groupContainer = findViewById(2131296415);
        groupSpinner = (Spinner) findViewById(2131296714);
        // groupIds is still null here, so the folder container starts hidden until loader 1
        // delivers rows.
        updateGroupVisibility();
        if(!isPartner){
            getLoaderManager().restartLoader(1, null, this);
        }

        // With no URL prefilled, the keyboard is opened for the title field after a 350 ms delay
        // rather than at once.
        if (TextUtils.isEmpty(urlEdit.getText())) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    ((InputMethodManager) getApplicationContext().
                            getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(titleEdit, 0);
                }
            }, 350);
        }
    }

    public interface HistoryColumns {
        /**
         * Column order matters: HistoryAdapter reads these by index (0 id, 1 date, 2 title, 3 url,
         * 4 favicon blob, 6 bookmark flag); index 5 is not read there.
         */
        String[] columns = new String[]{"_id", "date", "title", "url", "favicon", "visits", "bookmark"};
    }

    /**
     * Id 1 gives the folder list loader; id 2 queries history limited to 50 rows through a URI
     * parameter, keeping only entries with visits above zero, newest first. Any other id gets no
     * loader.
     */
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        switch (id) {
            case 1:
                return new BookmarkLoader2(this, 0);
            case 2:
                Uri.Builder buildUpon = BookmarkUris.History.CONTENT_URI.buildUpon();
                buildUpon.appendQueryParameter("limit", "50");
                return new CursorLoader(this,
                        buildUpon.build(),
                        HistoryColumns.columns,
                        "visits > 0",
                        null,
                        "date DESC");

            default:
                return null;
        }
    }

    /**
     * Removing pending messages keeps a late save result from showing a toast or calling finish
     * after the activity is destroyed.
     */
    public void onDestroy() {
        super.onDestroy();
        getLoaderManager().destroyLoader(1);
        getLoaderManager().destroyLoader(2);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        switch (loader.getId()) {
            case 1:
                // An empty or null folder cursor clears both lists, which hides the folder
                // container.
                if (data != null && data.getCount() != 0) {
                    groupIds = new ArrayList<>();
                    groupNames = new ArrayList<>();
                    // The first spinner entry is always folder id 1 with a resource label; each
                    // cursor row then adds column 0 as its id and column 2 as its name.
                    groupIds.add(1L);
                    String name = getResources().getString(2131821433);
                    groupNames.add(name);
                    // Moving to the first row is needed before reading; the count check above
                    // ensures the do-while starts on a valid row.
                    data.moveToFirst();
                    do {
                        long id = data.getLong(0);
                        String title = data.getString(2);
                        // This one stored title is swapped for a display string before it reaches
                        // the spinner.
                        if (TextUtils.equals(title, "_readinglist_in_database_")) {
                            title = getString(2131821415);
                        }
                        groupIds.add(id);
                        groupNames.add(title);
                    } while (data.moveToNext());
                    groupContainer.setVisibility(View.VISIBLE);
                    ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, groupNames);
                    spinnerAdapter.setDropDownViewResource(2131492917);
                    groupSpinner.setAdapter(spinnerAdapter);
                    // Selects the entry for groupId, falling back to position 0 when it is absent;
                    // for example, a groupId of 7 with no row 7 gives index -1 and selects the
                    // first entry.
                    int index = groupIds.indexOf(groupId);
                    groupSpinner.setSelection(Math.max(index, 0));
                } else {
                    groupIds = null;
                    groupNames = null;
                }
                // Runs after the container was made visible, so it hides the container again
                // unless the mode is MODE_QUICKLINK.
                updateGroupVisibility();
                return;
            case 2:
                // The first history result creates the adapter and opens its single group; later
                // results only swap the cursor and refresh the existing list.
                if (this.historyAdapter == null) {
                    this.historyAdapter = new HistoryAdapter(getApplicationContext(), data);
                    historyList.setAdapter(new ExpandableAdapterWrapper(historyAdapter));
                    historyList.expandGroup(0);
                    return;
                }
                HistoryAdapter historyAdapter = this.historyAdapter;
                historyAdapter.cursor = data;
                historyAdapter.notifyDataSetChanged();
                return;
            default:
                return;
        }
    }

    /**
     * Shows the folder picker only in MODE_QUICKLINK with at least one folder loaded, since that
     * is the only save path that reads the spinner.
     */
    public final void updateGroupVisibility() {
        if(mode == MODE_QUICKLINK && groupIds != null && groupIds.size() > 0){
            groupContainer.setVisibility(View.VISIBLE);
        } else{
            groupContainer.setVisibility(View.GONE);
        }
    }

    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * Presents one fixed group whose children are the rows of the history cursor; onLoadFinished
     * replaces the cursor field in place and then notifies the list.
     */
    public final class HistoryAdapter extends BaseExpandableListAdapter {
        public Context context;
        public Cursor cursor;
        public PaintDrawable background;

        public HistoryAdapter(Context context2, Cursor cursor2) {
            this.context = context2;
            this.cursor = cursor2;
            this.background = BookmarkUtils.createIconBackground(context2);
        }

        public int getGroupCount() {
            return 1;
        }

        public int getChildrenCount(int groupPosition) {
            // A null cursor gives an empty group instead of an error.
            return this.cursor == null ? 0 : this.cursor.getCount();
        }

        public Object getGroup(int groupPosition) {
            return null;
        }

        /**
         * Returns whether moving to the row worked, not the row data, and leaves the cursor on
         * that row.
         */
        public Object getChild(int groupPosition, int childPosition) {
            Object obj;
            if (this.cursor == null) {
                obj = null;
            } else {
                obj = Boolean.valueOf(this.cursor.moveToPosition(childPosition));
            }
            return obj;
        }

        public long getGroupId(int groupPosition) {
            return (long)groupPosition;
        }

        public long getChildId(int groupPosition, int childPosition) {
            return (long)childPosition;
        }

        public boolean hasStableIds() {
            return true;
        }

        /**
         * Every group view gets the same title; the background choice depends on the position, and
         * with a single group only the position-0 branch runs.
         */
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            View view;
            if (convertView != null) {
                view = convertView;
            } else {
                view = new HistoryGroupItem(this.context);
            }
            TextView title = (TextView)view.findViewById(R.id.title);
            ImageView group = (ImageView)view.findViewById(R.id.group);
            group.setVisibility(View.VISIBLE);
            title.setText(getResources().getString(2131821408));
            if (view instanceof HistoryGroupItem) {
                ((HistoryGroupItem) view).setGroupPosition(groupPosition);
                if (groupPosition == 0) {
                    view.setBackgroundResource(2131231341);
                } else {
                    view.setBackgroundResource(2131231340);
                }
            }
            group.setImageResource(isExpanded ? 2131231336 : 2131231332);
            return view;
        }

        /**
         * Reuses a HistoryItem when the list offers one; new items get the shared icon background.
         * The cursor is moved to the child's row and then read by the column indexes defined in
         * HistoryColumns.
         */
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            HistoryItem historyItem;
            if (convertView != null && (convertView instanceof HistoryItem)) {
                historyItem = (HistoryItem) convertView;
            } else {
                historyItem = new HistoryItem(this.context);
                historyItem.setPadding(historyItem.getPaddingLeft(), historyItem.getPaddingTop(), historyItem.getPaddingRight(), historyItem.getPaddingBottom());
                historyItem.iconView.setBackgroundDrawable(this.background);
            }
            this.cursor.moveToPosition(childPosition);
            historyItem.setTitle(this.cursor.getString(2));
            historyItem.setUrl(this.cursor.getString(3));
            // The favicon blob is decoded on every bind; a null blob clears any icon left over
            // from a reused view.
            byte[] array = this.cursor.getBlob(4);
            if (array != null) {
                historyItem.setIcon(BitmapFactory.decodeByteArray(array, 0, array.length));
            } else {
                historyItem.setIcon(null);
            }
            // The bookmark column counts as bookmarked only when it equals 1.
            historyItem.setBookmarked(this.cursor.getInt(6) == 1);
            historyItem.date = this.cursor.getLong(1);
            historyItem.id = this.cursor.getLong(0);
            return historyItem;
        }

        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    /**
     * Runs off the main thread and takes one of three paths: insert when bookmarkId is -1, partner
     * update when isPartner is set, otherwise a content-provider update of the existing row. Every
     * outcome is reported only through handler.
     */
    public final class SaveRunnable implements Runnable {

        public String url;
        public String title;
        public long bookmarkId;
        public long parentId;

        public SaveRunnable(String url, String title, long bookmarkId, long parentId) {
            this.url = url;
            this.title = title;
            this.bookmarkId = bookmarkId;
            this.parentId = parentId;
        }

        public void run() {
            int msgType;
            Context context = getApplicationContext();
            if (this.bookmarkId == -1) {
                // A URL that already exists stops the insert and sends MSG_URL_EXISTED, which
                // keeps the form open with an error on the URL box.
                if (BookmarkUtils.isBookmarkExisted(context, url)) {
                    handler.sendEmptyMessage(MSG_URL_EXISTED);
                    return;
                } else {
                    boolean result = BookmarkUtils.addBookmark(context, url, title, this.parentId);
                    msgType = result ? MSG_SAVE_SUCCEED : MSG_SAVE_FAILED;
                    handler.sendEmptyMessage(msgType);
                }
            } else if (isPartner) {
                // The partner item is built from the original title and URL and from the
                // activity's bookmark and folder ids, not this runnable's parentId; the new title
                // is passed to the service on its own.
                BookmarkItem bookmark = new BookmarkItem();
                bookmark.isPartner = true;
                bookmark.isFolder = false;
                bookmark.title = originalTitle;
                bookmark.url = originalUrl;
                bookmark.id = AddQuickLinkOrBookmarkActivity.this.bookmarkId;
                bookmark.parentId = groupId;
                bookmark.providerTitle = partnerTitle;
                BookmarkService.Holder.INSTANCE.updateBookmark(bookmark, this.title, new BookmarkCallback() {
                    @Override
                    public void onResult(boolean result) {
                        handler.sendEmptyMessage(result ? MSG_SAVE_SUCCEED : MSG_SAVE_FAILED);
                    }
                });
            } else {
                // The duplicate check runs only when the URL changed: with initialUrl and url both
                // equal, the check is skipped, so a bookmark is not reported as a duplicate of
                // itself.
                if (!TextUtils.equals(initialUrl, this.url)) {
                    if (BookmarkUtils.isBookmarkExisted(context, url)) {
                        handler.sendEmptyMessage(MSG_URL_EXISTED);
                        return;
                    }
                }
                ContentValues values = new ContentValues();
                values.put("title", this.title);
                values.put("url", this.url);
                values.put("parent", this.parentId);
                Uri uri = ContentUris.withAppendedId(BookmarkUris.Bookmarks.CONTENT_URI, bookmarkId);
                int result = context.getContentResolver().update(uri, values, null, null);
                // Success means exactly one row was updated; zero rows counts as failure.
                msgType = result == 1 ? MSG_SAVE_SUCCEED : MSG_SAVE_FAILED;
                handler.sendEmptyMessage(msgType);
            }
        }
    }

    /**
     * Saves from the MODE_BOOKMARK and MODE_EDIT_QUICKLINK paths; the title is read again from the
     * title field rather than from the bundle.
     */
    public final class SaveLinkTask extends AsyncTask<Bundle, Void, Boolean> {
        public Context context;

        public SaveLinkTask(Context context2) {
            this.context = context2.getApplicationContext();
        }

        public Boolean doInBackground(Bundle... params) {
            // In edit mode the link is updated by siteId; otherwise the favicon, if one is held,
            // is saved for the URL before the add task is queued. Both tasks go to TaskRunner, so
            // this method returns true without waiting for them.
            if (mode == MODE_EDIT_QUICKLINK) {
                String savedSiteId = siteId;
                String urlText = params[0].getString("url");
                String title = titleEdit.getText().toString().trim();
                TaskRunner.execute(new QuickLinkUpdateTask(context, savedSiteId, urlText, title));
            } else {
                String saveUrl = params[0].getString("url");
                String saveTitle = titleEdit.getText().toString().trim();
                if (favicon != null) {
                    UrlUtils.saveFavicon(getApplicationContext(), saveUrl, favicon, true);
                }

                TaskRunner.execute(new QuickLinkAddTask(context, saveTitle, saveUrl));
            }
            return true;
        }

        /**
         * No toast in edit mode; otherwise the message is picked from result, which doInBackground
         * always sets to true.
         */
        public void onPostExecute(Boolean result) {
            if (mode != MODE_EDIT_QUICKLINK) {
                Toast.makeText(this.context, result ? 2131821409 : 2131821406, 1).show();
            }
        }
    }
}
