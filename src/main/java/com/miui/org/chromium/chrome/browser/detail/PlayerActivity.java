/*
 * Plays one video, taken from the base class's videoInfo, in a PlayView and switches the window
 * between full screen and normal as the orientation changes. The full-screen controller's delayed
 * task is posted after a return to portrait and removed in landscape. On destroy, the task is
 * removed and the controller's host link is cleared. Playback pauses with the activity and
 * restarts from the stored play config on resume.
 */
package com.miui.org.chromium.chrome.browser.detail;

import android.content.res.Configuration;

import miui.globalbrowser.exo.player.PlayView;

import unnamed.BaseVideoActivity;
import unnamed.DeviceUtils;
import unnamed.PlayConfig;
import unnamed.PlayerFullScreenController;

public class PlayerActivity extends BaseVideoActivity {
    public PlayerFullScreenController fullScreenController;

    public PlayView player;

    @Override
    public final int getLayoutResId() {
        return 2131492897;
    }

    @Override
    public final void initPlayer() {
        player = findViewById(2131297005);
        // The controller gets this activity as its host, and onDestroy sets that host back to
        // null.
        fullScreenController = new PlayerFullScreenController(this);
        PlayView playView = player;
        if (playView != null) {
            PlayerFullScreenController controller = fullScreenController;
            playView.setFullScreenController(controller);
        }
        PlayConfig exoPlayConfig = new PlayConfig(5);
        exoPlayConfig.url = this.videoInfo.url;
        exoPlayConfig.title = this.videoInfo.title;
        player.play(exoPlayConfig);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        player.onOrientationChanged();
        // On tablets only the player is told about the rotation; the window flags and the
        // controller timer stay as they are.
        if (DeviceUtils.isTablet(this)) {
            return;
        }
        // Landscape runs full screen; portrait restores the status bar.
        if (newConfig.orientation == 2) {
            getWindow().setFlags(1024, 1024);
        } else {
            getWindow().clearFlags(1024);
        }
        PlayerFullScreenController controller = this.fullScreenController;
        if (controller != null) {
            if (newConfig.orientation == 2) {
                controller.handler.removeCallbacks(controller.delayedTask);
            } else {
                // Back in portrait, the controller's task runs after 3000 ms; in landscape, any
                // pending run is removed.
                controller.handler.postDelayed(controller.delayedTask, 3000L);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        player.release();
        PlayerFullScreenController controller = this.fullScreenController;
        if (controller != null) {
            controller.handler.removeCallbacks(controller.delayedTask);
            controller.host = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        player.pause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        PlayView playView = player;
        playView.paused = false;
        // A view that never received a config has nothing to replay, so only the paused state is
        // cleared.
        if (playView.playConfig != null) {
            playView.play(playView.playConfig);
        }
    }
}
