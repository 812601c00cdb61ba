/*
 * Frame view that holds the home page controller's root view in the browser's tab group and acts
 * as a page view through MiView. The constructor attaches the controller's root view, links the
 * controller back to this view and registers a new-tab listener. loadUrl turns a URL's tabIdx
 * query parameter into a ViewPager page and uses page 2 when the parameter is absent;
 * isHomeTabSelected also treats page 2 as the home tab. isReady checks that the group set through
 * setMiWebViewGroup shows this view in a visible tab. Title, progress and the other page
 * attributes are fixed values.
 */
package com.miui.org.chromium.chrome.browser.homepage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.miui.org.chromium.chrome.browser.ChromeActivity;
import com.miui.org.chromium.chrome.browser.webview.MiViewHolder;
import com.miui.org.chromium.chrome.browser.webview.MiWebViewGroup;

import miui.globalbrowser.homepage.HomePageController;
import miui.globalbrowser.homepage.TabSelectionSource;

import unnamed.HomeNewTabListener;
import unnamed.MiView;
import unnamed.Tab;

public class HomeView extends FrameLayout implements MiView {
    /**
     * Static, so all instances share it, and each constructor call overwrites it with the resource
     * string.
     */
    public static String homeTitle;
    /**
     * Cleared by the first dispatchDraw; nothing in this class reads it.
     */
    public boolean firstDraw = true;
    public TabSelectionSource miuiHome;
    public String url;
    public MiWebViewGroup webViewGroup;

    @Override
    public int getProgress() {
        // A home view always reports itself as fully loaded.
        return 100;
    }

    @Override
    public final void reload() {
    }

    @Override
    public final void onHide() {
    }

    @Override
    public MiViewHolder getMiViewHolder() {
        return null;
    }

    @Override
    public void setMiViewHolder(MiViewHolder miViewHolder) {
    }

    public HomeView(ChromeActivity chromeActivity, HomePageController homePageController) {
        super(chromeActivity);
        this.miuiHome = homePageController;
        // home tab title string resource
        homeTitle = getResources().getString(2131821143);
        // The controller's root view becomes this frame's child, and the controller gets a back
        // reference to this view.
        addView(((HomePageController) this.miuiHome).rootView);
        homePageController.homeView = this;
        ((HomePageController) this.miuiHome).listeners.add(new HomeNewTabListener(this));
    }

    public TabSelectionSource getMiuiHome() {
        return this.miuiHome;
    }

    @Override
    public final boolean isHomeTabSelected() {
        // Page index 2 counts as the home tab, the same index loadUrl uses when tabIdx is missing.
        return ((HomePageController) this.miuiHome).viewPager.getCurrentItem() == 2;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    public String getOriginalUrl() {
        return getUrl();
    }

    @Override
    public String getTitle() {
        return homeTitle;
    }

    @Override
    public Bitmap getFavicon() {
        return null;
    }

    @Override
    public SslCertificate getCertificate() {
        return null;
    }

    @Override
    public final boolean isReady() {
        MiWebViewGroup miWebViewGroup = this.webViewGroup;
        if (miWebViewGroup == null) {
            return false;
        }
        Tab groupState = miWebViewGroup.tab;
        // Ready only when a group is attached, its tab exists and is not hidden, and the group's
        // current view is this exact instance.
        return groupState != null && !groupState.isHidden && this == miWebViewGroup.getCurrentMiView();
    }

    @Override
    public int getTopPadding() {
        return 0;
    }

    @Override
    public final void loadUrl(String str) {
        // Empty URLs and repeats of the current URL return early, so loading the same address
        // again never moves the pager.
        if (TextUtils.isEmpty(str) || TextUtils.equals(str, this.url)) {
            return;
        }
        this.url = str;
        // For example, a URL ending in ?tabIdx=1 selects page 1, and a URL without the parameter
        // selects page 2.
        String queryParameter = Uri.parse(str).getQueryParameter("tabIdx");
        if (TextUtils.isEmpty(queryParameter)) {
            queryParameter = "2";
        }
        // tabIdx must be a decimal integer, or Integer.valueOf throws NumberFormatException after
        // url has already been updated.
        int tabIndex = Integer.valueOf(queryParameter).intValue();
        HomePageController homePageController = (HomePageController) this.miuiHome;
        ViewPager viewPager = homePageController.viewPager;
        // A null pager means there is no tab to switch yet, so nothing is done in that case.
        if (viewPager != null && viewPager.getCurrentItem() != tabIndex) {
            // The page being left is told first; passing false to setCurrentItem switches pages
            // without the scroll animation.
            homePageController.getCurrentBaseFragment().onPageLeave();
            homePageController.viewPager.setCurrentItem(tabIndex, false);
        }
    }

    @Override
    public void setMiWebViewGroup(MiWebViewGroup miWebViewGroup) {
        this.webViewGroup = miWebViewGroup;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (this.firstDraw) {
            this.firstDraw = false;
        }
    }
}
