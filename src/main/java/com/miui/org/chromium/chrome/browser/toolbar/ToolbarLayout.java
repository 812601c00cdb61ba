/*
 * Common base for the toolbars. initialize stores the activity, data provider and menu handler,
 * and the getters read through the data provider, returning null, false or 0 until it is set.
 * Progress calls are applied to both the toolbar's own bar and the window's full-screen bar,
 * skipping whichever is absent. Most manager calls map to one or two empty hooks that subclasses
 * override.
 */
package com.miui.org.chromium.chrome.browser.toolbar;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miui.org.chromium.chrome.R;
import com.miui.org.chromium.chrome.browser.ChromeActivity;
import com.miui.org.chromium.chrome.browser.omnibox.LocationBar;

import miui.globalbrowser.ui.loadprogressbar.FlexibleProgressBar;

import unnamed.BackPressHandler;
import unnamed.BookmarkClickListener;
import unnamed.Tab;
import unnamed.ToolbarDataProvider;

/**
 * Base of the window's two toolbars, the top ToolbarPhone and the BottomBarLayout. It keeps what
 * ToolbarManager hands them (activity, data provider, menu handler), drives the load progress
 * bars, and turns the manager's calls into the hooks below, which the two toolbars override.
 */
public abstract class ToolbarLayout extends FrameLayout {
    public ChromeActivity activity;
    public ToolbarDataProvider dataProvider;
    public BackPressHandler customMenuHandler;
    /** The toolbar's own progress bar; ToolbarPhone takes it from its layout. */
    public FlexibleProgressBar progressBar;
    /** The window's full-screen progress bar, given by ToolbarManager. */
    public FlexibleProgressBar secondaryProgressBar;
    /** The rounded product style of the progress bar; off unless set. */
    public boolean productArtProgressBar;

    public ToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(ChromeActivity activity, ToolbarDataProvider dataProvider, ToolbarManager manager,
            BackPressHandler customMenuHandler) {
        // Until this runs, the data-provider getters return only their empty defaults.
        this.activity = activity;
        this.dataProvider = dataProvider;
        this.customMenuHandler = customMenuHandler;
    }

    public abstract LocationBar getLocationBar();

    public ToolbarDataProvider getToolbarDataProvider() {
        return dataProvider;
    }

    public Tab getCurrentTab() {
        // Null until initialize has set a provider.
        return dataProvider == null ? null : dataProvider.getCurrentTab();
    }

    /** Whether the shown tab is an incognito one. */
    public boolean isIncognito() {
        // Reads the provider's featureEnabled flag; false when there is no provider.
        return dataProvider != null && dataProvider.featureEnabled;
    }

    /** Tabs of the list the window shows. */
    public int getTabCount() {
        // Counts the tabs of the provider's current tab model, or 0 when the provider or its model
        // is missing.
        return dataProvider == null || dataProvider.tabModel == null ? 0 : dataProvider.tabModel.getTabs().getCount();
    }

    public BackPressHandler getCustomMenuHandler() {
        return customMenuHandler;
    }

    public int getToolbarHeightWithoutShadow() {
        return getResources().getDimensionPixelSize(R.dimen.toolbar_height_no_shadow);
    }

    public float getTabStripHeight() {
        return getResources().getDimension(R.dimen.tab_strip_height);
    }

    /** Puts the progress bar on the toolbar's bottom edge. */
    public int getProgressBarTopMargin() {
        // Example: top padding 60, toolbar height 140 and progress height 6 give 194, so a 6-pixel
        // bar ends exactly at the toolbar's bottom edge.
        return getPaddingTop() + getToolbarHeightWithoutShadow()
                - getResources().getDimensionPixelSize(R.dimen.progress_max_height);
    }

    public void setFullScreenProgressBar(FlexibleProgressBar progressBar) {
        secondaryProgressBar = progressBar;
    }

    /**
     * A progress bar taken out of the toolbar's layout is laid over the toolbar's container, so
     * that it is not clipped with the toolbar; its margin is taken again now that the toolbar has
     * its status bar padding.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs only for a bar with no parent yet, so attaching again after the move does not add
        // it twice. The toolbar's parent must be a ViewGroup to take the bar.
        if (progressBar != null && progressBar.getParent() == null && getParent() instanceof ViewGroup) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(progressBar.getLayoutParams());
            // The margin is stored both in the new layout params and in the bar's own topMargin
            // field.
            params.topMargin = progressBar.topMargin = getProgressBarTopMargin();
            ((ViewGroup) getParent()).addView(progressBar, params);
        }
    }

    /** A page load started: the bars simulate progress until the page reports its own. */
    public void startProgress() {
        for (FlexibleProgressBar bar : new FlexibleProgressBar[] {progressBar, secondaryProgressBar}) {
            // A bar without a controller is skipped here, as it is in setLoadProgress and
            // setLoadingVisible.
            if (bar != null && bar.controller != null) {
                bar.startSimulate();
            }
        }
        // The hooks run after the bars have started, the page-load hook before the load hook.
        onPageLoadStarted();
        onLoadStarted();
    }

    public void resetProgress() {
        // Unlike the other progress calls, resetting does not require a controller.
        for (FlexibleProgressBar bar : new FlexibleProgressBar[] {progressBar, secondaryProgressBar}) {
            if (bar != null) {
                bar.resetProgress();
            }
        }
    }

    public void setLoadProgress(float progress) {
        for (FlexibleProgressBar bar : new FlexibleProgressBar[] {progressBar, secondaryProgressBar}) {
            if (bar != null && bar.controller != null) {
                bar.updateProgress(progress);
            }
        }
    }

    /** Shows the bars at their progress again. */
    public void updateLoading() {
        for (FlexibleProgressBar bar : new FlexibleProgressBar[] {progressBar, secondaryProgressBar}) {
            if (bar != null) {
                // Reapplies each bar's current progress value without changing it.
                bar.applyProgress(bar.getProgress());
            }
        }
    }

    /**
     * The load indicator ends: with fade the bars fill up and fade out, without it they hide at
     * once.
     */
    public void setLoadingVisible(boolean fade) {
        for (FlexibleProgressBar bar : new FlexibleProgressBar[] {progressBar, secondaryProgressBar}) {
            if (bar != null && bar.controller != null) {
                bar.stopLoading(fade);
            }
        }
        // The hooks run whether or not any bar was stopped.
        onPageLoadFinished();
        onLoadFinished();
    }

    /** The tab model has restored its tabs. */
    public void onReady() {
        // Like the methods after it, this only forwards to its hook; the subclasses put the
        // behaviour there.
        onInitializationComplete();
    }

    /** ToolbarManager.setup has attached the toolbar to the tab model. */
    public void onSetupComplete() {
        onTabModelChanged();
    }

    /** The window switched between its normal and incognito tabs (EventListener). */
    public void onIncognitoModeChanged(boolean incognito) {
        onTabModelChanged();
    }

    public void refreshButtons() {
        onButtonStateChanged();
    }

    /** Another tab, or the same tab in another mode, is shown. */
    public void refreshLayout() {
        // The selection hook runs first, then the incognito hook.
        onTabSelected();
        onIncognitoChanged();
    }

    public void updateUi() {
        onPageChanged();
    }

    public void updateTab(Tab tab) {
        // onTabUpdated runs before onTabChanged for the same tab.
        onTabUpdated(tab);
        onTabChanged(tab);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // super runs first, so the view's own configuration handling is done before the screen and
        // toolbar hooks.
        super.onConfigurationChanged(configuration);
        onScreenConfigurationChanged(configuration);
        onToolbarConfigurationChanged(configuration);
    }

    public void destroy() {
        // Only calls the hook; the fields keep their references.
        onDestroy();
    }

    // Hooks, overridden by the toolbars that need them.

    public void onInitializationComplete() {
    }

    public void onStateChanged(boolean state) {
    }

    public void onPageLoadStarted() {
    }

    public void onPageLoadFinished() {
    }

    public void onLoadStarted() {
    }

    public void onLoadFinished() {
    }

    public void onButtonStateChanged() {
    }

    public void onTabModelChanged() {
    }

    public void onTabSelected() {
    }

    public void onIncognitoChanged() {
    }

    public void onTabChanged(Tab tab) {
    }

    public void onTabUpdated(Tab tab) {
    }

    public void onPageChanged() {
    }

    public void onUrlChanged() {
    }

    public void onUrlFocusChange(boolean hasFocus) {
    }

    public void onScreenConfigurationChanged(Configuration configuration) {
    }

    public void onToolbarConfigurationChanged(Configuration configuration) {
    }

    public void onDestroy() {
    }

    /**
     * Empty defaults, so a toolbar without these controls can ignore the calls.
     */
    public void setTextureCaptureMode(boolean textureCaptureMode) {
    }

    public void setContentAttached(boolean attached) {
    }

    public void setMenuButtonHighlight(boolean highlight) {
    }

    public void resetClipRect() {
    }

    /** The URL bar took or left the whole toolbar. */
    public void setFullscreen(boolean fullscreen) {
    }

    public void setOnTabSwitcherClickHandler(View.OnClickListener listener) {
    }

    public void setOnNewTabClickHandler(View.OnClickListener listener) {
    }

    public void setBookmarkClickHandler(BookmarkClickListener listener) {
    }

    public void setCustomTabCloseClickHandler(View.OnClickListener listener) {
    }
}
