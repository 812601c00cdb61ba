/*
 * Starts PlayerActivity with an intent that carries a file URI and a title, then checks the
 * PlayView it builds. It checks the title text, the media item handed to the player, the retry
 * button on the overlay when the file's bytes are not media, and the switch to landscape full
 * screen. The steps depend on order: the overlay only gets its button after the player's own
 * threads fail, and the full-screen flag is checked only after the orientation request and the
 * configuration change that follow the click.
 */
package com.miui.org.chromium.chrome.browser.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import miui.globalbrowser.exo.R;
import miui.globalbrowser.exo.player.PlayView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * The video screen: what it hands to the player, the error overlay for a file the player cannot
 * read, and full screen in landscape. (No decoders run here, so nothing actually plays.)
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    @Test
    public void videoReachesThePlayerAndUnreadableFileShowsRetry() throws Exception {
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        Files.write(clip.toPath(), "not a video".getBytes());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .setData(Uri.fromFile(clip)).putExtra(Intent.EXTRA_TITLE, "Holiday");
        // setup() runs create, start and resume, so the view and the player exist before the first
        // assertion reads them.
        ActivityController<PlayerActivity> screen = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        PlayerActivity activity = screen.get();
        PlayView view = activity.player;
        assertEquals("Holiday", view.titleView.getText().toString());
        assertEquals(Uri.fromFile(clip), view.player.getCurrentMediaItem().playbackProperties.uri);

        // The player reads the file on its own threads and reports the error on the main thread.
        ViewGroup overlay = view.playerView.getOverlayFrameLayout();
        // The test polls for at most 15000 ms, idling the main looper 50 ms per pass so the posted
        // error can land. Once the deadline passes, the assertTrue fails the test instead of
        // looping forever.
        long deadline = System.currentTimeMillis() + 15000;
        while (overlay.findViewById(R.id.retry_btn) == null) {
            assertTrue("no error overlay", System.currentTimeMillis() < deadline);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // After retry, the button must be gone at once while the current media item keeps the same
        // URI.
        overlay.findViewById(R.id.retry_btn).performClick();
        assertNull(overlay.findViewById(R.id.retry_btn));
        assertEquals(Uri.fromFile(clip), view.player.getCurrentMediaItem().playbackProperties.uri);

        // The click is only expected to request sensor landscape. The test then delivers the
        // rotation by copying the current configuration, flipping its orientation and handing it
        // to the controller, and only then expects FLAG_FULLSCREEN on the window.
        view.fullScreenContainer.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        screen.configurationChange(landscape);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }
}
