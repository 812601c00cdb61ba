/*
 * Robolectric test that stores five downloads of different types through DownloadRig and opens the
 * downloads screen. It checks the row of the one unfinished download, then which file names each
 * of the four tabs lists, and in what order.
 */
package miui.globalbrowser.download;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import miui.globalbrowser.download2.DownloadRig;
import miui.globalbrowser.download2.ui.DownloadListPageImpl;
import miui.globalbrowser.download2.ui.DownloadListPageImpl2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.DownloadItem;
import unnamed.DownloadPage;

/** The downloads screen: all downloads and the video, music and image tabs. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsScreenTest {
    private final DownloadRig rig = new DownloadRig();

    @After
    public void close() {
        rig.close();
    }

    @Test
    public void screenListsStoredDownloadsByType() throws Exception {
        rig.record("clip.mp4", "video/mp4", 3, 100, 100);
        rig.record("photo.jpg", "image/jpeg", 3, 100, 100);
        rig.record("song.mp3", "audio/mpeg", 3, 100, 100);
        rig.record("doc.pdf", "application/pdf", 3, 100, 100);
        // This is status 6 at 500 of 1000 bytes. Its row should show progress 500 * 100 / 1000 =
        // 50 and the paused status text.
        int part = rig.record("part.zip", "application/zip", 6, 500, 1000);
        DownloadManagementActivity activity = rig.openScreen();
        DownloadItemView row = rig.row(activity.downloadPager, part);
        assertEquals("part.zip", row.title.getText().toString());
        assertEquals(50, row.progressBar.getProgress());
        assertEquals(activity.getString(R.string.download_pause_download), row.statusInfo.getText().toString());

        // The unfinished download comes first, then the finished ones in the order they were
        // recorded. The pdf and the zip appear only on the all-downloads tab.
        assertEquals(Arrays.asList("part.zip", "clip.mp4", "photo.jpg", "song.mp3", "doc.pdf"),
                names(activity.downloadPager.getDownloadPage()));
        assertEquals(Arrays.asList("clip.mp4"), names(activity.downloadPager.getVideoPage()));
        assertEquals(Arrays.asList("song.mp3"), names(activity.downloadPager.getMusicPage()));
        assertEquals(Arrays.asList("photo.jpg"), names(activity.downloadPager.getImagePage()));
    }

    private static List<String> names(DownloadPage page) {
        // A page may be either list class, and the cast picks the class whose dataList holds its
        // items. A page of any other class makes the cast throw ClassCastException.
        List<DownloadItem> items = page instanceof DownloadListPageImpl
                ? ((DownloadListPageImpl) page).dataList : ((DownloadListPageImpl2) page).dataList;
        List<String> names = new ArrayList<>();
        for (DownloadItem item : items) {
            names.add(item.fileName);
        }
        return names;
    }
}
