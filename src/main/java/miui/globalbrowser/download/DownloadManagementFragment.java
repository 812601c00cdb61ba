/*
 * Hosts the downloads screen: a pager with four list pages (all downloads, video, music, image), a
 * tab strip, a long-press edit mode for selecting several items, and a refresh guide overlay shown
 * once. createContentView builds the pages, wires the pager and tabs, and registers
 * downloadCallback with the BrowserDownloadManager singleton; onDestroyView unregisters it.
 * Download events arrive through that callback and go to the all-downloads page, and a completed
 * image, video or music item is also prepended to its type page. Edit state is the editMode flag
 * plus the current page's selected ids, and after each selection change the title and select-all
 * button are refreshed.
 */
package miui.globalbrowser.download;

import android.app.Fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import miui.globalbrowser.common_business.fragment.LazyBaseFragment;
import miui.globalbrowser.download2.ui.DownloadActions;
import miui.globalbrowser.download2.ui.DownloadListImagePage;
import miui.globalbrowser.download2.ui.DownloadListMusicPage;
import miui.globalbrowser.download2.ui.DownloadListPageImpl;
import miui.globalbrowser.download2.ui.DownloadListVideoPage;
import miui.globalbrowser.download2.ui.DownloadViewPager;

import unnamed.AppPrefs;
import unnamed.BrowserDownloadManager;
import unnamed.DeleteTask;
import unnamed.DownloadConstants;
import unnamed.DownloadEditBottomInflateListener;
import unnamed.DownloadEditInflateListener;
import unnamed.DownloadItem;
import unnamed.DownloadPage;
import unnamed.DownloadPageManager;
import unnamed.DownloadStatistics;
import unnamed.GuideAnimationHelper;
import unnamed.LockPatternHelper;
import unnamed.Logger;
import unnamed.MainThreadPoster;
import unnamed.RefreshGuideClickListener;
import unnamed.ThreadPools;

public class DownloadManagementFragment extends LazyBaseFragment implements DownloadActions.OnActionListener {

    public static final int DEFAULT_PAGE_INDEX = 0;
    public DownloadViewPager viewPager;
    public DownloadTabLayout tabLayout;
    /**
     * listPages and pages hold the same four page instances in the same order; the first goes to
     * pager.setListData and the second to the fragment adapter.
     */
    public ArrayList listPages = new ArrayList<>();
    public ArrayList pages = new ArrayList<>();
    public ViewStub editTitleStub;
    public ViewStub editBottomStub;
    /**
     * True from the first long click until exitEditMode; toggleSelection, updateSelectAllButton
     * and updateEditTitle all do nothing while it is false.
     */
    public boolean editMode;
    public ImageView selectAllButton;
    public ImageView selectAllIcon;
    public TextView titleText;
    //新手引导
    public ViewGroup rootView;
    /**
     * Non-null only while the guide overlay is showing; hideGuide resets it to null, and
     * handleBackPressed relies on that to stop consuming back presses.
     */
    public View guideView;
    public View downPic;
    public View handsPic;
    public View placeholderView;

    /**
     * Back is consumed in priority order: first the guide is dismissed, then edit mode is left,
     * and only then does the host get the event.
     */
    @Override
    public final boolean handleBackPressed() {
        if (guideView != null) {
            hideGuide();
            return true;
        } else if (editMode) {
            exitEditMode();
            return true;
        } else {
            return false;
        }
    }

    /**
     * The click is counted for every page. In edit mode it toggles the item's selection and
     * consumes the click; otherwise false lets the caller handle it normally.
     */
    @Override
    public final boolean onItemClick(int position, DownloadItem downloadItem, View view) {
        String pageName = viewPager.getCurrentPage().getPageName();
        DownloadStatistics.trackEvent(getActivity(), "click_files", pageName);
        if (editMode) {
            toggleSelection(downloadItem);
            updateSelectAllButton();
            updateEditTitle();
            return true;
        }
        return false;
    }

    /**
     * The first long click enters edit mode and shows both stubs; a ViewStub inflates on its first
     * setVisibility(VISIBLE), which fires the inflate listeners set in createContentView. editMode
     * is set before toggleSelection because that method returns early when edit mode is off.
     */
    @Override
    public final boolean onItemLongClick(int position, DownloadItem downloadItem, View view) {
        if (!editMode) {
            editMode = true;
            viewPager.refreshCurrentPage();
            editTitleStub.setVisibility(View.VISIBLE);
            editBottomStub.setVisibility(View.VISIBLE);
        }
        toggleSelection(downloadItem);
        updateEditTitle();
        updateSelectAllButton();
        return true;
    }

    /**
     * viewPager is null until createContentView has run, so nothing is touched before then;
     * leaving the screen also drops edit mode and the guide.
     */
    @Override
    public final void onInvisible() {
        if (viewPager != null) {
            viewPager.getCurrentPage().asFragment().setUserVisibleHint(false);
            exitEditMode();
            hideGuide();
        }
    }

    /**
     * The preference is set to false before the guide is added, so the guide appears at most once
     * across launches; the guideView null check stops a second overlay from being added while one
     * is already showing.
     */
    @Override
    public final void onVisible() {
        super.onVisible();
        if (viewPager != null) {
            viewPager.getCurrentPage().asFragment().setUserVisibleHint(true);
            if (guideView == null && AppPrefs.prefs.getBoolean("down_list_refresh_guide", true)) {
                AppPrefs.prefs.edit().putBoolean("down_list_refresh_guide", false).apply();
                guideView = View.inflate(getActivity(), R.layout.refresh_guide_layout, null);
                handsPic = guideView.findViewById(R.id.hands_pic);
                downPic = guideView.findViewById(R.id.down_pic);
                rootView.addView(guideView);
                GuideAnimationHelper.start(this.guideView, downPic, handsPic);
                guideView.setOnClickListener(new RefreshGuideClickListener(this));
            }
        }
    }

    /**
     * The overlay is hidden and made non-clickable rather than removed from rootView; clearing
     * guideView is what marks it as gone for the other methods.
     */
    public final void hideGuide() {
        if (!(guideView == null || downPic == null || handsPic == null)) {
            downPic.clearAnimation();
            handsPic.clearAnimation();
            guideView.setVisibility(View.GONE);
            guideView.setClickable(false);
            guideView = null;
        }
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.download_management_fragment, container, false);
        this.rootView = (ViewGroup) rootView.findViewById(R.id.download_root);
        final DownloadViewPager pager = (DownloadViewPager) rootView.findViewById(R.id.download);
        // Pages are created only when the list is empty, so a recreated view reuses the existing
        // page fragments instead of adding four more.
        if (this.pages.isEmpty()) {
            DownloadListPageImpl listPage = (DownloadListPageImpl) Fragment.instantiate(getActivity(), DownloadListPageImpl.class.getName(), null);
            DownloadListVideoPage videoPage = (DownloadListVideoPage) Fragment.instantiate(getActivity(), DownloadListVideoPage.class.getName(), null);
            DownloadListMusicPage musicPage = (DownloadListMusicPage) Fragment.instantiate(getActivity(), DownloadListMusicPage.class.getName(), null);
            DownloadListImagePage imagePage = (DownloadListImagePage) Fragment.instantiate(getActivity(), DownloadListImagePage.class.getName(), null);
            this.listPages.add(listPage);
            this.listPages.add(videoPage);
            this.listPages.add(musicPage);
            this.listPages.add(imagePage);
            this.pages.add(listPage);
            this.pages.add(videoPage);
            this.pages.add(musicPage);
            this.pages.add(imagePage);
        }
        pager.setListData(listPages);
        this.viewPager = pager;
        this.viewPager.setOnActionListener(this);
        // The offscreen limit equals the page count (4), so every page stays alive while switching
        // tabs.
        this.viewPager.setOffscreenPageLimit(this.pages.size());
        // The adapter must be set before tabLayout.setViewPager, which attaches only when the
        // adapter reports exactly four pages.
        this.viewPager.setAdapter(new DownloadViewPager.FragmentListAdapter(getChildFragmentManager(), this.pages));
        this.tabLayout = (DownloadTabLayout) rootView.findViewById(R.id.tab_layout);
        this.tabLayout.setViewPager(this.viewPager);
        // Switching tabs leaves edit mode, because selections are kept on each page separately.
        this.tabLayout.setOnTabSelectListener(new DownloadTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSelected() {
                exitEditMode();
            }
        });
        this.editTitleStub = (ViewStub) rootView.findViewById(R.id.edit_mode_title_stub);
        this.editBottomStub = (ViewStub) rootView.findViewById(R.id.edit_mode_bottom_stub);
        this.editTitleStub.setOnInflateListener(new DownloadEditInflateListener(this));
        this.editBottomStub.setOnInflateListener(new DownloadEditBottomInflateListener(this));
        // An IllegalStateException while registering or refreshing is printed and otherwise
        // ignored, so the view is still returned without live updates.
        try {
            // register the callback only once, then ask for the current download state
            BrowserDownloadManager manager = BrowserDownloadManager.getInstance();
            BrowserDownloadManager.DownloadListener listener = this.downloadCallback;
            ArrayList<BrowserDownloadManager.DownloadListener> listeners = manager.listeners;
            // The contains check keeps the callback from being registered twice when the view is
            // recreated before onDestroyView has removed it.
            if (listeners != null && !listeners.contains(listener)) {
                manager.listeners.add(listener);
            }
            BrowserDownloadManager.getInstance().requestStatusRefresh();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * Each handler updates the pages on the pager; apart from onTasksReset they do not check
     * whether viewPager has been set.
     */
    public BrowserDownloadManager.DownloadListener downloadCallback = new BrowserDownloadManager.DownloadListener() {
        @Override
        public final void onDownloadResumed(int id, long speed, long totalSize, long downloadedSize, String fileName, String filePath, boolean flag) {
            DownloadItem downloadItem = new DownloadItem();
            // A negative downloaded size is clamped to 0 before the progress update; status is
            // fixed at 1 for a resumed task.
            if (downloadedSize < 0L) {
                downloadedSize = 0L;
            }
            downloadItem.id = id;
            downloadItem.downloadedSize = downloadedSize;
            downloadItem.totalSize = totalSize;
            downloadItem.speed = speed;
            downloadItem.status = 1;
            downloadItem.fileName = fileName;
            downloadItem.path = filePath;
            viewPager.getDownloadPage().updateItemProgress(downloadItem);
        }

        @Override
        public final void onDownloadPending(int id, int status, long start, long end, long speed) {
            Logger.info("MintBrowserDownload", "DownloadManagementActivity2 status_waiting");
            viewPager.getDownloadPage().updateDownloadProgress(id, status, start, end, speed);
        }

        @Override
        public final void onTasksReset() {
            DownloadViewPager pager = viewPager;
            if (pager != null) {
                pager.getDownloadPage().refreshAdapter();
            }
        }

        // Only an item already on the all-downloads page is updated; unknown ids are ignored. An
        // item whose path is locked is removed from that page and never added to a type page.
        @Override
        public final void onDownloadCompleted(int id, int status, long length, long start, long speed) {
            Logger.info("MintBrowserDownload", "DownloadManagementActivity2 status_complete");
            DownloadItem downloadItem = viewPager.getDownloadPage().findItemById(id);
            if (downloadItem != null) {
                downloadItem.status = status;
                downloadItem.totalSize = length;
                downloadItem.speed = speed;
                // downloadedSize takes the start argument, and totalSize takes the length
                // argument.
                downloadItem.downloadedSize = start;
                boolean locked = LockPatternHelper.isLockedPath(downloadItem.path);
                if (locked) {
                    viewPager.getDownloadPage().removeItem(downloadItem);
                }
                viewPager.getDownloadPage().refreshAdapter();
                if (!locked) {
                    // Type checks run in order image, video, music, so an item matching more than
                    // one lands only on the first. For example, an image mime type goes to the
                    // image page and updates the select-all button.
                    if (DownloadConstants.isImage(downloadItem.mimeType)) {
                        viewPager.getImagePage().prependItem(downloadItem);
                    } else if ((DownloadConstants.isVideoMime(downloadItem.mimeType)) || (DownloadConstants.isVideoExt(downloadItem.mimeType))) {
                        viewPager.getVideoPage().prependItem(downloadItem);
                    } else if (DownloadConstants.isMusic(downloadItem.mimeType)) {
                        viewPager.getMusicPage().prependItem(downloadItem);
                    }
                    updateSelectAllButton();
                }
            }
        }

        @Override
        public final void onDownloadPaused(int id, int status, long start, long end, long speed) {
            Logger.info("MintBrowserDownload", "DownloadManagementActivity2 status_pause");
            viewPager.getDownloadPage().updateDownloadProgress(id, status, start, end, speed);
        }

        // The id is removed from every page, so the item disappears from all tabs at once.
        @Override
        public final void onDownloadDeleted(int id) {
            Iterator pageIterator = viewPager.getAllPage().iterator();
            while (pageIterator.hasNext()) {
                ((DownloadPage) pageIterator.next()).removeItemById(id);
            }
        }

        @Override
        public final void onDownloadFailed(int id, int status, long start, long end, long speed) {
            Logger.info("MintBrowserDownload", "DownloadManagementActivity2 status_error" + status);
            viewPager.getDownloadPage().updateDownloadProgress(id, status, start, end, speed);
        }

        // A null or empty list is ignored and the pages keep their old data. Sorting runs on a
        // single background thread, and the results are posted to the main thread because
        // setDataList touches views.
        @Override
        public final void onTaskListUpdated(final List<DownloadItem> downloads) {
            if (downloads != null && downloads.size() > 0) {
                ThreadPools.executeOnSingleThread(new Runnable() {
                    @Override
                    public void run() {
                        final ArrayList<DownloadItem> videoList = new ArrayList<>();
                        final ArrayList<DownloadItem> imageList = new ArrayList<>();
                        final ArrayList<DownloadItem> musicList = new ArrayList<>();
                        final ArrayList<DownloadItem> allItems = new ArrayList<>();
                        Iterator it = downloads.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            DownloadItem item = (DownloadItem) it.next();
                            // Invalid items go only to the all-downloads list, with no lock check.
                            // Valid unlocked items go there and to at most one type list, and
                            // valid locked items are dropped. For example, [invalid, unlocked
                            // video, locked image] gives allItems [invalid, video], videoList
                            // [video] and imageList [].
                            if (!item.isValid()) {
                                allItems.add(item);
                            } else if (item.isValid() && !LockPatternHelper.isLockedPath(item.path)) {
                                allItems.add(item);
                                if (DownloadConstants.isVideoMime(item.mimeType) || DownloadConstants.isVideoExt(item.mimeType)) {
                                    videoList.add(item);
                                } else if (DownloadConstants.isImage(item.mimeType)) {
                                    imageList.add(item);
                                } else if (DownloadConstants.isMusic(item.mimeType)) {
                                    musicList.add(item);
                                }
                            }
                        }
                        // The type lists are sorted by DownloadItem's natural ordering, while
                        // allItems keeps the order the manager supplied.
                        Collections.sort(videoList);
                        Collections.sort(imageList);
                        Collections.sort(musicList);
                        MainThreadPoster.post(new Runnable() {
                            @Override
                            public void run() {
                                viewPager.getDownloadPage().setDataList(allItems);
                                viewPager.getVideoPage().setDataList(videoList);
                                viewPager.getImagePage().setDataList(imageList);
                                viewPager.getMusicPage().setDataList(musicList);
                            }
                        });
                    }
                });
            }
        }

        @Override
        public final void onDownloadStarted(int id, int status, long start, long end, long speed) {
            Logger.info("MintBrowserDownload", "DownloadManagementActivity2 status_downloading");
            viewPager.getDownloadPage().updateDownloadProgress(id, status, start, end, speed);
        }

        // A new task is appended to the end of the all-downloads page, while a completed media
        // item is prepended to its type page.
        @Override
        public final void onTaskAdded(DownloadItem downloadItem) {
            viewPager.getDownloadPage().appendItem(downloadItem);
            updateSelectAllButton();
        }
    };

    /**
     * Entering edit mode refreshes only the current page, but leaving it refreshes every page,
     * since the user may have switched tabs in between.
     */
    public final void exitEditMode() {
        if (this.editMode) {
            this.editMode = false;
            this.viewPager.refreshPages();
            this.editTitleStub.setVisibility(View.GONE);
            this.editBottomStub.setVisibility(View.GONE);
        }
    }

    /**
     * Selection is tracked by id on the current page only; calling this twice for the same item
     * returns it to its original state.
     */
    public final void toggleSelection(DownloadItem downloadItem) {
        if (!editMode) {
            return;
        }
        if (viewPager.getCurrentPage().isIdSelected(downloadItem.id)) {
            viewPager.getCurrentPage().deselectId(downloadItem.id);
        } else {
            viewPager.getCurrentPage().addSelectedId(downloadItem.id);
        }
    }

    /**
     * The icon shows the all-selected image only when every item is selected, and the button is
     * enabled once at least one item is selected. Both views stay null until they are assigned,
     * and this method skips while they are null.
     */
    public final void updateSelectAllButton() {
        if (!editMode || selectAllIcon == null || selectAllButton == null) {
            return;
        }
        selectAllIcon.setImageResource(viewPager.getCurrentPage().isAllSelected() ? R.drawable.download_edit_select_all : R.drawable.download_edit_select);
        selectAllButton.setEnabled(viewPager.getCurrentPage().getSelectedDataList().size() > 0);
    }

    public final void updateEditTitle() {
        if (editMode && titleText != null) {
            int size = viewPager.getCurrentPage().getSelectedDataList().size();
            // With zero items the plain empty-title string is used; otherwise the plural form
            // matching the count is chosen and formatted with it, so 3 selected formats the
            // quantity string for 3 with 3.
            titleText.setText(String.format(size == 0 ? getResources().getString(R.string.common_business_v5_edit_mode_title_empty) : getResources().getQuantityString(R.plurals.common_business_v5_edit_mode_title, size), new Object[]{Integer.valueOf(size)}));
        }
    }

    /**
     * Unregistering stops the singleton manager from calling into a fragment whose views are gone.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        BrowserDownloadManager manager = BrowserDownloadManager.getInstance();
        BrowserDownloadManager.DownloadListener listener = downloadCallback;
        ArrayList<BrowserDownloadManager.DownloadListener> listeners = manager.listeners;
        if (listeners != null && listeners.contains(listener)) {
            manager.listeners.remove(listener);
        }
        hideGuide();
    }

    /**
     * Deletes the given download ids off the main thread, then runs the callback on the main
     * thread in onPostExecute. The manager deletes the tasks first, optionally with their files,
     * and then the same ids are deleted through DownloadPageManager. An empty id list skips both
     * deletes but still runs the callback; ids must not be null.
     */
    public static final class DeleteDownloadTask extends AsyncTask<Void, Void, Void> {

        public Runnable callback;
        public boolean deleteFiles;
        public ArrayList<Integer> ids;

        public DeleteDownloadTask(boolean deleteFiles, DeleteTask callback, ArrayList<Integer> deleteIds) {
            this.deleteFiles = deleteFiles;
            this.ids = deleteIds;
            this.callback = callback;
        }

        @Override
        public final Void doInBackground(Void... voids) {
            if (this.ids.size() > 0) {
                BrowserDownloadManager.getInstance().deleteTasks(Logger.appContext, this.ids, this.deleteFiles);
                DownloadPageManager.deleteByIds(this.ids.toArray(new Integer[0]));
            }

            return null;
        }

        @Override
        public final void onPostExecute(Void result) {
            Runnable runnable = this.callback;
            if (runnable != null) {
                runnable.run();
            }
        }
    }
}
