/*
 * Supplies the content of a player overlay: a wrapped-size indeterminate ProgressBar centred in
 * the overlay's layout.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import miui.globalbrowser.exo.player.PlayerOverlay;

/**
 * A spinner in the middle of the player's overlay while the video buffers.
 */
public final class BufferingView extends PlayerOverlay {
    public BufferingView(FrameLayout rootLayout) {
        super(rootLayout);
    }

    @Override
    public View createContentView(FrameLayout layoutView) {
        // Added to layoutView here and also returned as the overlay's content view.
        ProgressBar spinner = new ProgressBar(layoutView.getContext());
        layoutView.addView(spinner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return spinner;
    }
}
