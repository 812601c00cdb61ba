/*
 * Drives a paused download through the downloads screen while the emulated device is on LTE
 * cellular data. A tap on the row's status button goes to the engine, which broadcasts a status
 * intent flagged "network_in_mobile" instead of transferring, and a local receiver counts those
 * flags. The file is finished only after startDownloadsOnMobile is given the same item and the
 * service runs again, and it must then match the served bytes exactly.
 */
package miui.globalbrowser.download2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import miui.globalbrowser.download.DownloadManagementActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import unnamed.BrowserDownloadManager;
import unnamed.DownloadItem;

/** On mobile data a resumed download waits until the user allows mobile data for it. */
@RunWith(RobolectricTestRunner.class)
public class MobileDataTest {
    /**
     * One rig per test instance, closed in the After method so no server, network or record
     * carries over to the next test.
     */
    private final DownloadRig rig = new DownloadRig();

    @After
    public void close() {
        rig.close();
    }

    @Test
    public void resumeOnMobileDataWaitsUntilAllowed() throws Exception {
        // Mobile data is reported both through telephony (LTE) and, on the next line, through a
        // cellular network transport.
        Shadows.shadowOf(rig.app.getSystemService(TelephonyManager.class)).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        rig.network(NetworkCapabilities.TRANSPORT_CELLULAR);
        byte[] body = DownloadRig.bytes(3000);
        String url = rig.serve("/big.zip", body, "application/zip");
        // The record is made with status 6, and its URL is set separately so the row points at the
        // served file.
        int id = rig.record("big.zip", "application/zip", 6, 1000, body.length);
        rig.setUrl(id, url);
        DownloadManagementActivity activity = rig.openScreen();

        // The engine answers with a "mobile network" notice and keeps the download paused.
        AtomicInteger notices = new AtomicInteger();
        // Registered before the tap, so the notice cannot be broadcast before anyone listens.
        LocalBroadcastManager.getInstance(rig.app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getBooleanExtra("network_in_mobile", false)) {
                    notices.incrementAndGet();
                }
            }
        }, new IntentFilter("com.android.browser.download.status"));
        rig.row(activity.downloadPager, id).statusButton.performClick();
        rig.runService();
        DownloadRig.waitFor(() -> notices.get() == 1);
        // The status is still the 6 the record was made with, and the file on disk is short of the
        // 3000 served bytes, so the download did not run to its end.
        assertEquals(6, rig.status(url));
        File file = new File(rig.downloads, "big.zip");
        assertFalse(file.length() == body.length);

        ArrayList<DownloadItem> allowed = new ArrayList<>();
        allowed.add(activity.downloadPager.getDownloadPage().findItem(id));
        // The item is looked up in the page by the tapped row's id, and the engine needs another
        // service run to act on it.
        BrowserDownloadManager.getInstance().startDownloadsOnMobile(activity, allowed);
        rig.runService();
        DownloadRig.waitFor(() -> rig.status(url) == 3);
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
    }
}
