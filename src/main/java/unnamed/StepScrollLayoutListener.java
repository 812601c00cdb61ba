/*
 * Global-layout callback for the system-settings guide. It compares the step row with its scroll
 * view once. If the row overflows, it builds a 320 ms translation animator and stores it on the
 * fragment.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewTreeObserver;

import com.miui.org.chromium.chrome.browser.setting.defaultbrowser.DefaultBroserFragmentForSystemSettings;

/**
 * Once the guide is laid out: when its step row is wider than the screen, makes the slide that
 * brings the second step into view together with its highlight (played by the fragment's sequence).
 */
public final class StepScrollLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DefaultBroserFragmentForSystemSettings fragment;

    public StepScrollLayoutListener(DefaultBroserFragmentForSystemSettings fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        DefaultBroserFragmentForSystemSettings f = fragment;
        // Removed on the first call so the measurement and the animator happen only once, after
        // the first full layout.
        f.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // How far the row overflows; e.g. a 1200 px row in a 1080 px scroll view gives 120.
        f.translationOffset = f.slideView.getWidth() - f.scrollView.getWidth();
        // When the row fits, slideAnimator is not assigned here.
        if (f.translationOffset > 0f) {
            // Towards the row's end: left in left-to-right layouts, right in right-to-left ones.
            float end = f.slideView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL
                    ? f.translationOffset : -f.translationOffset;
            f.slideAnimator = ObjectAnimator.ofFloat(f.slideView, "translationX", 0f, end);
            // Duration in milliseconds.
            f.slideAnimator.setDuration(320);
        }
    }
}
