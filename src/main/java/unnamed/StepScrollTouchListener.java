/*
 * Consumes every touch on its view by returning true, so the view's own touch handling never runs.
 * Programmatic translation still moves it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.miui.org.chromium.chrome.browser.setting.defaultbrowser.DefaultBroserFragmentForSystemSettings;

/** Keeps the guide's step row from being scrolled by hand; only its animation moves it. */
public final class StepScrollTouchListener implements View.OnTouchListener {
    public final DefaultBroserFragmentForSystemSettings fragment;

    public StepScrollTouchListener(DefaultBroserFragmentForSystemSettings fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
