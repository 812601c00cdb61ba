/*
 * A lock-protected download manager screen that lists only downloaded files whose paths
 * LockPatternHelper reports as locked, split into video, music, image and other tabs. A lock
 * pattern is launched on a fresh create, each time this activity returns to the foreground, and on
 * the next start after another activity that is not a lock pattern screen has come forward. Any
 * result other than OK for request code 1 closes the screen. downloadListener2 feeds the pages: a
 * task list update is filtered and sorted on a single background thread and then posted to the
 * main thread, completions are merged into allFiles, and deletions are removed from every page.
 */
package miui.globalbrowser.privatefolder;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import miui.globalbrowser.common_business.ui.lockpattern.LockPatternConformActivity;
import miui.globalbrowser.common_business.ui.lockpattern.LockPatternSetActivity;
import miui.globalbrowser.download.DownloadManagementActivity;
import miui.globalbrowser.download.R;
import miui.globalbrowser.download2.ui.DownloadListImagePage;
import miui.globalbrowser.download2.ui.DownloadListMusicPage;
import miui.globalbrowser.download2.ui.DownloadListOtherPage;
import miui.globalbrowser.download2.ui.DownloadListVideoPage;

import unnamed.ActivityForegroundListener;
import unnamed.BaseActionBar;
import unnamed.BrowserDownloadManager;
import unnamed.DecorActionBar;
import unnamed.DownloadConstants;
import unnamed.DownloadItem;
import unnamed.DownloadPage;
import unnamed.EventBus;
import unnamed.LockPatternHelper;
import unnamed.MainThreadPoster;
import unnamed.ThemeUtils;
import unnamed.ThreadPools;
import unnamed.WindowUtils;

public class PrivateFolderActivity extends DownloadManagementActivity implements ActivityForegroundListener {

    /**
     * Set when some other activity, not a lock pattern screen, comes to the foreground. onStart
     * consumes and clears it, so the pattern is asked for once on return.
     */
    public boolean needsLockCheck = false;
    /**
     * Replaced as a whole by each non-empty task list update. onDownloadComplete looks items up
     * here by id.
     */
    public List<DownloadItem> allFiles = new ArrayList<>();

    @Override
    public final void onForegroundChanged(Activity activity, boolean foreground) {
        if (foreground) {
            // Each time this activity itself comes to the foreground, the pattern is asked for
            // again.
            if (activity == this) {
                LockPatternHelper.launchLockPattern(this);
            } else if (!(activity instanceof LockPatternConformActivity) && !(activity instanceof LockPatternSetActivity)) {
                this.needsLockCheck = true;
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so any other result for request code 1, such as a cancel (0),
        // finishes the screen.
        if (requestCode == 1 && resultCode != -1) {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The icon order (video, music, image, private) matches the page order built in
        // createPages.
        tabLayout.tabIcons[0].setImageResource(R.drawable.download_video_icon);
        tabLayout.tabIcons[1].setImageResource(R.drawable.download_music_icon);
        tabLayout.tabIcons[2].setImageResource(R.drawable.download_image_icon);
        tabLayout.tabIcons[3].setImageResource(R.drawable.private_tab_icon);
        // A null bundle means a fresh launch. When the activity is recreated from saved state, the
        // pattern is not relaunched here.
        if (bundle == null) {
            LockPatternHelper.launchLockPattern(this);
        }
        // unregisterDownloadListener later drops this activity's weak references from the bus.
        EventBus.register(ActivityForegroundListener.class, this);
        BaseActionBar actionBarCompat = getBaseActionBar();
        if (actionBarCompat != null) {
            ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(miui.globalbrowser.ui.R.color.lock_pattern_bg));
            // Requires the action bar to be a DecorActionBar, because this cast throws otherwise.
            DecorActionBar actionBarImpl = (DecorActionBar) actionBarCompat;
            actionBarImpl.container.setPrimaryBackground(colorDrawable);
        }
        // -16777216 is opaque black (0xFF000000) and -1 is opaque white, picked by the dark-theme
        // check.
        WindowUtils.setStatusBarColor(getWindow(), ThemeUtils.isDarkTheme(this) ? -16777216 : -1);
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (this.needsLockCheck) {
            this.needsLockCheck = false;
            LockPatternHelper.launchLockPattern(this);
        }
    }

    @Override
    public final void unregisterDownloadListener() {
        BrowserDownloadManager instance = BrowserDownloadManager.getInstance();
        BrowserDownloadManager.DownloadListener downloadListener = this.downloadListener2;
        ArrayList<BrowserDownloadManager.DownloadListener> listeners = instance.listeners;
        // The contains check makes removal a no-op when the listener was never added or has
        // already been removed.
        if (listeners != null && listeners.contains(downloadListener)) {
            instance.listeners.remove(downloadListener);
        }
        // Drop this activity and cleared references from the event bus subscribers
        HashMap subscribers = EventBus.subscribers;
        // Iterates under the map's monitor, so removals stay consistent with other code that locks
        // the same map.
        synchronized (subscribers) {
            for (List list : (Collection<List>) subscribers.values()) {
                if (list == null) {
                    // A null list ends the whole scan, and later lists are not visited.
                    break;
                }
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    Reference reference = (WeakReference) iterator.next();
                    // Entries whose referent has been collected are pruned as well, not only this
                    // activity's own entries.
                    if (reference.get() == null || reference.get() == this) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    @Override
    public final void onDownloadComplete(int id, int status, long downloadedBytes, long totalBytes, long speed) {
        // Linear search by id in which only the first match is updated.
        Iterator<DownloadItem> it = this.allFiles.iterator();
        DownloadItem item = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            final DownloadItem next = it.next();
            if (id == next.id) {
                next.status = status;
                next.downloadedSize = downloadedBytes;
                next.totalSize = totalBytes;
                next.speed = speed;
                item = next;
                break;
            }
        }
        // An unknown id returns early, before the select-all button is refreshed.
        if (item == null) {
            return;
        }
        // A completed file outside a locked path keeps its updated fields in allFiles but is not
        // shown. Here the type checks run image, video, music, whereas the task list update checks
        // video first.
        if (LockPatternHelper.isLockedPath(item.path)) {
            if (DownloadConstants.isImageType(item.mimeType)) {
                this.downloadPager.getImagePage().prependItem(item);
            } else if (DownloadConstants.isVideoType(item.mimeType)) {
                this.downloadPager.getVideoPage().prependItem(item);
            } else if (DownloadConstants.isMusicType(item.mimeType)) {
                this.downloadPager.getMusicPage().prependItem(item);
            } else {
                this.downloadPager.getOtherPage().prependItem(item);
            }
        }
        updateSelectAllButton();
    }

    @Override
    public final void setupListenerAndGuide() {
        try {
            BrowserDownloadManager instance = BrowserDownloadManager.getInstance();
            BrowserDownloadManager.DownloadListener downloadListener = this.downloadListener2;
            ArrayList<BrowserDownloadManager.DownloadListener> listeners = instance.listeners;
            // Adding only when absent stops repeated setup calls from registering the listener
            // twice. If the list is null, nothing is added.
            if (listeners != null && !listeners.contains(downloadListener)) {
                instance.listeners.add(downloadListener);
            }
            // Runs even when the listener was already registered.
            BrowserDownloadManager.getInstance().requestStatusRefresh();
        } catch (IllegalStateException e) {
            // An IllegalStateException from the manager is printed, and setup continues without
            // failing.
            e.printStackTrace();
        }
    }

    @Override
    public final void createPages() {
        // Guarded so that repeated calls do not add the four pages again. allPages and tabPages
        // receive them in the same order.
        if (this.tabPages.isEmpty()) {
            // Fragment.instantiate builds each page by class name with no arguments.
            DownloadListVideoPage downloadListVideoPage = (DownloadListVideoPage) Fragment.instantiate(this, DownloadListVideoPage.class.getName(), null);
            DownloadListMusicPage downloadListMusicPage = (DownloadListMusicPage) Fragment.instantiate(this, DownloadListMusicPage.class.getName(), null);
            DownloadListImagePage downloadListImagePage = (DownloadListImagePage) Fragment.instantiate(this, DownloadListImagePage.class.getName(), null);
            DownloadListOtherPage downloadListOtherPage = (DownloadListOtherPage) Fragment.instantiate(this, DownloadListOtherPage.class.getName(), null);
            this.allPages.add(downloadListVideoPage);
            this.allPages.add(downloadListMusicPage);
            this.allPages.add(downloadListImagePage);
            this.allPages.add(downloadListOtherPage);
            this.tabPages.add(downloadListVideoPage);
            this.tabPages.add(downloadListMusicPage);
            this.tabPages.add(downloadListImagePage);
            this.tabPages.add(downloadListOtherPage);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.private_management_layout;
    }

    /**
     * Only deletion, completion and task list updates do anything here. The other callbacks are
     * empty.
     */
    public BrowserDownloadManager.DownloadListener downloadListener2 = new BrowserDownloadManager.DownloadListener() {
        @Override
        public final void onTaskAdded(DownloadItem item) {
        }

        @Override
        public final void onDownloadStarted(int id, int status, long downloadedBytes, long totalBytes, long speed) {
        }

        @Override
        public final void onDownloadPending(int id, int status, long downloadedBytes, long totalBytes, long speed) {
        }

        @Override
        public final void onDownloadResumed(int id, long downloadedBytes, long totalBytes, long speed, String name, String value, boolean flag) {
        }

        @Override
        public final void onDownloadPaused(int id, int status, long downloadedBytes, long totalBytes, long speed) {
        }

        @Override
        public final void onDownloadDeleted(int id) {
            // Removes the id from every page because the item's type is not known at this point.
            for (DownloadPage page : PrivateFolderActivity.this.downloadPager.getAllPage()) {
                page.removeItemById(id);
            }
        }

        @Override
        public final void onDownloadFailed(int id, int status, long downloadedBytes, long totalBytes, long speed) {
        }

        @Override
        public final void onTasksReset() {
        }

        @Override
        public final void onDownloadCompleted(int id, int status, long totalBytes, long downloadedBytes, long speed) {
            // Delegates to the activity, which updates the matching entry in allFiles and prepends
            // it to a page.
            PrivateFolderActivity.this.onDownloadComplete(id, status, downloadedBytes, totalBytes, speed);
        }

        @Override
        public final void onTaskListUpdated(final List<DownloadItem> list) {
            // A null or empty list is ignored, so the pages keep their previous contents and
            // allFiles is not cleared.
            if (list != null && list.size() > 0) {
                // Assigned on the calling thread before the background sort, so completions that
                // arrive in the meantime already search the new list.
                PrivateFolderActivity.this.allFiles = list;
                ThreadPools.executeOnSingleThread(new Runnable() {
                    @Override
                    public final void run() {
                        final ArrayList videoItems = new ArrayList();
                        final ArrayList imageItems = new ArrayList();
                        final ArrayList musicItems = new ArrayList();
                        final ArrayList otherItems = new ArrayList();
                        for (DownloadItem item : list) {
                            // Only valid items under a locked path are shown. Others stay in
                            // allFiles but appear in no page.
                            if (item.isValid() && LockPatternHelper.isLockedPath(item.path)) {
                                if (DownloadConstants.isVideoType(item.mimeType)) {
                                    videoItems.add(item);
                                } else if (DownloadConstants.isImageType(item.mimeType)) {
                                    imageItems.add(item);
                                } else if (DownloadConstants.isMusicType(item.mimeType)) {
                                    musicItems.add(item);
                                } else {
                                    otherItems.add(item);
                                }
                            }
                        }
                        // Sorting uses DownloadItem's natural ordering.
                        Collections.sort(videoItems);
                        Collections.sort(imageItems);
                        Collections.sort(musicItems);
                        Collections.sort(otherItems);
                        // Page updates are posted to the main thread because the grouping and
                        // sorting ran on a background thread.
                        MainThreadPoster.post(new Runnable() {
                            @Override
                            public final void run() {
                                PrivateFolderActivity.this.downloadPager.getVideoPage().setDataList(videoItems);
                                PrivateFolderActivity.this.downloadPager.getImagePage().setDataList(imageItems);
                                PrivateFolderActivity.this.downloadPager.getMusicPage().setDataList(musicItems);
                                PrivateFolderActivity.this.downloadPager.getOtherPage().setDataList(otherItems);
                            }
                        });
                    }
                });
            }
        }
    };
}
