/*
 * Toggles the player's host activity between landscape and portrait on each click, based on the
 * current configuration. It does nothing when the PlayView has no full-screen controller or the
 * host is in multi-window mode.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import miui.globalbrowser.exo.player.PlayView;

public final class FullscreenClickListener implements View.OnClickListener {
    public final PlayView playView;

    public FullscreenClickListener(PlayView playView) {
        this.playView = playView;
    }

    @Override
    public final void onClick(View view) {
        PlayerFullScreenController helper = this.playView.fullScreenController;
        if (helper != null && !WindowUtils.isInMultiWindowMode(helper.host)) {
            Context context = helper.host;
            boolean z = false;
            // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE; a null host counts as not
            // landscape.
            if (context != null && context.getResources().getConfiguration().orientation == 2) {
                z = true;
            }
            if (!z) {
                Activity activity2 = helper.host;
                if (activity2 != null) {
                    // 6 is SCREEN_ORIENTATION_SENSOR_LANDSCAPE, and 1 below is
                    // SCREEN_ORIENTATION_PORTRAIT.
                    activity2.setRequestedOrientation(6);
                }
            } else {
                Activity activity4 = helper.host;
                if (activity4 != null) {
                    activity4.setRequestedOrientation(1);
                }
            }
        }
    }
}
