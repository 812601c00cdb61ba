/*
 * Builds records directly in the downloads store and opens the downloads screen over them. Taps on
 * finished image and PDF rows are checked through the intents recorded by the activity's shadow.
 * The image goes to the app's image viewer with its path, and the PDF to an ACTION_VIEW intent
 * with a content URI. A paused row's status button resumes it from a stub server. A finished video
 * starts the app's PlayerActivity, which is then taken through pause, resume and destroy while a
 * generated WAV file plays on looper time.
 */
package miui.globalbrowser.download2.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.miui.org.chromium.chrome.browser.detail.ImageDetailActivity;
import com.miui.org.chromium.chrome.browser.detail.PlayerActivity;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import miui.globalbrowser.download.DownloadManagementActivity;
import miui.globalbrowser.download2.DownloadRig;
import miui.globalbrowser.exo.player.PlayView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** Tapping rows of the downloads screen: finished files open, a paused download resumes. */
@RunWith(RobolectricTestRunner.class)
public class DownloadRowActionsTest {
    private final DownloadRig rig = new DownloadRig();

    @After
    public void close() {
        rig.close();
    }

    @Test
    public void rowsOpenTheirFilesAndThePausedOneResumes() throws Exception {
        // Only the path is built, because the test checks the intent and never opens the viewer.
        File photo = new File(rig.downloads, "photo.jpg");
        int photoId = rig.record("photo.jpg", "image/jpeg", 3, 100, 100);
        int docId = rig.record("doc.pdf", "application/pdf", 3, 100, 100);
        byte[] body = DownloadRig.bytes(4000);
        String url = rig.serve("/part.zip", body, "application/zip");
        // The partial record has status 6 and points at the served URL, so its status button
        // resumes it rather than opening it.
        int part = rig.record("part.zip", "application/zip", 6, 500, body.length);
        rig.setUrl(part, url);
        DownloadManagementActivity activity = rig.openScreen();

        rig.row(activity.downloadPager, photoId).performClick();
        Intent viewer = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageDetailActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets a list holding the one photo path under "media_file_list".
        assertEquals(Arrays.asList(photo.getPath()), viewer.getStringArrayListExtra("media_file_list"));

        rig.row(activity.downloadPager, docId).performClick();
        Intent view = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The PDF leaves as ACTION_VIEW with its MIME type and a content URI, not a file URI.
        assertEquals("content", view.getData().getScheme());

        rig.row(activity.downloadPager, part).statusButton.performClick();
        rig.runService();
        // A finished row drops its progress bar.
        DownloadRig.waitFor(() -> rig.row(activity.downloadPager, part).progressBar.getVisibility() == View.GONE);
        assertArrayEquals(body, Files.readAllBytes(new File(rig.downloads, "part.zip").toPath()));
    }

    @Test
    public void finishedVideoPlaysInTheAppsPlayerWhichResumesWhereItStoppedAndCloses() throws Exception {
        File clip = new File(rig.downloads, "clip.mp4");
        int clipId = rig.record("clip.mp4", "video/mp4", 3, 100, 100);
        // Written before the screen opens, so the row's file already exists when it is tapped.
        Files.write(clip.toPath(), silence(300));
        DownloadManagementActivity activity = rig.openScreen();

        rig.row(activity.downloadPager, clipId).performClick();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        // The player screen is built from the started intent itself, so it sees exactly what the
        // row sent.
        ActivityController<PlayerActivity> screen = Robolectric.buildActivity(PlayerActivity.class, started).setup();
        PlayView player = screen.get().player;
        assertEquals("clip.mp4", player.titleView.getText().toString());
        assertEquals(Uri.fromFile(clip), player.player.getCurrentMediaItem().playbackProperties.uri);
        // Some playback, then the screen is left and comes back: it resumes where it stopped.
        waitForPosition(player, 200);
        screen.pause();
        assertTrue(player.stopped);
        // The position kept on pause must cover the 200 ms already played.
        long kept = player.pendingPositionMs;
        assertTrue(kept >= 200);
        screen.resume();
        // After resume the player must not start behind the kept position.
        assertTrue("resumed before the kept position", player.player.getCurrentPosition() >= kept);
        // Playing 100 ms further past the kept position shows that the clock moves again.
        waitForPosition(player, kept + 100);
        screen.pause();
        // The screen was paused just before, so stop and destroy complete the normal lifecycle.
        screen.stop().destroy();
        assertTrue(screen.get().isDestroyed());
    }

    /**
     * Advances the main looper 50 ms at a time until the position is reached. The 15-second
     * deadline is wall-clock time, not looper time, so a stalled player fails the test instead of
     * looping forever.
     */
    private static void waitForPosition(PlayView player, long positionMs) {
        long deadline = System.currentTimeMillis() + 15000;
        while (player.player.getCurrentPosition() < positionMs) {
            assertTrue("not playing", System.currentTimeMillis() < deadline);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * A WAV file of mu-law silence, 8 kHz mono. No decoder runs here, so the player's own clock
     * moves the position, with the looper's time; the file is long so that it never reaches its end.
     */
    private static byte[] silence(int seconds) {
        // One byte per sample at 8000 samples a second, so 300 seconds gives 2,400,000 data bytes.
        int data = seconds * 8000;
        ByteBuffer wav = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        // Header fields in WAV order: RIFF size 36 + data (the file length less 8), a 16-byte fmt
        // chunk with format code 7, one channel, 8000 Hz, 8000 bytes a second, block align 1 and 8
        // bits, then the data chunk's size. The chunk names are ASCII, so getBytes gives one byte
        // per letter.
        wav.put("RIFF".getBytes()).putInt(36 + data).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 7)
                .putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes()).putInt(data);
        // The whole array is returned, and only its first 44 bytes were written.
        return wav.array();
    }
}
