package unnamed;

import android.view.View;

/**
 * Handles taps on the bottom bar's bookmarks button (ToolbarManager.setup hands it to the bar).
 */
public interface BookmarkClickListener extends View.OnClickListener {
}
