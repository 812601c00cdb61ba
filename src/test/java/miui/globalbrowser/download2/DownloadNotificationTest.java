package miui.globalbrowser.download2;

import static org.junit.Assert.assertEquals;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.miui.org.chromium.chrome.browser.ChromeTabbedActivity;
import com.miui.org.chromium.chrome.browser.MainWindow;

import java.io.File;

import miui.globalbrowser.download.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import unnamed.BrowserDownloadManager;

/** What a running download shows: the system notification, the status broadcasts and the in-app notice. */
@RunWith(RobolectricTestRunner.class)
public class DownloadNotificationTest {
    private DownloadRig rig;
    private ChromeTabbedActivity main;

    @Before
    public void open() {
        rig = new DownloadRig();
        MainWindow.skipFirstRun();
        main = MainWindow.open(new Intent());
    }

    @After
    public void close() {
        rig.close();
    }

    @Test
    public void finishedDownloadIsNotifiedAndAnnouncedInTheWindow() throws Exception {
        String url = rig.serve("/song.mp3", DownloadRig.bytes(2048), "audio/mpeg");
        start(url, "song.mp3");
        Notification done = waitForNotification(R.string.notification_download_completed);
        assertEquals("song.mp3", done.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        DownloadRig.waitFor(() -> DownloadRig.findText(main.getWindow().getDecorView(),
                main.getString(R.string.download_completed)) != null);
    }

    @Test
    public void serverErrorIsNotifiedAsFailed() throws Exception {
        String url = rig.serve("/gone.zip", 404, new byte[0], "text/plain");
        start(url, "gone.zip");
        waitForNotification(R.string.notification_download_failed);
        assertEquals(main.getString(R.string.le_download_failed_server_error), ShadowToast.getTextOfLatestToast());
    }

    private void start(String url, String name) {
        BrowserDownloadManager.getInstance().startDownload(main, url, "agent", null, null,
                new File(rig.downloads, name).getPath(), name, "");
        rig.runService();
    }

    private Notification waitForNotification(int textId) {
        ShadowNotificationManager notifications =
                Shadows.shadowOf(rig.app.getSystemService(NotificationManager.class));
        String text = rig.app.getString(textId);
        Notification[] found = new Notification[1];
        DownloadRig.waitFor(() -> {
            for (Notification n : notifications.getAllNotifications()) {
                if (text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                    found[0] = n;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
