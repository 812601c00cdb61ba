/*
 * Replaces whatever the overlay frame held with the view a subclass builds.
 */
package miui.globalbrowser.exo.player;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Content that a player shows in its overlay frame (error, buffering), in place of what was there.
 */
public abstract class PlayerOverlay {
    public final View contentView;

    public PlayerOverlay(FrameLayout rootLayout) {
        // createContentView runs from this constructor, so a subclass's own fields are still unset
        // when it is called.
        rootLayout.removeAllViews();
        contentView = createContentView(rootLayout);
    }

    public abstract View createContentView(FrameLayout layoutView);
}
