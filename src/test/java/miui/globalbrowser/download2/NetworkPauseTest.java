/*
 * Drives a real download to half its body, then changes the simulated network or sends a shutdown
 * broadcast and waits for the engine's reported status to change. Each test calls startHalfway
 * first, which serves the body in two parts gated by the release latch, builds an activity and
 * runs the download service. Network changes go through the rig and are announced with
 * connectivityChanged. The latch is released only after the engine has reacted, so the transfer is
 * still open when the pause arrives.
 */
package miui.globalbrowser.download2;

import static org.junit.Assert.assertArrayEquals;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

import miui.globalbrowser.download.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.BrowserDownloadManager;

/** Downloads pause when the network goes away (and on shutdown) and go on when Wi-Fi comes back. */
@RunWith(RobolectricTestRunner.class)
public class NetworkPauseTest {
    private final DownloadRig rig = new DownloadRig();
    /**
     * One latch gates the second half of every served body; counting it down again in close lets a
     * test that fails early still free the held response.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    /**
     * 64 KiB, so one half is 32 KiB; the finished file is compared with it byte for byte.
     */
    private final byte[] body = DownloadRig.bytes(64 * 1024);
    private Activity activity;

    @After
    public void close() {
        // A latch already at zero ignores further countDown calls, so tests that released it are
        // unaffected.
        release.countDown();
        rig.close();
    }

    @Test
    public void downloadPausesOffNetworkAndResumesOnWifi() throws Exception {
        String url = startHalfway("movie.mp4");
        // The engine's receiver takes its first broadcast (the sticky one on registering) as the start state.
        connectivityChanged();

        rig.offline();
        connectivityChanged();
        String lost = activity.getString(R.string.le_network_chagne_to_none);
        DownloadRig.waitFor(() -> lost.equals(ShadowToast.getTextOfLatestToast()));
        // Released only after the toast, so the engine reacts while the response is still held
        // rather than after it has already ended.
        release.countDown();
        // Status 6 is what the engine reports once it has stopped on this change; the later Wi-Fi
        // case waits for 3 instead.
        DownloadRig.waitFor(() -> rig.status(url) == 6);

        rig.network(NetworkCapabilities.TRANSPORT_WIFI);
        connectivityChanged();
        DownloadRig.waitFor(() -> rig.status(url) == 3);
        // The whole body must be on disk, so going on after the pause must not lose or repeat
        // bytes.
        assertArrayEquals(body, Files.readAllBytes(new File(rig.downloads, "movie.mp4").toPath()));
    }

    @Test
    public void downloadPausesWhenWifiGivesWayToMobileData() throws Exception {
        String url = startHalfway("show.mp4");
        connectivityChanged();

        // The LTE network type is set before the switch so the engine sees mobile data rather than
        // an unknown type; it still shows the same toast as going offline.
        Shadows.shadowOf(rig.app.getSystemService(TelephonyManager.class)).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        rig.network(NetworkCapabilities.TRANSPORT_CELLULAR);
        connectivityChanged();
        String paused = activity.getString(R.string.le_network_chagne_to_none);
        DownloadRig.waitFor(() -> paused.equals(ShadowToast.getTextOfLatestToast()));
        release.countDown();
        DownloadRig.waitFor(() -> rig.status(url) == 6);
    }

    @Test
    public void shutdownPausesDownloads() throws Exception {
        String url = startHalfway("film.mp4");
        rig.app.sendBroadcast(new Intent(Intent.ACTION_SHUTDOWN));
        // Running the main looper delivers the shutdown broadcast to the engine's receiver before
        // the latch is released.
        ShadowLooper.idleMainLooper();
        release.countDown();
        DownloadRig.waitFor(() -> rig.status(url) == 6);
    }

    /** Starts downloading name and returns its URL once half of it has arrived. */
    private String startHalfway(String name) throws Exception {
        CountDownLatch halfSent = new CountDownLatch(1);
        String url = rig.serveHeld("/" + name, body, "video/mp4", halfSent, release);
        // Kept in the field so the tests can resolve toast strings through it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        BrowserDownloadManager.getInstance().startDownload(activity, url, "agent", null, null,
                new File(rig.downloads, name).getPath(), name, "");
        rig.runService();
        // Returns only when the first half has been written, so the download is mid-transfer when
        // the test changes the network.
        DownloadRig.waitFor(() -> halfSent.getCount() == 0);
        return url;
    }

    private void connectivityChanged() {
        rig.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Robolectric queues broadcasts on the main looper; idling it runs the receivers before
        // this method returns.
        ShadowLooper.idleMainLooper();
    }
}
