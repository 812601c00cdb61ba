/*
 * Base toolbar view that turns button clicks into actions on the current tab, plus analytics
 * events, and tracks loading state from progress values. The tab, the custom menu handler and the
 * tab switcher are all reached through the delegate, which is cast to BottomBarLayout, so a
 * delegate of any other type would fail there. Without a delegate the tab lookups yield null and
 * most buttons do nothing. The context must be a ChromeActivity, since clicks read its home view
 * and geolocation prompt.
 */
package com.miui.org.chromium.chrome.browser.toolbar;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.miui.org.chromium.chrome.R;
import com.miui.org.chromium.chrome.browser.ChromeActivity;
import com.miui.org.chromium.chrome.browser.GeolocationPermissionsPrompt;
import com.miui.org.chromium.chrome.browser.readmode.ReadModeActivity;

import java.util.HashMap;

import miui.globalbrowser.homepage.BrowserQuickLinksPage;
import miui.globalbrowser.homepage.HomePageController;
import miui.globalbrowser.ui.widget.ToolBarItem;

import unnamed.AdCheckHelper;
import unnamed.Analytics;
import unnamed.AppPrefs;
import unnamed.BackPressHandler;
import unnamed.LoadUrlParams;
import unnamed.LocaleUtils;
import unnamed.Logger;
import unnamed.PrefsHolder;
import unnamed.ShareHelper;
import unnamed.Tab;

public abstract class BaseToolBar extends ConstraintLayout implements View.OnClickListener {
    public ToolBarItem backButton;
    public ToolBarItem forwardButton;
    public boolean incognito;
    public boolean isLoading;
    public ToolBarItem menuButton;
    public boolean themeMode;
    public ToolBarItem downloadButton;
    /**
     * Set through setDelegate; until then getCurrentTab and getCustomMenuHandler return null.
     */
    public Delegate delegate;
    public TextView tabCountText;
    public ToolBarItem tabsButton;

    public interface Delegate {
    }

    public void initViews() {
    }

    public void onLoadStarted() {
    }

    public void onLoadFinished() {
    }

    public BaseToolBar(Context context) {
        super(context, null, 0);
        LocaleUtils.init();
        // Runs from the base constructor, so a subclass override executes before that subclass's
        // own field initializers and constructor body.
        initViews();
    }

    private HomePageController getMiuiHome() {
        return (HomePageController) ((ChromeActivity) getContext()).homeView.getMiuiHome();
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /**
     * A load start is reported once per run of values below 100, and every value of 100 or more
     * reports a finish. Example: 10, 50, 100, 100 gives one onLoadStarted and two onLoadFinished
     * calls.
     */
    public void setProgress(int progress) {
        if (progress >= 100) {
            this.isLoading = false;
            onLoadFinished();
            return;
        }
        if (!this.isLoading) {
            this.isLoading = true;
            onLoadStarted();
        }
    }

    public Tab getCurrentTab() {
        if (this.delegate != null) {
            return ((BottomBarLayout) this.delegate).getCurrentTab();
        }
        return null;
    }

    /**
     * Every event carries the given name under tab_name and the fixed action click.
     */
    public static void reportClickEvent(String str) {
        HashMap<String, String> hashMapForMap = new HashMap<>();
        hashMapForMap.put("tab_name", str);
        hashMapForMap.put("action", "click");
        Analytics.track(hashMapForMap);
    }

    @Override
    public final void onClick(View view) {
        HomePageController miuiHome = getMiuiHome();
        // Clicks are ignored while the quick links page is shown in edit mode.
        if (miuiHome.quickLinksPage != null && miuiHome.pagerAdapter != null) {
            ViewPager viewPager = miuiHome.viewPager;
            // Falls back to page 0 when the pager is missing.
            Fragment fragment = miuiHome.pagerAdapter.getItem(viewPager != null ? viewPager.getCurrentItem() : 0);
            BrowserQuickLinksPage quickLinkPage = miuiHome.quickLinksPage;
            if (fragment == quickLinkPage && quickLinkPage.editMode) {
                return;
            }
        }
        // Any open custom menu is dismissed as if Back were pressed, before any button acts,
        // including ids the switch below ignores.
        BackPressHandler customMenuHandler = getCustomMenuHandler();
        if (customMenuHandler != null) {
            customMenuHandler.onBackPressed();
        }
        // Fetched once for the navigation buttons; read mode, share and reload look the tab up
        // again.
        Tab currentTab = getCurrentTab();
        switch (view.getId()) {
            case R.id.action_download:
                // Opens the native new-tab page at its downloads index, with or without a current
                // tab.
                Logger.open(getContext(), "mi-native://newtab/?tabIdx=3");
                return;
            case R.id.action_back:
                if (currentTab == null) {
                    return;
                }
                // A visible geolocation prompt is hidden before navigating so that it does not
                // stay over the next page.
                GeolocationPermissionsPrompt geolocationPermissionsPrompt = ((ChromeActivity) getContext()).geolocationPrompt;
                if (geolocationPermissionsPrompt != null && geolocationPermissionsPrompt.showing) {
                    geolocationPermissionsPrompt.hide();
                }
                if (currentTab.canGoBack()) {
                    currentTab.goBack();
                } else if (this.backButton != null) {
                    this.backButton.setEnabled(false);
                }
                reportClickEvent("click_b_back_event");
                return;
            case R.id.action_forward:
                if (currentTab == null) {
                    return;
                }
                GeolocationPermissionsPrompt geolocationPermissionsPrompt2 = ((ChromeActivity) getContext()).geolocationPrompt;
                if (geolocationPermissionsPrompt2 != null && geolocationPermissionsPrompt2.showing) {
                    geolocationPermissionsPrompt2.hide();
                }
                if (currentTab.canGoForward()) {
                    currentTab.goForward();
                } else {
                    // The forward button is disabled when no forward history remains, mirroring
                    // the back case.
                    this.forwardButton.setEnabled(false);
                }
                reportClickEvent("click_b_forward_event");
                return;
            case R.id.action_main_menu:
                if (currentTab == null) {
                    return;
                }
                getCustomMenuHandler().close();
                AdCheckHelper.getInstance().getClass();
                // Records in preferences that the menu has been opened at least once.
                AppPrefs.putBoolean("has_more_clicked", true);
                reportClickEvent("click_b_menu_event");
                Analytics.trackClick("click_menu");
                return;
            case R.id.tab_button_home:
                if (currentTab == null) {
                    return;
                }
                // Loads the home page URL from preferences into the current tab rather than
                // opening a new one.
                currentTab.loadUrl(new LoadUrlParams(PrefsHolder.Holder.INSTANCE.getHomePageUrl(), 0));
                reportClickEvent("click_b_home_event");
                return;
            case R.id.action_read_mode:
                // The current tab is looked up again and assumed to carry read mode data (title,
                // extracted content, next-page URL).
                if (getCurrentTab() != null) {
                    Tab tab = getCurrentTab();
                    ChromeActivity activity = tab.activity;
                    Tab.ReadModeData readModeData = tab.readModeData;
                    ReadModeActivity.start(activity, readModeData.title, readModeData.content, readModeData.url, tab.getUrl(), tab.isFeatureEnabled());
                    return;
                }
                return;
            case R.id.tab_button_share:
                // The current tab is passed as is, so the share helper also receives null when no
                // tab exists.
                ShareHelper.shareWeb((Activity) getContext(), getCurrentTab());
                return;
            case R.id.action_reload:
                if (getCurrentTab() != null) {
                    // This button stops the current tab's loading.
                    getCurrentTab().stopTabLoading();
                    return;
                }
                return;
            case R.id.action_tabs:
                // Only the tabs button leaves the switch; every other case has returned by now.
                break;
            default:
                return;
        }
        if (currentTab != null && this.delegate != null) {
            View.OnClickListener tabSwitcherClickHandler = ((BottomBarLayout) this.delegate).tabSwitcherClickHandler;
            if (tabSwitcherClickHandler != null) {
                // The handler is the listener given to setOnTabSwitcherClickHandler, called here
                // with a null view.
                tabSwitcherClickHandler.onClick(null);
                Analytics.trackClick("click_tab");
            }
            // Reported whenever a tab and delegate exist, even if no switcher handler is set.
            reportClickEvent("click_b_new_tab_event");
        }
    }

    private BackPressHandler getCustomMenuHandler() {
        if (this.delegate != null) {
            return ((BottomBarLayout) this.delegate).getCustomMenuHandler();
        }
        return null;
    }

}
