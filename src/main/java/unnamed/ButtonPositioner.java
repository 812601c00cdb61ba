/*
 * Holds the activity, button and sizes given at construction. Each time it runs, it sets the back
 * icon, the minimum width and height, and top-start layout parameters with the same margin on all
 * four sides.
 */
package unnamed;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.go.browser.R;
import com.miui.org.chromium.chrome.browser.ChromeActivity;

/**
 * Places the floating back button of a full-screen video in the top start corner, at its least
 * size and margin; run again when the screen turns.
 */
public final class ButtonPositioner implements Runnable {
    public final ChromeActivity activity;
    public final ImageButton button;
    public final int width;
    public final int height;
    public final int margin;

    public ButtonPositioner(ChromeActivity activity, ImageButton button, int width, int height, int margin) {
        this.activity = activity;
        this.button = button;
        this.width = width;
        this.height = height;
        this.margin = margin;
    }

    @Override
    public void run() {
        button.setImageResource(R.drawable.abc_ic_ab_back_material);
        button.setMinimumWidth(width);
        button.setMinimumHeight(height);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // START rather than LEFT puts the button in the right-hand corner on right-to-left
        // layouts.
        params.gravity = Gravity.TOP | Gravity.START;
        params.setMargins(margin, margin, margin, margin);
        // New FrameLayout params replace any the button had and take effect at the next layout
        // pass.
        button.setLayoutParams(params);
    }
}
