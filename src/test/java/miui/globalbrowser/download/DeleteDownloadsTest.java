/*
 * Robolectric test that stores two finished downloads with DownloadRig and opens the downloads
 * screen. It selects one by long press and deletes it through the edit-mode split bar and the
 * confirm dialog, with the box ticked. It then checks the lists, the file on disk and the
 * provider's rows. A new rig is made for the test and closed after it.
 */
package miui.globalbrowser.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.database.Cursor;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import java.io.File;

import miui.globalbrowser.download2.DownloadRig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.DialogHelper;
import unnamed.DownloadContract;
import unnamed.EditModeActionBar;

/** Deleting downloads from the downloads screen's edit mode. */
@RunWith(RobolectricTestRunner.class)
public class DeleteDownloadsTest {
    private final DownloadRig rig = new DownloadRig();

    @After
    public void close() {
        rig.close();
    }

    @Test
    public void selectedDownloadIsDeletedWithItsFile() throws Exception {
        // record returns the row id. Going by DownloadsScreenTest, the last two numbers are bytes
        // done and total, so status 3 with 100 of 100 is a finished download.
        int keep = rig.record("keep.pdf", "application/pdf", 3, 100, 100);
        int gone = rig.record("old.mp4", "video/mp4", 3, 100, 100);
        File goneFile = new File(rig.downloads, "old.mp4");
        DownloadManagementActivity activity = rig.openScreen();

        // The long press enters edit mode with that row selected.
        rig.row(activity.downloadPager, gone).performLongClick();
        assertTrue(activity.downloadPager.getCurrentPage().isSelected(gone));
        ViewGroup splitBar = ((EditModeActionBar.EditModeImpl) activity.actionMode).actionBar.splitView;
        // The split bar shows the delete menu item as a text button, so the button is found by the
        // item's title.
        String delete = activity.actionModeCallback.deleteMenuItem.getTitle().toString();
        TextView deleteButton = DownloadRig.findText(splitBar, delete);
        assertNotNull(deleteButton);
        deleteButton.performClick();
        DialogHelper dialog = (DialogHelper) ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.checkbox)).setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Each poll runs the rig's service before checking again. waitFor keeps polling until the
        // row has left the all-downloads list.
        DownloadRig.waitFor(() -> {
            rig.runService();
            return activity.downloadPager.getDownloadPage().findItem(gone) == null;
        });
        assertFalse(goneFile.exists());
        // The mp4 also leaves the video tab.
        assertTrue(activity.downloadPager.getVideoPage().findItem(gone) == null);
        assertNotNull(activity.downloadPager.getDownloadPage().findItem(keep));
        try (Cursor c = rig.app.getContentResolver().query(DownloadContract.CONTENT_URI, new String[] {"_id"},
                null, null, null)) {
            // Only the row of keep remains in the provider.
            assertEquals(1, c.getCount());
        }
    }
}
