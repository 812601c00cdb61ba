/*
 * Robolectric test that opens the main window, taps the home bottom bar's downloads item and works
 * on the downloads fragment of the home pager. It checks that both stored downloads are listed and
 * that one can be deleted in edit mode. The title shows the selected count, and the page leaves
 * edit mode after the delete. The delete-files box is not ticked here, unlike in
 * DeleteDownloadsTest, so the record goes but the file stays on disk.
 */
package miui.globalbrowser.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;

import com.miui.org.chromium.chrome.browser.ChromeTabbedActivity;
import com.miui.org.chromium.chrome.browser.MainWindow;

import java.io.File;

import miui.globalbrowser.download2.DownloadRig;
import miui.globalbrowser.homepage.HomePageController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.DialogHelper;

/** The downloads page of the home pager: it lists the downloads and deletes them in edit mode. */
@RunWith(RobolectricTestRunner.class)
public class HomeDownloadsPageTest {
    private final DownloadRig rig = new DownloadRig();

    @After
    public void close() {
        rig.close();
    }

    @Test
    public void homeDownloadsPageListsAndDeletesDownloads() throws Exception {
        int keep = rig.record("keep.pdf", "application/pdf", 3, 100, 100);
        int gone = rig.record("old.mp4", "video/mp4", 3, 100, 100);
        // This is called before open, so the window opens with its first run skipped.
        MainWindow.skipFirstRun();
        ChromeTabbedActivity main = MainWindow.open(new Intent());
        main.bottomBarLayout.homeBottomBar.downloadItem.performClick();
        ShadowLooper.idleMainLooper();
        // The rig's service is run once before the page's rows are looked up.
        rig.runService();
        DownloadManagementFragment page = ((HomePageController) main.homeView.getMiuiHome()).downloadFragment;
        assertNotNull(rig.row(page.viewPager, keep));
        assertNotNull(page.viewPager.getVideoPage().findItem(gone));

        rig.row(page.viewPager, gone).performLongClick();
        // With one row selected, the title is the edit-mode plural for a quantity of 1, with 1 as
        // its format argument.
        assertEquals(page.getResources().getQuantityString(R.plurals.common_business_v5_edit_mode_title, 1, 1),
                page.titleText.getText().toString());
        // The delete action here sits in the page's own edit bar, not in an action mode's split
        // bar.
        page.rootView.findViewById(R.id.edit_action_delete).performClick();
        DialogHelper dialog = (DialogHelper) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Same polling as on the downloads screen: run the service, then check whether the row has
        // left the all-downloads list.
        DownloadRig.waitFor(() -> {
            rig.runService();
            return page.viewPager.getDownloadPage().findItem(gone) == null;
        });
        assertNull(page.viewPager.getVideoPage().findItem(gone));
        assertFalse(page.editMode);
        // Without the "delete files" box the file stays.
        assertTrue(new File(rig.downloads, "old.mp4").exists());
    }
}
