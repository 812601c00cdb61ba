/*
 * When a folder's close animation ends, detaches the folder view from its frame container, if it
 * still has one, and clears its closing flag.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import miui.globalbrowser.homepage.view.FolderView;

/**
 * End of a quick-link folder's closing: the folder view leaves its container and is no longer
 * closing.
 */
public final class CloseAnimationListener extends AnimatorListenerAdapter {
    public final FolderView folderView;

    public CloseAnimationListener(FolderView folderView) {
        this.folderView = folderView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (folderView.frameContainer != null) {
            folderView.frameContainer.removeView(folderView);
        }
        // Cleared even when there is no container, so the folder never stays marked as closing.
        folderView.closing = false;
    }
}
