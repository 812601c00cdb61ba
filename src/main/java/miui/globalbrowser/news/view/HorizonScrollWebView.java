/*
 * A WebView that listens to its own touches and decides during each gesture whether its parent may
 * intercept them, so horizontal swipes stay in the page while mostly vertical drags reach the
 * parent.
 */
package miui.globalbrowser.news.view;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.core.view.NestedScrollingChild;

public class HorizonScrollWebView extends WebView implements NestedScrollingChild, View.OnTouchListener {
    public float touchDownX;
    public float touchDownY;

    public HorizonScrollWebView(Activity activity) {
        super(activity, null, 0);
        setOnTouchListener(this);
    }

    @Override
    public final boolean performClick() {
        return super.performClick();
    }

    // Keeps touches starting in the lower quarter for the web view and lets the parent
    // take over drags that are mostly vertical.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        float y = motionEvent.getY();
        // Action 0 is down and 2 is move; for a view 800 pixels high the threshold is 600, so a
        // touch that goes down below y = 600 starts with interception blocked.
        float height = (((float) getHeight()) * 3.0f) / 4.0f;
        switch (motionEvent.getAction()) {
            case 0:
                touchDownX = motionEvent.getX();
                touchDownY = motionEvent.getY();
                if (y > height) {
                    requestDisallowInterceptTouchEvent(true);
                    break;
                } else {
                    requestDisallowInterceptTouchEvent(false);
                    break;
                }
            case 2:
                // Each move decides again. With dx = 10 and dy = 60, 50 < 60 lets the parent
                // intercept; with dx = 20, 100 is not below 60, so the web view keeps the gesture.
                if (Math.abs(motionEvent.getX() - touchDownX) * 5.0f < Math.abs(motionEvent.getY() - touchDownY)) {
                    requestDisallowInterceptTouchEvent(false);
                    break;
                } else {
                    requestDisallowInterceptTouchEvent(true);
                    break;
                }
        }
        // Returning false lets the WebView still handle every event itself.
        return false;
    }
}
