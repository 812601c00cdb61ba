/*
 * Restores the navigation bar's buttons when the omnibox slide animation ends. Android also calls
 * onAnimationEnd after onAnimationCancel, so a cancelled slide gets the same restore.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.miui.org.chromium.chrome.browser.omnibox.NavigationBar;

/**
 * End of the omnibox's slide back to its normal state on a native page: the buttons of that state
 * show and the clear button goes.
 */
public final class SlideListener extends AnimatorListenerAdapter {
    public final NavigationBar navigationBar;

    public SlideListener(NavigationBar navigationBar) {
        this.navigationBar = navigationBar;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        navigationBar.updateButtonVisibility();
        // Hidden explicitly before updateClearButton runs.
        navigationBar.clearButton.setVisibility(View.GONE);
        navigationBar.updateClearButton();
    }
}
