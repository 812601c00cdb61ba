/*
 * Update listener that forwards each animated value to apply. apply scales and fades the folder
 * panel about the tap point and sets the alpha of the background drawable.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import miui.globalbrowser.homepage.view.FolderView;

/**
 * Opening of a quick-link folder: with the animated value going from 0 to 1 the folder panel
 * grows out of the tapped tile and fades in, and the dimmed background darkens.
 */
public final class OpenAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FolderView folderView;

    public OpenAnimationUpdateListener(FolderView folderView) {
        this.folderView = folderView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, as a float animator does, or the cast fails.
        apply(folderView, (Float) animation.getAnimatedValue());
    }

    /** Shows the folder opened to the given fraction, 0 closed and 1 open. */
    public static void apply(FolderView folderView, float fraction) {
        View panel = folderView.folderLayout;
        int[] location = new int[2];
        // getLocationOnScreen includes the current translation. Adding the translation back in the
        // pivot lines below converts the screen tap into the panel's own coordinates.
        panel.getLocationOnScreen(location);
        // Scaled about the centre of the tapped tile (clickX, clickY are screen coordinates).
        panel.setPivotX(folderView.clickX - location[0] + panel.getTranslationX());
        panel.setPivotY(folderView.clickY - location[1] + panel.getTranslationY());
        panel.setScaleX(fraction);
        panel.setScaleY(fraction);
        panel.setAlpha(fraction);
        if (folderView.backgroundLayout.getBackground() != null) {
            // The alpha is truncated by the int cast: a fraction of 0.5 gives 127, not 128. With
            // no background drawable this step is skipped.
            folderView.backgroundLayout.getBackground().setAlpha((int) (fraction * 255));
        }
    }
}
