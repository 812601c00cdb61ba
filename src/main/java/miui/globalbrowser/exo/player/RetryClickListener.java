/*
 * Handles clicks on ErrorView's retry button. It casts the error view's listener to PlayView,
 * hides the overlay with state 1, and replays the current video item's URL. Without a listener
 * nothing happens, and without a video item only the overlay is hidden.
 */
package miui.globalbrowser.exo.player;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {

    public final ErrorView errorView;

    public RetryClickListener(ErrorView errorView) {
        this.errorView = errorView;
    }

    @Override
    public final void onClick(View view) {
        ErrorView.ErrorViewListener listener = this.errorView.listener;
        if (listener != null) {
            PlayView playView = (PlayView) listener;

            playView.setPlayerState(1);
            if (playView.videoItem != null) {
                playView.startPlayback((String) playView.videoItem.url);
            }

        }
    }
}
