/*
 * Base for read-mode menu panels that slide vertically by scrolling their own content: a panel at
 * scroll -height is hidden and a panel at scroll 0 is shown. The constructor inflates a shared
 * frame with a title, an item container and a content container, then asks the subclass for its
 * content through createContentView and for its title through setupTitle. onThemeSelected recolors
 * the frame and passes the style to applyTheme for subclass parts. ScrollRunnable steps a Scroller
 * on the shared static handler, and the static activeLayout together with dismissActive tracks one
 * expanded panel across all instances.
 */
package com.miui.org.chromium.chrome.browser.readmode;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.miui.org.chromium.chrome.R;

import unnamed.ThemeStyle;

public abstract class AbsMiuiMenuLayout extends LinearLayout implements ThemeManager.ThemeChangeListener {
    /**
     * Static, so it is shared by every panel; dismissActive collapses this panel and clears the
     * field.
     */
    public static AbsMiuiMenuLayout activeLayout;
    /**
     * Created when the class loads, so it binds to that thread's looper; every ScrollRunnable
     * posts on it.
     */
    public static final Handler handler = new Handler();
    /**
     * A factor of 1.6 makes the slide slow down more sharply toward its end than the default
     * deceleration.
     */
    public static final DecelerateInterpolator interpolator = new DecelerateInterpolator(1.6f);
    public int animDuration;
    public ViewGroup contentContainer = null;
    public LayoutInflater inflater = null;
    public boolean isExpanded = false;
    public LinearLayout menuContainer = null;
    public TextView titleView = null;
    public OnShowingListener showingListener = null;
    public ScrollRunnable scrollRunnable = null;

    /**
     * Each run moves the panel to the Scroller's current Y and re-posts itself. When the current Y
     * reaches the final Y it aborts the Scroller, so the next run sees it finished and stops.
     */
    public final class ScrollRunnable implements Runnable {
        public Scroller scroller = null;

        public ScrollRunnable(Context context) {
            this.scroller = new Scroller(context, interpolator);
        }

        @Override
        public final void run() {
            if (!this.scroller.isFinished() && this.scroller.computeScrollOffset()) {
                AbsMiuiMenuLayout.this.scrollTo(0, this.scroller.getCurrY());
                if (this.scroller.getCurrY() == this.scroller.getFinalY()) {
                    this.scroller.abortAnimation();
                }
                // Re-posting with no delay advances the animation once per turn of the message
                // loop.
                AbsMiuiMenuLayout.handler.post(this);
                return;
            }
            // Clears any pending copy once the scroll has ended.
            AbsMiuiMenuLayout.handler.removeCallbacks(this);
        }
    }

    public interface OnShowingListener {
    }

    public void applyTheme(ThemeStyle themeStyle) {
    }

    public abstract View createContentView();

    public void setupTitle(TextView textView) {
    }

    @Override
    public void setBackgroundResource(int i) {
        // Backgrounds, including the theme background from onThemeSelected, go to the item
        // container rather than to this whole layout.
        this.menuContainer.setBackgroundResource(i);
    }

    /**
     * Collapses the active panel with an animation, if one is expanded. Returns true only when
     * something was dismissed; when z is true, the reader's bottom bar row is brought back after
     * the same delay.
     */
    public static boolean dismissActive(boolean z) {
        // Returns false and changes nothing when no panel is active or the active one is already
        // collapsed.
        if (activeLayout != null && activeLayout.isExpanded) {
            AbsMiuiMenuLayout absMiuiMenuLayout = activeLayout;
            if (absMiuiMenuLayout.isExpanded) {
                absMiuiMenuLayout.isExpanded = false;
                ScrollRunnable scrollRunnable = absMiuiMenuLayout.scrollRunnable;
                // The slide goes from y 0 to minus the height: with a height of 300, startScroll
                // moves from 0 to -300 over animDuration ms, the same hidden position that
                // onLayout uses.
                int i = -absMiuiMenuLayout.getHeight();
                int i2 = absMiuiMenuLayout.animDuration;
                // Stops any slide still in progress, so the collapse starts from 0.
                scrollRunnable.scroller.abortAnimation();
                scrollRunnable.scroller.startScroll(0, 0, 0, i + 0, i2);
                handler.post(scrollRunnable);
                if (absMiuiMenuLayout.showingListener != null && z) {
                    // The listener is used as a ReadModeActivity to reach its bottom bar; any
                    // pending autoCollapseTask is replaced by one that fires when the slide's
                    // duration has passed.
                    ReadModeBottomBar bottomBar = ((ReadModeActivity) absMiuiMenuLayout.showingListener).bottomBar;
                    ReadModeBottomBar.uiHandler.removeCallbacks(bottomBar.autoCollapseTask);
                    ReadModeBottomBar.uiHandler.postDelayed(bottomBar.autoCollapseTask, absMiuiMenuLayout.animDuration);
                }
            }
            // Cleared after dismissing, so a second call returns false.
            activeLayout = null;
            return true;
        }
        return false;
    }

    @Override
    public final void onThemeSelected(ThemeManager.ThemeMode themeMode, ThemeStyle themeStyle) {
        setBackgroundResource(themeStyle.getBackgroundRes());
        this.titleView.setTextColor(themeStyle.textColor);
        this.menuContainer.setDividerDrawable(themeStyle.getDividerDrawable());
        applyTheme(themeStyle);
    }

    public AbsMiuiMenuLayout(Context context) {
        super(context);
        this.scrollRunnable = new ScrollRunnable(context);
        new ColorDrawable(context.getResources().getColor(R.color.cell_rose_dark));
        new ColorDrawable(context.getResources().getColor(R.color.cell_rose_light));
        // 1 is VERTICAL.
        setOrientation(1);
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.inflater.inflate(R.layout.mi_browser_menu_layout, this);
        this.contentContainer = (ViewGroup) findViewById(R.id.mi_menu_container);
        this.menuContainer = (LinearLayout) findViewById(R.id.mi_menu_item_container);
        // createContentView and setupTitle run inside this constructor, before the subclass's
        // field initializers and constructor body, so subclasses must not rely on their own
        // initialized fields there.
        this.contentContainer.addView(createContentView());
        this.animDuration = getResources().getInteger(R.integer.mi_translate_anim_duration);
        this.titleView = (TextView) findViewById(R.id.mi_menus_title);
        setupTitle(this.titleView);
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        // Each layout pass snaps the panel to the resting position for its current state, shown at
        // 0 and hidden at -height.
        if (this.isExpanded) {
            scrollTo(0, 0);
        } else {
            scrollTo(0, -getHeight());
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        super.onTouchEvent(motionEvent);
        // A touch is consumed only below the hidden part. When expanded, scrollY is 0 and any
        // touch with Y greater than 0 counts; when hidden at -300, only Y above 300 counts, so no
        // touch inside the view does.
        return motionEvent.getY() > ((float) Math.abs(getScrollY()));
    }

    public void setOnShowingListener(OnShowingListener onShowingListener) {
        this.showingListener = onShowingListener;
    }
}
