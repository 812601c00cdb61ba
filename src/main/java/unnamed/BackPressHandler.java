/*
 * State lives in two flags, isShowing for the menu sheet and isExpanded for the tool box, and in
 * one scrim view that both panels share under them. Opening either panel closes the other first,
 * so at most one is open and the scrim belongs to it. Panels move with ViewPropertyAnimator over
 * ANIMATION_MS and report through RunnableAnimatorListener. Closing the sheet removes the scrim at
 * once and the sheet when its slide ends, while collapse, updateConfiguration and exit remove
 * views without animating.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.miui.org.chromium.chrome.browser.ChromeActivity;
import com.miui.org.chromium.chrome.browser.FindOnPageBar;
import com.miui.org.chromium.chrome.browser.menu.CustomMenuView;
import com.miui.org.chromium.chrome.browser.menu.ListMenuItem;
import com.miui.org.chromium.chrome.browser.menu.ToolBoxMenuView;

/**
 * Menu controller of the browser window. It shows the main menu (CustomMenuView) as a sheet at
 * the bottom of the window and the tool box (ToolBoxMenuView) at the top right, both over a scrim
 * that closes them on a tap, and the find-in-page bar; menu clicks go to MenuItemController. The
 * back key and any bottom-bar click close an open panel first.
 */
public final class BackPressHandler {
    /**
     * Duration in milliseconds of every panel slide and fade.
     */
    private static final long ANIMATION_MS = 200L;

    public final ChromeActivity activity;
    /** The window's content frame, over which the panels are laid. */
    public final FrameLayout container;
    public final MenuReceiverHelper receiverHelper;
    public final MenuItemController itemController;
    /**
     * One view reused as the backdrop of both panels; addScrim sets its color for each panel.
     */
    public final View scrim;
    public CustomMenuView customMenuView;
    public ToolBoxMenuView toolBoxMenuView;
    public FrameLayout.LayoutParams toolBoxParams;
    public int toolBoxHeight;
    public FindOnPageBar findBar;
    public boolean findBarShown;
    /** The main menu is open. */
    public boolean isShowing;
    /** The tool box is open. */
    public boolean isExpanded;

    public BackPressHandler(ChromeActivity activity) {
        this.activity = activity;
        // android.R.id.content is the FrameLayout that hosts the activity's layout, so panels
        // added here lie over the whole page.
        container = (FrameLayout) activity.findViewById(android.R.id.content);
        receiverHelper = new MenuReceiverHelper(activity);
        itemController = new MenuItemController(activity, new MenuOwnerHost(this));
        scrim = new View(activity);
        // A tap on the scrim closes whichever panel is open, the same way the back key does.
        scrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /** The menu button: opens the main menu, or closes it when it is open. */
    public void close() {
        // With the sheet open, the menu button acts as a toggle and slides the sheet out.
        if (isShowing) {
            hide(null);
            return;
        }
        // The tool box is closed first so that its panel is not left behind under the sheet.
        collapse();
        // The sheet is built once and reused, and each open refreshes its tab and item states.
        if (customMenuView == null) {
            customMenuView = new CustomMenuView(activity, this);
        }
        customMenuView.currentTab = activity.getCurrentTab();
        updateMenuState(customMenuView);
        isShowing = true;
        // A dimmed scrim under the sheet; the sheet slides up from below the window.
        addScrim(0x66000000);
        // After a finished hide or a configuration change the sheet is no longer in the container,
        // so it is added back; calling addView on a view that still has a parent would throw.
        if (customMenuView.getParent() == null) {
            container.addView(customMenuView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        // Starting at the container's height puts the sheet just below the visible area, 1920px
        // down in a 1920px tall frame for example, and it then slides up to 0.
        customMenuView.setTranslationY(container.getHeight());
        customMenuView.animate().translationY(0f).setDuration(ANIMATION_MS)
                .setListener(new RunnableAnimatorListener(this));
    }

    /** Slides the main menu out, then runs after (when not null). */
    public void hide(final Runnable after) {
        // When the sheet is already closed, after still runs at once, so callers can rely on it
        // either way.
        if (!isShowing) {
            if (after != null) {
                after.run();
            }
            return;
        }
        isShowing = false;
        // The scrim goes at once, while the sheet is removed only when its slide ends.
        container.removeView(scrim);
        final View menu = customMenuView;
        menu.animate().translationY(menu.getHeight()).setDuration(ANIMATION_MS)
                .setListener(new RunnableAnimatorListener(this))
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        container.removeView(menu);
                        if (after != null) {
                            after.run();
                        }
                    }
                });
    }

    /** Opens the tool box panel, view laid out with toolBoxParams, dropping in by its height. */
    public void showToolBox(View view, int height) {
        // Any open menu sheet is closed first.
        hide(null);
        isExpanded = true;
        addScrim(Color.TRANSPARENT);
        if (view.getParent() == null) {
            container.addView(view);
        }
        // Starts one panel height above its place and transparent, so height 300 puts it at
        // -300px, and then it drops in while fading to full opacity.
        view.setTranslationY(-height);
        view.setAlpha(0f);
        view.animate().translationY(0f).alpha(1f).setDuration(ANIMATION_MS)
                .setListener(new RunnableAnimatorListener(this));
    }

    /** Closes the tool box. */
    public void collapse() {
        if (!isExpanded) {
            return;
        }
        isExpanded = false;
        container.removeView(scrim);
        if (toolBoxMenuView != null) {
            // Any running drop-in is cancelled before the view is removed.
            toolBoxMenuView.animate().cancel();
            container.removeView(toolBoxMenuView);
        }
    }

    /** Closes whichever panel is open (the find bar stays). */
    public void onBackPressed() {
        // The tool box is checked first; with neither panel open, hide does nothing.
        if (isExpanded) {
            collapse();
        } else {
            hide(null);
        }
    }

    /** Click on a main-menu item: toggles keep the menu open, other items close it. */
    public void handleClick(View view, Runnable menuUpdate) {
        // Closing starts before the click is handled, so the action runs while the sheet slides
        // out.
        if (!isToggle(view)) {
            hide(null);
        }
        itemController.onMenuItemClick(view, menuUpdate);
    }

    /** Click on a tool-box item: toggles keep the tool box open, other items close it. */
    public void handleItemClick(View view, Runnable menuUpdate) {
        if (!isToggle(view)) {
            collapse();
        }
        itemController.onMenuItemClick(view, menuUpdate);
    }

    /** Closes the find-in-page bar (its close button) and clears the highlighted matches. */
    public void handleBackPress() {
        if (!findBarShown) {
            return;
        }
        findBarShown = false;
        findBar.setKeyboardVisible(false);
        container.removeView(findBar);
        // The tab is read here, before findBar is cleared at the end.
        Tab tab = findBar.tab;
        // Only WebView content has find matches to clear; other content views are left as they
        // are.
        if (tab != null && tab.getCurrentContentView() instanceof WebView) {
            ((WebView) tab.getCurrentContentView()).clearMatches();
        }
        findBar = null;
    }

    /**
     * A cancelled panel animation leaves the panels where their state puts them: the menu sheet
     * in place while it is open, off the window otherwise.
     */
    public void reset() {
        // Before the first open there is no sheet to place.
        if (customMenuView == null) {
            return;
        }
        if (isShowing) {
            customMenuView.setTranslationY(0f);
        } else {
            container.removeView(customMenuView);
        }
    }

    /** The window's size changed (rotation): open panels are closed, as they were sized for the old one. */
    public void updateConfiguration() {
        collapse();
        // Unlike hide, the sheet is removed at once and its running animation is cancelled.
        if (isShowing) {
            isShowing = false;
            container.removeView(scrim);
            customMenuView.animate().cancel();
            container.removeView(customMenuView);
        }
    }

    /** Exit from the menu: closes the panels and the browser window. */
    public void exit() {
        // The panels go first, then the find bar, so no extra view is left over the window as it
        // finishes.
        updateConfiguration();
        handleBackPress();
        activity.finish();
    }

    /** Second back press, or nothing left to show: the browser window closes as on exit. */
    public void clearState() {
        exit();
    }

    /**
     * The menu opens showing the signed-in account, the switches' current states (as a click on an
     * item refreshes them) and, through accountSubject, whether the current page is bookmarked.
     */
    private static void updateMenuState(CustomMenuView menu) {
        // refreshAvatar runs even without a current tab, but the item states below need one.
        menu.refreshAvatar();
        Tab tab = menu.currentTab;
        if (tab == null) {
            return;
        }
        PrefsHolder prefs = PrefsHolder.Holder.INSTANCE;
        menu.pinnedItem.setSelected(tab.isFeatureEnabled());
        menu.updateGridItemVisibility();
        menu.nightModeItem.setSelected(prefs.isNightMode());
        menu.tipsItem.setSelected(prefs.isTipsEnabled());
        // Read straight from the preferences, off by default.
        menu.saveBandwidthItem.setSelected(prefs.preferences.getBoolean("is_use_save_bandwidth_mode", false));
        // Selected only when getShareMode returns 1.
        menu.shareItem.setSelected(prefs.getShareMode() == 1);
        menu.accountSubject.onNext(tab.getUrl());
    }

    private void addScrim(int color) {
        scrim.setBackgroundColor(color);
        // The scrim is added only once; the second panel reuses the attached scrim with its new
        // color.
        if (scrim.getParent() == null) {
            container.addView(scrim, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private static boolean isToggle(View view) {
        // An item counts as a toggle only when it is a ListMenuItem whose switch is visible, and
        // any other view closes the panel.
        return view instanceof ListMenuItem && ((ListMenuItem) view).itemSwitch.getVisibility() == View.VISIBLE;
    }
}
