/*
 * Click handler for the player's back button that chooses between rotating back to portrait and a
 * normal back press.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;

import miui.globalbrowser.exo.player.PlayView;

/**
 * The player's back button: leaves full screen (landscape) when the player has a full-screen
 * controller, and otherwise goes back from the screen.
 */
public final class BackClickListener implements View.OnClickListener {
    public final PlayView playView;

    public BackClickListener(PlayView playView) {
        this.playView = playView;
    }

    @Override
    public void onClick(View view) {
        // Without an Activity context neither action is possible, so the click is ignored.
        if (!(playView.getContext() instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) playView.getContext();
        // Both conditions must hold; in portrait, or without a full-screen controller, the click
        // goes back as usual, while forcing portrait ends the landscape full screen.
        if (playView.fullScreenController != null
                && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            activity.onBackPressed();
        }
    }
}
