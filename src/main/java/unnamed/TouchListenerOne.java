/*
 * Shows the button the first time a touch arrives while the activity's customView is set, and
 * never hides it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.miui.org.chromium.chrome.browser.ChromeActivity;

/**
 * Shows the floating back button of a full-screen video when the video is touched.
 */
public final class TouchListenerOne implements View.OnTouchListener {
    public final ChromeActivity activity;
    public final ImageButton button;

    public TouchListenerOne(ChromeActivity activity, ImageButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.customView != null && button.getVisibility() != View.VISIBLE) {
            button.setVisibility(View.VISIBLE);
        }
        // Returning false leaves the touch unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
