package miui.globalbrowser.download;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import com.miui.org.chromium.chrome.browser.MainWindow;

import java.util.Collections;

import miui.globalbrowser.download2.DownloadRig;
import miui.globalbrowser.download2.ui.DownloadListPageImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import unnamed.ConfigSnapshot;

/** The row of video-site icons at the top of the downloads list, from the remote config. */
@RunWith(RobolectricTestRunner.class)
public class TopSitesRowTest {
    private final DownloadRig rig = new DownloadRig();

    @After
    public void close() {
        rig.close();
    }

    @Test
    public void configuredSitesShowAsIconsThatOpenTheSite() {
        ConfigSnapshot.getInstance().setDefaultsAsync(Collections.singletonMap("download_topsite_detail",
                "[{\"icon\":\"http://127.0.0.1:9/a.png\",\"url\":\"https://video.example/\"},"
                        + "{\"icon\":\"http://127.0.0.1:9/b.png\",\"url\":\"https://clips.example/\"}]"));
        MainWindow.skipFirstRun();
        MainWindow.open(new Intent());
        DownloadManagementActivity activity = rig.openScreen();

        DownloadListAdapter adapter = ((DownloadListPageImpl) activity.downloadPager.getDownloadPage()).adapter;
        DownloadRig.waitFor(() -> adapter.topSiteView != null && adapter.topSiteView.isAttachedToWindow());
        assertEquals(2, adapter.topSiteView.siteLayout.getChildCount());
        adapter.topSiteView.siteLayout.getChildAt(1).performClick();
        Intent open = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.parse("https://clips.example/"), open.getData());
        assertEquals(activity.getPackageName(), open.getPackage());
    }
}
