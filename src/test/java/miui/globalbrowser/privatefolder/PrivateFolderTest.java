/*
 * Covers the lock pattern that guards the private download folder. The first entry asks the user
 * to set a pattern, a return from the background asks to confirm it, cancelling confirmation
 * closes the folder, and the folder's pages list only finished downloads kept under the locked
 * directory. Patterns are drawn with synthetic touch events over the 3x3 grid. ActivityController
 * drives lifecycles in a chosen order, and results are handed back to the folder by hand with
 * receiveResult. The stored pattern lives under sp_lock_pattern in AppContext.Prefs.
 */
package miui.globalbrowser.privatefolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import miui.globalbrowser.common_business.ui.lockpattern.LockPatternConformActivity;
import miui.globalbrowser.common_business.ui.lockpattern.LockPatternSetActivity;
import miui.globalbrowser.download.DownloadManagementActivity;
import miui.globalbrowser.download2.ui.DownloadListPageImpl;
import miui.globalbrowser.download2.ui.DownloadListPageImpl2;
import miui.globalbrowser.ui.widget.lockpattern.LockPatternView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedLooper;

import unnamed.AppContext;
import unnamed.DownloadItem;
import unnamed.LockPatternHelper;

/** The private folder of downloads behind a lock pattern. */
@RunWith(RobolectricTestRunner.class)
public class PrivateFolderTest {
    /** The pattern store is opened once a process: tests start with no pattern. */
    @Before
    public void noPattern() {
        // commit writes synchronously, so the removal is in place before any activity in the test
        // reads the preference.
        AppContext.Prefs.sharedPreferences.edit().remove("sp_lock_pattern").commit();
    }

    /** Draws the pattern through the cells {row, column} with one finger, as the user does. */
    private static void draw(LockPatternView view, int[]... cells) {
        // One column's width is the inner width over 3. For example, a 300px view with no padding
        // gives 100px columns.
        float w = (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) / 3f;
        float h = (view.getHeight() - view.getPaddingTop() - view.getPaddingBottom()) / 3f;
        long t = SystemClock.uptimeMillis();
        // The loop sends cells.length + 1 events: DOWN on the first cell, MOVE for each later
        // cell, then UP on the last cell, because the index is clamped. Two cells give DOWN(c0),
        // MOVE(c1), UP(c1).
        for (int i = 0; i <= cells.length; i++) {
            int[] cell = cells[Math.min(i, cells.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(t, t, action,
                    view.getPaddingLeft() + w * (cell[1] + 0.5f), view.getPaddingTop() + h * (cell[0] + 0.5f), 0);
            view.dispatchTouchEvent(event);
            // obtain takes the event from a shared pool, and recycle returns it once it has been
            // dispatched.
            event.recycle();
        }
    }

    /**
     * Goes down the first column, then one step right along the bottom row, giving four cells.
     */
    private static final int[][] L_SHAPE = {{0, 0}, {1, 0}, {2, 0}, {2, 1}};

    @Test
    public void pullDownOpensTheFolderWhichAsksToSetThenToConfirmThePattern() {
        ActivityController<DownloadManagementActivity> window = Robolectric.buildActivity(DownloadManagementActivity.class).setup();
        DownloadManagementActivity downloads = window.get();
        DownloadListPageImpl list = (DownloadListPageImpl) downloads.tabPages.get(0);
        // Starting the refresh (pull-down) is what launches the private folder from the downloads
        // list.
        list.refreshLayout.onStart();
        Intent toFolder = Shadows.shadowOf(downloads).getNextStartedActivity();
        assertEquals(PrivateFolderActivity.class.getName(), toFolder.getComponent().getClassName());

        // No pattern yet: the folder asks for one to be set.
        ActivityController<PrivateFolderActivity> folder = Robolectric.buildActivity(PrivateFolderActivity.class, toFolder).setup();
        ShadowActivity.IntentForResult toSet = Shadows.shadowOf(folder.get()).getNextStartedActivityForResult();
        assertEquals(LockPatternSetActivity.class.getName(), toSet.intent.getComponent().getClassName());
        // The folder asks for the new pattern with request code 1.
        assertEquals(1, toSet.requestCode);

        ActivityController<LockPatternSetActivity> setScreen = Robolectric.buildActivity(LockPatternSetActivity.class, toSet.intent).setup();
        LockPatternSetActivity set = setScreen.get();
        // Two cells are rejected as too short.
        draw(set.patternView, L_SHAPE[0], L_SHAPE[1]);
        assertEquals(LockPatternSetActivity.Stage.CHOICE_TOO_SHORT, set.stage);
        draw(set.patternView, L_SHAPE);
        assertEquals(LockPatternSetActivity.Stage.FIRST_CHOICE_VALID, set.stage);
        // The move from a valid first choice to asking for confirmation is delayed, so the looper
        // is run 500 ms ahead.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(LockPatternSetActivity.Stage.NEED_TO_CONFIRM, set.stage);
        // The same cells drawn in reverse order count as a different pattern.
        draw(set.patternView, L_SHAPE[3], L_SHAPE[2], L_SHAPE[1], L_SHAPE[0]);
        assertEquals(LockPatternSetActivity.Stage.CONFIRM_WRONG, set.stage);
        draw(set.patternView, L_SHAPE);
        assertEquals(LockPatternSetActivity.Stage.CHOICE_CONFIRMED, set.stage);
        set.rightButton.performClick();
        assertTrue(set.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(set).getResultCode());
        // This exact string is what leavingThePatternScreenClosesTheFolder seeds to start with a
        // pattern already set.
        assertEquals("1478", AppContext.Prefs.sharedPreferences.getString("sp_lock_pattern", null));
        // Robolectric does not pass the set screen's result back, so it is delivered to the folder
        // by hand. RESULT_OK keeps the folder open.
        Shadows.shadowOf(folder.get()).receiveResult(toSet.intent, Activity.RESULT_OK, null);
        assertFalse(folder.get().isFinishing());

        setScreen.pause().stop().destroy();

        // The app goes to the background; coming back to the folder asks for the pattern again.
        window.pause().stop();
        folder.pause().stop();
        folder.restart().start().resume();
        ShadowActivity.IntentForResult toConfirm = Shadows.shadowOf(folder.get()).getNextStartedActivityForResult();
        assertEquals(LockPatternConformActivity.class.getName(), toConfirm.intent.getComponent().getClassName());
        LockPatternConformActivity confirm = Robolectric.buildActivity(LockPatternConformActivity.class, toConfirm.intent).setup().get();
        // L_SHAPE plus the extra corner {2,2} is a different pattern, so the confirm screen stays
        // open.
        draw(confirm.patternView, L_SHAPE[0], L_SHAPE[1], L_SHAPE[2], L_SHAPE[3], new int[] {2, 2});
        assertFalse(confirm.isFinishing());
        draw(confirm.patternView, L_SHAPE);
        assertTrue(confirm.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(confirm).getResultCode());
    }

    @Test
    public void leavingThePatternScreenClosesTheFolder() {
        // A pattern is already stored, so the folder asks for confirmation instead of a new
        // pattern.
        AppContext.Prefs.sharedPreferences.edit().putString("sp_lock_pattern", "1478").commit();
        PrivateFolderActivity folder = Robolectric.buildActivity(PrivateFolderActivity.class).setup().get();
        ShadowActivity.IntentForResult toConfirm = Shadows.shadowOf(folder).getNextStartedActivityForResult();
        assertEquals(LockPatternConformActivity.class.getName(), toConfirm.intent.getComponent().getClassName());
        // Cancelling confirmation must finish the folder, so its contents are never shown.
        Shadows.shadowOf(folder).receiveResult(toConfirm.intent, Activity.RESULT_CANCELED, null);
        assertTrue(folder.isFinishing());
    }

    /**
     * Builds an item with only path, MIME type and status set. The other fields keep their
     * defaults.
     */
    private static DownloadItem download(String path, String mimeType, int status) {
        DownloadItem item = new DownloadItem();
        item.path = path;
        item.mimeType = mimeType;
        item.status = status;
        return item;
    }

    @Test
    public void folderListsOnlyFinishedDownloadsKeptInIt() {
        PrivateFolderActivity folder = Robolectric.buildActivity(PrivateFolderActivity.class).setup().get();
        String locked = LockPatternHelper.lockFilePath + "/";
        // Items with status 3 under the locked path are the ones expected to appear.
        DownloadItem clip = download(locked + LockPatternHelper.obscureName("clip.mp4"), "video/mp4", 3);
        DownloadItem report = download(locked + LockPatternHelper.obscureName("report.pdf"), "application/pdf", 3);
        // The public path and the status-2 item under the locked path serve as the excluded cases.
        folder.downloadListener2.onTaskListUpdated(Arrays.asList(clip, report,
                download("/sdcard/Download/public.mp4", "video/mp4", 3),
                download(locked + "cGhvdG8.png", "image/png", 2)));
        DownloadListPageImpl2 videos = (DownloadListPageImpl2) folder.downloadPager.getVideoPage();
        // The pages fill asynchronously, so the test polls up to 100 times at 100 ms, about 10
        // seconds, until the video page has data.
        for (int i = 0; i < 100 && videos.dataList.isEmpty(); i++) {
            ((ShadowPausedLooper) Shadows.shadowOf(Looper.getMainLooper())).poll(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(Arrays.asList(clip), videos.dataList);
        assertEquals(Arrays.asList(report), ((DownloadListPageImpl2) folder.downloadPager.getOtherPage()).dataList);
        // The only image item has status 2, so the image page stays empty.
        assertTrue(((DownloadListPageImpl2) folder.downloadPager.getImagePage()).dataList.isEmpty());
    }
}
