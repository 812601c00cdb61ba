/*
 * Keeps the flags and views that the toolbar animation reads, updated from two event-bus streams:
 * scroll state and toolbar colour. Nothing in this class assigns the views, sizes or animators, so
 * they stay null or 0 until set from outside, and no animation is started here.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;

import com.miui.org.chromium.chrome.browser.ChromeActivity;

import miui.globalbrowser.ui.loadprogressbar.FlexibleProgressBar;

/**
 * State of the animation that slides the top toolbar away while a page scrolls and back again;
 * ChromeActivity.animateToolbar builds and starts the animators. It follows the scroll state and
 * keeps the status area in the toolbar's colour.
 */
public final class ToolbarAnimator implements ScrollListener, ToolbarListener {
    /** Told when a show (1) or hide (2) animation has finished. */
    public interface AnimationListener {
        void onAnimationFinished(int direction, WebContentView webView, ActiveTab activeTab);
    }

    public final ChromeActivity host;
    public final ScreenModeManager screenModeManager;
    /** Reaches every AnimationListener on the event bus. */
    public final AnimationListener listener = EventBus.get(AnimationListener.class);
    public boolean autoHideEnabled = true;
    /** 1 while a scroll is in progress; no animation starts then. */
    public int scrollState;
    /** 1 while the animator set runs, else 0. */
    public int animState;
    public View container;
    public View statusView;
    public View contentParent;
    public FlexibleProgressBar progressBar;
    public int toolbarHeight;
    public int contentPaddingTop;
    public AnimatorSet animatorSet;
    public ValueAnimator translationAnimator;
    public ValueAnimator paddingAnimator;

    public ToolbarAnimator(ChromeActivity activity, ScreenModeManager screenModeManager) {
        this.host = activity;
        this.screenModeManager = screenModeManager;
        // ChromeActivity.onDestroy unregisters both.
        EventBus.register(ScrollListener.class, this);
        EventBus.register(ToolbarListener.class, this);
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Only records the state; an animation already running is not stopped.
        scrollState = state;
    }

    @Override
    public void onToolbarColorChanged(int color) {
        // Colours that arrive before statusView is set are dropped, not replayed later.
        if (statusView != null) {
            statusView.setBackgroundColor(color);
        }
    }
}
