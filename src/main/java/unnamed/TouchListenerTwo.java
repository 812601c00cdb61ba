/*
 * Each ACTION_DOWN cancels any pending hide, shows the button through TouchListenerOne and reposts
 * the hide on the decor view, so the button stays up 3 s after the last press.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.miui.org.chromium.chrome.browser.ChromeActivity;

/**
 * Touch on a full-screen video: the back button shows (through showListener) and hides again 3 s
 * later. The touch itself goes on to the video.
 */
public final class TouchListenerTwo implements View.OnTouchListener {
    public final ChromeActivity activity;
    public final ImageButton button;
    public final DelayedHideTask hideTask;
    public final TouchListenerOne showListener;

    public TouchListenerTwo(ChromeActivity activity, ImageButton button, DelayedHideTask hideTask,
            TouchListenerOne showListener) {
        this.activity = activity;
        this.button = button;
        this.hideTask = hideTask;
        this.showListener = showListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            View decor = activity.getWindow().getDecorView();
            // Removing first keeps a single hide pending: presses at 0 s and 2 s hide the button
            // at 5 s, not at 3 s.
            decor.removeCallbacks(hideTask);
            showListener.onTouch(v, event);
            decor.postDelayed(hideTask, 3000L);
        }
        return false;
    }
}
