/*
 * Bound to a LocationBarLayout; when it runs, it closes the keyboard of the layout's urlBar, using
 * the input method manager from the layout's context.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.miui.org.chromium.chrome.browser.omnibox.LocationBarLayout;

/**
 * Hides the soft keyboard of the location bar's URL bar, unless the URL bar got focus again in
 * the meantime.
 */
public final class KeyboardHider implements Runnable {
    public final LocationBarLayout locationBar;

    public KeyboardHider(LocationBarLayout locationBar) {
        this.locationBar = locationBar;
    }

    @Override
    public void run() {
        // Focus is checked when the runnable runs, not when it is posted, so a refocus in between
        // keeps the keyboard open.
        if (locationBar.urlBar.hasFocus()) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) locationBar.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(locationBar.urlBar.getWindowToken(), 0);
    }
}
