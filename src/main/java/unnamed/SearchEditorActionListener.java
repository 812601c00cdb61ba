/*
 * Editor-action listener that starts a search for the typed text when the keyboard's search key is
 * pressed.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import miui.globalbrowser.news.YTMSearchActivity;

/**
 * The keyboard's search key on the YouTube search input searches for the typed text.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final YTMSearchActivity activity;

    public SearchEditorActionListener(YTMSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            // Returning false for other actions leaves them to the default handling.
            return false;
        }
        // "keyboard_search" tags this search's origin, as opposed to searches started another way.
        activity.startSearch(view.getText().toString(), "keyboard_search");
        return true;
    }
}
