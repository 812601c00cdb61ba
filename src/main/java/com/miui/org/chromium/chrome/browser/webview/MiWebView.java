package com.miui.org.chromium.chrome.browser.webview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.miui.org.chromium.chrome.browser.ChromeActivity;
import com.miui.org.chromium.chrome.browser.adblock.AdblockWebView;
import com.miui.org.chromium.chrome.browser.errorpage.ErrorPageHelper;

import java.lang.reflect.Method;

import unnamed.Analytics;
import unnamed.AppContext;
import unnamed.MiView;
import unnamed.SettingsHelper;
import unnamed.Tab;
import unnamed.ThemeManager;
import unnamed.Toast;
import unnamed.WebContentView;
import unnamed.WebViewPool;

public class MiWebView extends AdblockWebView implements MiView, WebContentView {

    public static final int TOUCH_SLOP = ViewConfiguration.get(AppContext.context).getScaledTouchSlop();
    public MiWebViewGroup group;
    public MiViewHolder viewHolder;
    /**
     * Url of the pending Http Auth request, if any.
     */
    public String httpAuthRequestUrl = null;
    // Will be true if destroy() is called on MiWebView
    public boolean destroyed;
    public ErrorPageHelper errorPageHelper;
    public float lastTouchY;

    /**
     * Whether an error page is currently showing.
     */
    public boolean errorPageShowing;

    public boolean hasActiveFind;

    public MiWebView(Context context, boolean is_private) {
        super(context, is_private);
        updateAdblockState();
        setDebugMode(false);
    }

    @Override
    public int getTopPadding() {
        // A fixed dimension resource id; the holder uses it as top padding so pages sit below the
        // toolbar.
        return AppContext.context.getResources().getDimensionPixelSize(2131165350);
    }

    @Override
    public final void onPrepareTab() {
    }

    public final void updateAdblockState() {
        setAdblockEnabled(ThemeManager.holder.features.isAdblockEnabled() &&
                SettingsHelper.getInstance(getContext()).isEnabled());
    }

    // Recycles this view after its renderer is gone; an active tab is sent to the new tab page.
    public final void onRendererGone(boolean crash) {
        // Read before recycling, since recycling may clear the group and change whether this view
        // is active.
        final MiWebViewGroup current_group = this.group;
        final boolean active_view = isActiveView();

        WebViewPool.recycle(this);
        // Resets the renderer-gone count of this recycled view to zero.
        setRPGoneCount(0);

        // If it's the active tab, go to the new tab page
        if (current_group != null) {
            if (current_group.getTab() != null && active_view) {
                // Only the visible page of a shown tab is sent to the new tab page; background
                // pages are just recycled.
                current_group.getTab().loadNativePage("mi-native://newtab/?tabIdx=2");
            }
        }
        if (crash) {
            // Toast duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(getContext(), "Renderer was killed by the system or crashed because" +
                    " of an internal error!", 1).show();
        }
    }

    @Override
    public final void onResume() {
        // Adblock settings may have changed while paused or before reload, so they are reapplied
        // first.
        updateAdblockState();
        super.onResume();
    }

    @Override
    public final void reload() {
        updateAdblockState();
        super.reload();
    }

    /**
     * Enables dark mode for a MiWebView.
     * @param was_in_night_mode If true, the filter is applied even while an error page is showing.
     */
    public final void enableDarkMode(boolean was_in_night_mode) {
        // With was_in_night_mode set the filter is always applied; otherwise only when no error
        // page is showing.
        if (was_in_night_mode) {
            Analytics.enableFilter(this);
        } else {
            if (!errorPageShowing) {
                Analytics.enableFilter(this);
            }
        }
    }

    /**
     * Disables dark mode for a MiWebView.
     */
    public final void disableDarkMode(boolean was_in_night_mode) {
        if (was_in_night_mode) {
            Analytics.disableFilter(this);
        } else {
            // Without was_in_night_mode the filter is removed only while an error page shows;
            // normal pages keep it.
            if (errorPageShowing) {
                Analytics.disableFilter(this);
            }
        }
    }

    @Override
    public final void findAllAsync(String find) {
        super.findAllAsync(find);
        hasActiveFind = true;
    }

    @Override
    public final void clearMatches() {
        // Calling clearMatches with no find started since the last clear does nothing.
        if (!hasActiveFind) {
            return;
        }
        super.clearMatches();
        hasActiveFind = false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Toolbar animation needs a ChromeActivity; in any other context touches go straight to
        // the superclass.
        if (getContext() instanceof ChromeActivity) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    ChromeActivity activity = (ChromeActivity) getContext();
                    // A move must exceed the touch slop to count as a swipe; smaller moves leave
                    // the toolbar alone. Up and down are measured from the last ACTION_DOWN.
                    if (lastTouchY - event.getY() > TOUCH_SLOP) { // Swiping up
                        activity.animateToolbar(this, true);
                    } else if (event.getY() - lastTouchY > TOUCH_SLOP) { // Swiping down
                        activity.animateToolbar(this, false);
                    }
                    break;
            }
        }

        // The event is always passed on, so scrolling and clicks work whatever the toolbar does.
        return super.onTouchEvent(event);
    }

    /**
     * Set the error page helper for this MiWebView instance.
     * @param helper The ErrorPageHelper instance, or null just to clear.
     */
    public void setErrorPageHelper(ErrorPageHelper helper) {
        errorPageHelper = helper;
    }

    public ErrorPageHelper getErrorPageHelper() {
        return errorPageHelper;
    }

    public void setIsShowingErrorPage(boolean showing) {
    }

    // ---------- Methods from MiView  ----------

    @Override
    public void destroy() {
        super.destroy();
        // Stays true after the first call; later calls still reach the superclass.
        if (!destroyed) {
            destroyed = true;
        }
    }

    public String getHttpAuthRequestUrl() {
        return httpAuthRequestUrl;
    }

    public void setHttpAuthRequestUrl(String url) {
        this.httpAuthRequestUrl = url;
    }

    @Override
    public final void onLoadUrl(String url) {
    }

    @Override
    public void setMiWebViewGroup(MiWebViewGroup mgroup) {
        this.group = mgroup;
    }

    @Override
    public void setMiViewHolder(MiViewHolder holder) {
        this.viewHolder = holder;
    }

    @Override
    public MiViewHolder getMiViewHolder() {
        return this.viewHolder;
    }

    public MiWebViewGroup getMiWebViewGroup() {
        return this.group;
    }

    /**
     *
     * @return true if destroy() is called on this MiWebView
     */
    public boolean isDestroyed() {
      return destroyed;
    }

    @Override
    public final boolean isActiveView() {
        if (group == null) {
            return false;
        }
        Tab tab = group.getTab();
        // A hidden or missing tab has no active view, even for its current page.
        if (!(tab != null && !tab.isHidden)) {
            return false;
        }
        return this == group.getCurrentMiView();
    }

    /**
     *
     * @return false if the tab's screen mode (toolbarMode) is 2 or 3, which hide the toolbar
     */
    @Override
    public final boolean isNotLoading() {
        if (group == null) {
            return true;
        }
        Tab tab = group.getTab();
        if (tab == null) {
            return true;
        }
        // A native page counts as mode 1, so it always shows the toolbar.
        return !((tab.isShowingNativePage() ? 1 : tab.toolbarMode) == 2 || (tab.isShowingNativePage() ? 1 : tab.toolbarMode) == 3);
    }

    // Calls getWebViewProvider by reflection; returns null if that fails.
    public Object getWebViewProvider_2() {
        try {
            // Looked up by name on the runtime class; any failure, such as a missing method,
            // returns null.
            Method method = getClass().getMethod("getWebViewProvider");
            Object instance = method.invoke(this);
            return instance;
        } catch (Exception e) {
            return null;
        }
    }

}
