/*
 * Runs the download management screen: a pager with a general download list page and video, music
 * and image pages, tied to a tab layout, plus an edit mode for selecting and deleting downloads.
 * onCreate builds the pages, registers downloadListener with the download manager's shared
 * listener list and requests a status refresh. Manager callbacks then update single items on the
 * main download page, or hand a full task list to a background thread that splits it by media type
 * and sets each page's data on the main thread. A long press starts edit mode through
 * ActionModeCallback, whose editModeBar and actionMode fields mark edit mode as active and gate
 * the selection, title and select-all helpers. onDestroy unregisters the listener and removes the
 * first-run refresh guide.
 */
package miui.globalbrowser.download;

import android.app.Fragment;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.internal.app.AlertController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import miui.globalbrowser.download2.ui.DownloadActions;
import miui.globalbrowser.download2.ui.DownloadListImagePage;
import miui.globalbrowser.download2.ui.DownloadListMusicPage;
import miui.globalbrowser.download2.ui.DownloadListPageImpl;
import miui.globalbrowser.download2.ui.DownloadListVideoPage;
import miui.globalbrowser.download2.ui.DownloadViewPager;
import androidx.appcompat.view.menu.MenuBuilder;
import miui.support.internal.widget.ActionBarContainer;
import miui.support.internal.widget.ActionBarContextView;

import unnamed.AppPrefs;
import unnamed.BaseActivity3;
import unnamed.BrowserDownloadManager;
import unnamed.ButtonActionMode;
import unnamed.DeleteCompletionRunnable;
import unnamed.DeleteConfirmListener;
import unnamed.DialogHelper;
import unnamed.DownloadConstants;
import unnamed.DownloadItem;
import unnamed.DownloadPage;
import unnamed.DownloadPageManager;
import unnamed.DownloadStatistics;
import unnamed.EditActionMode;
import unnamed.EditModeActionBar;
import unnamed.GuideAnimator;
import unnamed.LockPatternHelper;
import unnamed.Logger;
import unnamed.MainThreadPoster;
import unnamed.RefreshGuideClickListener;
import unnamed.StringBuilderFactory;
import unnamed.ThreadPools;

public class DownloadManagementActivity extends BaseActivity3 implements DownloadActions.OnActionListener {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Non-null only between onCreateActionMode and onDestroyActionMode; toggleItemSelection and
     * updateSelectAllButton return early while it is null.
     */
    public ButtonActionMode editModeBar = null;
    /**
     * The running edit action mode, set in onCreateActionMode and cleared in onDestroyActionMode;
     * updateTitle returns early while it is null, and a tab switch finishes it.
     */
    public EditActionMode actionMode = null;
    /**
     * createPages fills allPages and tabPages with the same four page fragments in the same order;
     * allPages becomes the pager's list data and tabPages backs its fragment adapter.
     */
    public ArrayList allPages = new ArrayList();
    public ArrayList tabPages = new ArrayList();
    public DownloadViewPager downloadPager;
    public DownloadTabLayout tabLayout;
    public ActionModeCallback actionModeCallback;
    /**
     * The first-run refresh guide overlay; while it is non-null, a back press dismisses the guide
     * instead of leaving the screen.
     */
    public View refreshGuideView;
    public View handsPicView;
    public View downPicView;
    /**
     * Added to the shared BrowserDownloadManager list in setupListenerAndGuide and removed in
     * onDestroy. The started, paused, pending and failed callbacks pass the new status, sizes and
     * speed for one id to the main download page.
     */
    public BrowserDownloadManager.DownloadListener downloadListener = new BrowserDownloadManager.DownloadListener() {
        @Override
        public void onDownloadStarted(int downloadId, int status, long totalSizeInByte, long downloadedSizeInByte, long downloadSpeed) {
            Logger.info("MintBrowserDownload", "DownloadManagementActivity2 status_downloading");
            DownloadManagementActivity.this.downloadPager.getDownloadPage().updateItemStatus(downloadId, status, totalSizeInByte, downloadedSizeInByte, downloadSpeed);
        }

        @Override
        public void onDownloadPaused(int downloadId, int status, long totalSizeInByte, long downloadedSizeInByte, long downloadSpeed) {
            Logger.info("MintBrowserDownload", "DownloadManagementActivity2 status_pause");
            DownloadManagementActivity.this.downloadPager.getDownloadPage().updateItemStatus(downloadId, status, totalSizeInByte, downloadedSizeInByte, downloadSpeed);
        }

        @Override
        public void onDownloadPending(int downloadId, int status, long totalSizeInByte, long downloadedSizeInByte, long downloadSpeed) {
            Logger.info("MintBrowserDownload", "DownloadManagementActivity2 status_waiting");
            DownloadManagementActivity.this.downloadPager.getDownloadPage().updateItemStatus(downloadId, status, totalSizeInByte, downloadedSizeInByte, downloadSpeed);
        }

        // Builds a fresh item from the callback values and has the main download page refresh its
        // entry for that id.
        @Override
        public void onDownloadResumed(int downloadId, long downloadSpeed, long totalSizeInByte, long downloadedSizeInByte, String downLoadUrl, String target, boolean canceled) {
            DownloadItem item = new DownloadItem();
            // A negative speed such as -1 is stored as 0.
            long speed = downloadSpeed < 0L ? 0L : downloadSpeed;
            item.id = downloadId;
            item.speed = speed;
            item.totalSize = totalSizeInByte;
            item.downloadedSize = downloadedSizeInByte;
            item.status = 1;
            item.url = downLoadUrl;
            item.path = target;
            DownloadManagementActivity.this.downloadPager.getDownloadPage().refreshItem(item);
        }

        @Override
        public void onDownloadCompleted(int downloadId, int status, long totalSizeInByte, long downloadedSizeInByte, long downloadSpeed) {
            Logger.info("MintBrowserDownload", "DownloadManagementActivity2 status_complete");
            DownloadManagementActivity.this.onDownloadComplete(downloadId, status, totalSizeInByte, downloadedSizeInByte, downloadSpeed);
        }

        @Override
        public void onDownloadFailed(int downloadId, int status, long totalSizeInByte, long downloadedSizeInByte, long downloadSpeed) {
            Logger.info("MintBrowserDownload", "DownloadManagementActivity2 status_error" + status);
            DownloadManagementActivity.this.downloadPager.getDownloadPage().updateItemStatus(downloadId, status, totalSizeInByte, downloadedSizeInByte, downloadSpeed);
        }

        @Override
        public void onTasksReset() {
            // Only this callback checks for a missing pager, so a reset that arrives before
            // onCreate assigns downloadPager is ignored.
            if (DownloadManagementActivity.this.downloadPager != null) {
                DownloadManagementActivity.this.downloadPager.getDownloadPage().notifyDataChanged();
            }

        }

        @Override
        public void onDownloadDeleted(int id) {
            // A deletion goes to every page, because the item can appear both on the main list and
            // on one media page.
            for (DownloadPage page : DownloadManagementActivity.this.downloadPager.getAllPage()) {
                page.onItemDeleted(id);
            }

        }

        @Override
        public void onTaskListUpdated(final List<DownloadItem> items) {
            // A null or empty list is ignored, so the pages keep the data they already show.
            if (items != null && items.size() > 0) {
                // Splitting and sorting run on the single background thread. Only the four setData
                // calls are posted back to the main thread.
                ThreadPools.executeOnSingleThread(new Runnable() {
                    @Override
                    public void run() {
                        final ArrayList videoList = new ArrayList();
                        final ArrayList imageList = new ArrayList();
                        final ArrayList musicList = new ArrayList();
                        final ArrayList downloadList = new ArrayList();

                        // Unfinished items go only to the main list; finished, unlocked ones are also sorted by media type
                        for (DownloadItem item : items) {
                            if (!item.isCompleted()) {
                                downloadList.add(item);
                            } else if (item.isCompleted() && !LockPatternHelper.isLockedPath(item.path)) {
                                downloadList.add(item);
                                // Video and stream-video types go to the video list. The image and
                                // audio checks are reached only for other types, and an item that
                                // matches none of the three types stays only on the main list.
                                if (!DownloadConstants.isVideo(item.mimeType) && !DownloadConstants.isStreamVideo(item.mimeType)) {
                                    if (DownloadConstants.isImage(item.mimeType)) {
                                        imageList.add(item);
                                    } else if (DownloadConstants.isAudio(item.mimeType)) {
                                        musicList.add(item);
                                    }
                                } else {
                                    videoList.add(item);
                                }
                            }
                        }
                        // The media lists are sorted by DownloadItem's natural ordering. The main
                        // list keeps the order the manager delivered.
                        Collections.sort(videoList);
                        Collections.sort(imageList);
                        Collections.sort(musicList);
                        MainThreadPoster.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                DownloadManagementActivity.this.downloadPager.getDownloadPage().setData(downloadList);
                                DownloadManagementActivity.this.downloadPager.getVideoPage().setData(videoList);
                                DownloadManagementActivity.this.downloadPager.getImagePage().setData(imageList);
                                DownloadManagementActivity.this.downloadPager.getMusicPage().setData(musicList);
                            }
                        });
                    }
                });
            }
        }

        @Override
        public void onTaskAdded(DownloadItem item) {
            DownloadManagementActivity.this.downloadPager.getDownloadPage().addItem(item);
            // A new item can change whether the current page is fully selected, so the select-all
            // label is refreshed.
            DownloadManagementActivity.this.updateSelectAllButton();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(this.getLayoutId());
        DownloadViewPager viewPager = (DownloadViewPager) this.findViewById(R.id.download);
        // The pages must exist before the pager receives its data and adapter. createPages adds
        // nothing if the lists are already filled.
        this.createPages();
        viewPager.setListData(allPages);
        downloadPager = viewPager;
        viewPager.setOnActionListener(this);
        // The off-screen limit equals the number of tab pages, which is four after createPages.
        viewPager.setOffscreenPageLimit(tabPages.size());
        viewPager.setAdapter(new DownloadViewPager.FragmentListAdapter(this.getFragmentManager(), tabPages));
        this.tabLayout = (DownloadTabLayout) this.findViewById(R.id.tab_layout);
        this.tabLayout.setViewPager(viewPager);
        // Selection calls always act on the current page, so switching tabs finishes any active
        // edit mode.
        this.tabLayout.setOnTabSelectListener(new DownloadTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSelected() {
                if (actionMode != null) {
                    actionMode.finish();
                }
            }
        });
        // The callback is created before the listener is registered. Its constructor clears
        // editModeBar, so edit mode starts out inactive.
        actionModeCallback = new ActionModeCallback(this);
        setupListenerAndGuide();
        // The edit-mode colour fills the context bar's split area and both backgrounds of the
        // split action bar. Either bar that is missing from the layout is skipped.
        int colorDrawableId = this.getResources().getColor(R.color.edit_mode_color);
        ColorDrawable colorDrawable1 = new ColorDrawable(colorDrawableId);
        ActionBarContextView abContextView = (ActionBarContextView) this.findViewById(R.id.miui_support__action_context_bar);
        if (abContextView != null) {
            abContextView.setNoSplitMenuHeight(this.getResources().getDimensionPixelSize(R.dimen.edit_mode_bottom_height));
            abContextView.setSplitBackground(colorDrawable1);
            abContextView.setBackgroundColor(this.getResources().getColor(R.color.download_list_bg));
        }

        ActionBarContainer abContainer = (ActionBarContainer) this.findViewById(R.id.miui_support__split_action_bar);
        if (abContainer != null) {
            abContainer.setPrimaryBackground(colorDrawable1);
            abContainer.setSplitBackground(colorDrawable1);
        }

        // Unlike the bars above, the title view is used without a null check, so the layout must
        // contain it.
        TextView titleTextView = (TextView) this.findViewById(miui.globalbrowser.ui.R.id.miui_support__action_bar_title);
        titleTextView.setTextColor(this.getResources().getColor(miui.globalbrowser.ui.R.color.action_title_color));
    }

    @Override
    public final boolean onItemClick(int position, DownloadItem item, View view) {
        // The click is reported before the edit-mode check, so it is counted in both modes.
        DownloadStatistics.reportEvent(this, "click_files", this.downloadPager.getCurrentPage().getPageName());
        // In edit mode a click toggles the item's selection and consumes the event; outside edit
        // mode this returns false and leaves the click unhandled here.
        if (editModeBar != null) {
            toggleItemSelection(item);

            updateSelectAllButton();

            updateTitle();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean onItemLongClick(int position, DownloadItem item, View view) {
        // Edit mode is requested before the toggle, because toggleItemSelection does nothing while
        // editModeBar is null.
        if (editModeBar == null) {
            startEditActionMode(actionModeCallback);
        }
        toggleItemSelection(item);

        updateTitle();

        updateSelectAllButton();
        return true;
    }

    @Override
    public final boolean useCustomActionBar() {
        return true;
    }


    @Override
    public final void onBackPressed() {
        // While the refresh guide is showing, back only dismisses the guide.
        if (refreshGuideView != null) {
            dismissRefreshGuide();
            return;
        }
        super.onBackPressed();
    }

    public int getLayoutId() {
        return R.layout.download_management_layout;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removing the listener stops manager callbacks from reaching this activity's pages after
        // destruction.
        this.unregisterDownloadListener();
        dismissRefreshGuide();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved fragment state is dropped so the pages are always recreated
        outState.putParcelable("android:support:fragments", null);
        outState.putParcelable("android:fragments", null);
    }


    public final void dismissRefreshGuide() {
        // All three guide views must be set for anything to happen. Only refreshGuideView is set
        // to null, which is the field onBackPressed tests. The overlay stays in the decor view,
        // hidden and not clickable.
        if (refreshGuideView != null && downPicView != null && handsPicView != null) {
            downPicView.clearAnimation();
            handsPicView.clearAnimation();
            refreshGuideView.setVisibility(View.GONE);
            refreshGuideView.setClickable(false);
            refreshGuideView = null;
        }
    }

    public void unregisterDownloadListener() {
        BrowserDownloadManager manager = BrowserDownloadManager.getInstance();
        BrowserDownloadManager.DownloadListener listener = this.downloadListener;
        ArrayList<BrowserDownloadManager.DownloadListener> listeners = manager.listeners;
        // A null list or a listener that is not in the list leaves the manager unchanged, so a
        // second call changes nothing.
        if (listeners != null && listeners.contains(listener)) {
            manager.listeners.remove(listener);
        }
    }

    /**
     * Applies a completion to the item already on the main download page and then files it on the
     * matching media page. An id that is not on that page is ignored.
     */
    public void onDownloadComplete(int downloadId, int status, long totalSizeInByte, long downloadedSizeInByte, long downloadSpeed) {
        DownloadItem item = this.downloadPager.getDownloadPage().findItem(downloadId);
        if (item == null) {
            return;
        }
        item.status = status;
        item.totalSize = totalSizeInByte;
        item.downloadedSize = downloadedSizeInByte;
        item.speed = downloadSpeed;
        // An item with a locked path is removed from the main list, and no media page receives it.
        boolean draftItem = LockPatternHelper.isLockedPath(item.path);
        if (draftItem) {
            this.downloadPager.getDownloadPage().removeItem(item);
        }

        this.downloadPager.getDownloadPage().notifyDataChanged();
        if (draftItem) {
            return;
        }
        // Image is checked first, then audio among non-video types, and last video or stream
        // video. For example, a video type fails the image test and the non-video test, so it goes
        // to the video page. A type matching none of these goes to no media page.
        if (DownloadConstants.isImage(item.mimeType)) {
            this.downloadPager.getImagePage().insertItem(item);
        } else if (!DownloadConstants.isVideo(item.mimeType) && !DownloadConstants.isStreamVideo(item.mimeType)) {
            if (DownloadConstants.isAudio(item.mimeType)) {
                this.downloadPager.getMusicPage().insertItem(item);
            }
        } else {
            this.downloadPager.getVideoPage().insertItem(item);
        }

        this.updateSelectAllButton();
    }

    public void setupListenerAndGuide() {
        // The listener is added only if it is absent, so repeated calls do not register it twice.
        // An IllegalStateException from the manager is printed, and the guide step still runs.
        try {
            BrowserDownloadManager manager = BrowserDownloadManager.getInstance();
            BrowserDownloadManager.DownloadListener listener = this.downloadListener;
            ArrayList<BrowserDownloadManager.DownloadListener> listeners = manager.listeners;
            if (listeners != null && !listeners.contains(listener)) {
                manager.listeners.add(listener);
            }
            BrowserDownloadManager.getInstance().requestStatusRefresh();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        // The refresh guide is shown only once
        boolean firstShow = AppPrefs.prefs.getBoolean("down_list_refresh_guide", true);
        if (firstShow) {
            // The flag is set to false before the guide views are built.
            StringBuilderFactory.putBoolean(AppPrefs.prefs, "down_list_refresh_guide", false);
            refreshGuideView = View.inflate(this, R.layout.refresh_guide_layout, null);

            handsPicView = refreshGuideView.findViewById(R.id.hands_pic);
            downPicView = refreshGuideView.findViewById(R.id.down_pic);
            // The guide is added straight to the window's decor view, above the activity's
            // content.
            ViewGroup decor = (ViewGroup) this.getWindow().getDecorView();
            decor.addView(refreshGuideView);

            GuideAnimator.startGuideAnimation(refreshGuideView, downPicView, handsPicView);

            refreshGuideView.setOnClickListener(new RefreshGuideClickListener(this));
        }

    }

    public void createPages() {
        // The isEmpty guard keeps a second call from adding duplicates. Both lists get the same
        // instances in the order: general list, video, music, image.
        if (tabPages.isEmpty()) {
            DownloadListPageImpl page2 = (DownloadListPageImpl) Fragment.instantiate(this, DownloadListPageImpl.class.getName(), null);
            DownloadListVideoPage page1 = (DownloadListVideoPage) Fragment.instantiate(this, DownloadListVideoPage.class.getName(), null);
            DownloadListMusicPage page3 = (DownloadListMusicPage) Fragment.instantiate(this, DownloadListMusicPage.class.getName(), null);
            DownloadListImagePage page4 = (DownloadListImagePage) Fragment.instantiate(this, DownloadListImagePage.class.getName(), null);
            allPages.add(page2);
            allPages.add(page1);
            allPages.add(page3);
            allPages.add(page4);
            tabPages.add(page2);
            tabPages.add(page1);
            tabPages.add(page3);
            tabPages.add(page4);
        }


    }

    public final void toggleItemSelection(DownloadItem item) {
        if (editModeBar == null) {
            return;
        }

        // Selection is tracked by item id on the current page. After each toggle, the delete item
        // is re-enabled or disabled to match the new count.
        if (this.downloadPager.getCurrentPage().isSelected(item.id)) {
            this.downloadPager.getCurrentPage().unselect(item.id);
        } else {
            this.downloadPager.getCurrentPage().select(item.id);
        }
        actionModeCallback.updateDeleteButton();
    }

    public final void updateSelectAllButton() {
        if (editModeBar == null) {
            return;
        }

        // The second button offers "select none" when every item on the current page is selected,
        // and "select all" otherwise.
        if (this.downloadPager.getCurrentPage().isAllSelected()) {
            editModeBar.setButton(android.R.id.button2, R.string.download_btn_select_none);
        } else {
            editModeBar.setButton(android.R.id.button2, R.string.download_btn_select_all);
        }

    }

    public final void updateTitle() {
        if (actionMode == null) {
            return;
        }
        // The count comes from the current page only. Zero uses the empty title; any other count
        // picks the plural form for that count, for example 3, and the count is formatted into the
        // string.
        int selectionCount = this.downloadPager.getCurrentPage().getSelectedDataList().size();
        String title = String.format(selectionCount == 0
                        ? this.getResources().getString(R.string.common_business_v5_edit_mode_title_empty)
                        : this.getResources().getQuantityString(R.plurals.common_business_v5_edit_mode_title, selectionCount),
                Integer.valueOf(selectionCount));
        ((EditModeActionBar.EditModeImpl) actionMode).actionBar.contextView.setTitle(title);
    }

    /**
     * Drives the edit action mode. It sets and clears the activity's actionMode and editModeBar,
     * inflates the edit menu and buttons, and handles the delete, cancel and select-all actions.
     */
    public final class ActionModeCallback implements EditActionMode.Callback {

        public MenuItem deleteMenuItem;
        public final DownloadManagementActivity activity;

        public ActionModeCallback(DownloadManagementActivity activity) {
            this.activity = activity;
            // A new callback resets editModeBar, so edit mode counts as inactive until
            // onCreateActionMode runs.
            DownloadManagementActivity.this.editModeBar = null;
        }

        public final void updateDeleteButton() {
            // deleteMenuItem is assigned only in onCreateActionMode, so this must run after the
            // mode is created. The item is enabled for one or more selected items and disabled for
            // zero.
            if (DownloadManagementActivity.this.downloadPager.getCurrentPage().getSelectedDataList().size() > 0) {
                deleteMenuItem.setEnabled(true);
            } else {
                deleteMenuItem.setEnabled(false);
            }

        }

        @Override
        public final boolean onPrepareActionMode(EditActionMode mode, MenuBuilder menu) {
            // Returning false reports that the menu was not changed during prepare.
            return false;
        }

        @Override
        public final boolean onCreateActionMode(EditActionMode mode, MenuBuilder menu) {
            // actionMode is stored first, so updateTitle can act as soon as the mode exists.
            actionMode = mode;

            String title = getResources().getString(R.string.common_business_v5_edit_mode_title_empty);
            if (!TextUtils.isEmpty(title)) {
                ((EditModeActionBar.EditModeImpl) mode).actionBar.contextView.setTitle(title);
            }

            activity.getMenuInflater().inflate(R.menu.download_edit_mode_menu, menu);
            deleteMenuItem = menu.findItem(R.id.delete_download);
            // From this assignment on, the selection and select-all helpers act instead of
            // returning early.
            editModeBar = (ButtonActionMode) mode;
            editModeBar.setButton(android.R.id.button1, android.R.string.cancel);
            editModeBar.setButton(android.R.id.button2, R.string.download_btn_select_all);
            // The recolouring is posted rather than run here, so it happens on a later main-thread
            // pass after this method returns.
            MainThreadPoster.post(new ActionBarColorUpdater(this));
            // The current page is refreshed only after actionMode and editModeBar are set.
            DownloadManagementActivity.this.downloadPager.refreshCurrentPage();
            return true;
        }

        @Override
        public final boolean onActionItemClicked(final EditActionMode mode, MenuItem item) {
            int itemId = item.getItemId();
            // Delete reads the selection from the pager, builds a confirmation dialog, and gives
            // the checkbox and the selected items to DeleteConfirmListener. Edit mode then ends
            // right away, whether or not a dialog was shown.
            if (itemId == R.id.delete_download) {
                DownloadManagementActivity owner = activity;
                List<DownloadItem> selectedDataList = DownloadManagementActivity.this.downloadPager.getSelectedDataList();
                if (selectedDataList != null && selectedDataList.size() > 0) {
                    View contentView = View.inflate(owner, R.layout.dialog_content_view, null);
                    CheckBox checkBox = (CheckBox) contentView.findViewById(R.id.checkbox);
                    checkBox.setText(owner.getResources().getString(R.string.download_dialog_confirm_delete_checkbox_message));
                    // One selected item gets the singular message; two or more get the plural
                    // message with the count, for example 3 formatted as the count.
                    String message = selectedDataList.size() > 1
                            ? owner.getResources().getQuantityString(R.plurals.download_dialog_confirm_delete_downloads_message,
                                    selectedDataList.size(), Integer.valueOf(selectedDataList.size()))
                            : owner.getString(R.string.download_dialog_confirm_delete_the_download_item_message);
                    ((TextView) contentView.findViewById(R.id.download_delete_dialog_message)).setText(message);
                    DialogHelper.Builder builder = new DialogHelper.Builder(owner);
                    builder.setNegativeButton(android.R.string.cancel, null);
                    builder.setPositiveButton(R.string.download_list_open_xl_ok, new DeleteConfirmListener(owner, mode, checkBox, selectedDataList));
                    ((AlertController.AlertParams) builder.params).mView = contentView;
                    builder.show();
                }
                mode.finish();
            } else if (itemId == android.R.id.button1) {
                mode.finish();
            } else if (itemId == android.R.id.button2) {
                // Select-all toggles. A fully selected page is cleared and the label becomes
                // "select all"; otherwise every item is selected and the label becomes "select
                // none". The title and the delete item then follow the new count.
                if (!DownloadManagementActivity.this.downloadPager.getCurrentPage().isAllSelected()) {
                    DownloadManagementActivity.this.downloadPager.getCurrentPage().selectAll();
                    editModeBar.setButton(android.R.id.button2, R.string.download_btn_select_none);
                } else {
                    DownloadManagementActivity.this.downloadPager.getCurrentPage().unselectAll();
                    editModeBar.setButton(android.R.id.button2, R.string.download_btn_select_all);
                }

                updateTitle();
                updateDeleteButton();
            }

            return true;
        }

        @Override
        public final void onDestroyActionMode(EditActionMode mode) {
            // Ending the mode refreshes the pages and clears both fields. After that, the
            // selection, title and select-all helpers do nothing until edit mode starts again.
            DownloadManagementActivity.this.downloadPager.refreshPages();
            editModeBar = null;
            actionMode = null;
        }

    }

    /**
     * Deletes a list of download ids away from the main thread, then runs an optional callback on
     * the main thread once doInBackground has finished, as AsyncTask does.
     */
    public static final class DeleteDownloadsTask extends AsyncTask<Void, Void, Void> {

        public boolean deleteFiles;
        public ArrayList<Integer> downloadIds;
        public Runnable completionCallback;

        public DeleteDownloadsTask(boolean deleteFiles, DeleteCompletionRunnable completionRunnable, ArrayList<Integer> downloadIds) {
            this.deleteFiles = deleteFiles;
            this.downloadIds = downloadIds;
            completionCallback = completionRunnable;
        }

        @Override
        public final Void doInBackground(Void... params) {
            // An empty id list skips both calls. Otherwise the manager deletes the tasks, with
            // deleteFiles passed through, before the stored page records for the same ids are
            // removed.
            if (downloadIds.size() > 0) {
                BrowserDownloadManager.getInstance().deleteTasks(Logger.appContext, downloadIds, deleteFiles);
                DownloadPageManager.removeRecords(downloadIds.toArray(new Integer[0]));
            }
            return null;
        }

        @Override
        public final void onPostExecute(Void aVoid) {
            // A null callback means nothing runs after the deletion.
            if (completionCallback != null) {
                completionCallback.run();
            }
        }

    }

}
