/*
 * Feeds each frame of the close animator into the shared open-animation step, so opening and
 * closing draw through the same code and only the direction of the value differs.
 */
package unnamed;

import android.animation.ValueAnimator;

import miui.globalbrowser.homepage.view.FolderView;

/**
 * Closing of a quick-link folder: the animated value goes from 1 to 0 and the folder shrinks back
 * into its tile as it opened (see OpenAnimationUpdateListener).
 */
public final class CloseAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FolderView folderView;

    public CloseAnimationUpdateListener(FolderView folderView) {
        this.folderView = folderView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        OpenAnimationUpdateListener.apply(folderView, (Float) animation.getAnimatedValue());
    }
}
