/*
 * Builds the home screen as a four-page ViewPager and keeps the hosting activity's toolbar,
 * navigation bar and background in step with the selected page. The constructor inflates the
 * layout, creates every page, wires the adapter to the pager and starts on index 2, the
 * quick-links page. Each page change updates the bottom bar and the activity's colors, then tells
 * every registered tab listener and the quick-links download guide. A night-mode change refreshes
 * the pager through notifyDataSetChanged, which rebuilds only the download page.
 */
package miui.globalbrowser.homepage;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.miui.org.chromium.chrome.browser.ChromeActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;

import miui.globalbrowser.common_business.fragment.BaseFragment;

import unnamed.ActivityDelegate;
import unnamed.BaseFragmentPagerAdapter;
import unnamed.HomeHost;
import unnamed.HomeListener;
import unnamed.NavigationBarUtils;
import unnamed.PrefsHolder;
import unnamed.ThemeUtils;

/**
 * The controller is its own page-change listener, and the pages it creates get a reference back to
 * it through mainPager, homePageController or the BrowserQuickLinksPage constructor.
 */
public final class HomePageController implements ViewPager.OnPageChangeListener, TabSelectionSource, HomeListener,
        HomeBottomBar.OnSwitchHomeTabListener {
    public final Activity activity;
    public View rootView;
    /**
     * This stays null until something sets it, and onPageSelected checks for that before using it.
     */
    public HomeBottomBar bottomBar;

    /**
     * This is typed as HomeHost, but onPageSelected and HomeWebFragment cast it to
     * ActivityDelegate, so it must stay the delegate passed to the constructor.
     */
    public HomeHost host;

    /**
     * This is a raw list. Every element must be a TabSelectionSource.OnTabSelectedListener or
     * onPageSelected throws ClassCastException, and the listeners are called in insertion order.
     */
    public ArrayList listeners;
    public HomePagerAdapter pagerAdapter;
    public HomeViewPager viewPager;

    public HomeVideoFragment videoFragment;
    public HomeGameFragment gameFragment;
    public HomeDownloadFragment downloadFragment;

    public BrowserQuickLinksPage quickLinksPage;
    /** Pages that other home layouts have; this home has none, so they stay null. */
    public BaseFragment newsFragment;
    public BaseFragment discoverFragment;
    /** The page view (HomeView) that shows rootView in a tab; set by HomeView. */
    public View homeView;
    /** Whether the home page is paused; ChromeActivity clears it when the home page is shown. */
    public boolean paused;

    public boolean navVisible;

    /**
     * Maps the four page fields to fixed slots 0 to 3. getItem, getItemPosition and getCount must
     * all keep this order and count.
     */
    public final class HomePagerAdapter extends BaseFragmentPagerAdapter {
        public HomePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final int getItemPosition(Object object) {
            if (object == HomePageController.this.videoFragment) {
                return 0;
            }
            if (object == HomePageController.this.gameFragment) {
                return 1;
            }
            if (object == HomePageController.this.quickLinksPage) {
                return 2;
            }
            if (object == HomePageController.this.downloadFragment) {
                // -2 is ViewPager's POSITION_NONE, so on notifyDataSetChanged the download page is
                // dropped and created again while slots 0 to 2 stay put. Any other object gets -1,
                // POSITION_UNCHANGED.
                return -2;
            }
            return -1;
        }
    
        @Override
        public final Fragment getItem(int i) {
            switch (i) {
                case 0:
                    return HomePageController.this.videoFragment;
                case 1:
                    return HomePageController.this.gameFragment;
                case 2:
                    return HomePageController.this.quickLinksPage;
                case 3:
                    return HomePageController.this.downloadFragment;
                default:
                    return null;
            }
        }

        @Override
        public final int getCount() {
            return 4;
        }

        @Override
        public final long getItemId(int i) {
            // Ids equal positions, so each slot keeps one stable id.
            return (long) i;
        }
    }

    public HomePageController(Activity activity, ActivityDelegate host) {
        listeners = new ArrayList<>();

        navVisible = true;

        this.activity = activity;
        this.host = host;
        Settings.Global.getInt(activity.getApplicationContext().getContentResolver(), "force_fsg_nav_bar", 0);
        Context appContext = activity.getApplicationContext();
        try {
            Resources rs = appContext.getApplicationContext().getResources();
            int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
            if (id > 0) {
                rs.getBoolean(id);
            }
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            String navBarOverride = (String) get.invoke(c, "qemu.hw.mainkeys");
            if (!"1".equals(navBarOverride)) {
                "0".equals(navBarOverride);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.rootView = View.inflate(activity, R.layout.activity_miui_home, null);
        this.quickLinksPage = new BrowserQuickLinksPage(this);

        this.videoFragment = new HomeVideoFragment();
        this.videoFragment.mainPager = this;
        this.videoFragment.lazyEnabled = true;

        this.gameFragment = new HomeGameFragment();
        final Bundle gameArg = new Bundle();
        gameArg.putString("web_view_url", "https://h5.app.intl.miui.com/game-channel-ssr/GLOBAL/en/?eh_swiperefresh=0#_miui_fullscreen=2");
        this.gameFragment.homePageController = this;
        // The arguments are set here, before the pager attaches the fragment, because setArguments
        // fails once the fragment is active.
        this.gameFragment.setArguments(gameArg);
        this.gameFragment.lazyEnabled = true;

        this.downloadFragment = new HomeDownloadFragment();
        this.downloadFragment.lazyEnabled = true;

        this.pagerAdapter = new HomePagerAdapter(this.activity.getFragmentManager());

        this.viewPager = this.rootView.findViewById(R.id.home_view_pager);
        // A limit of 4 is more than the three pages that can ever be off screen, so all pages stay
        // alive and switching never recreates them.
        this.viewPager.setOffscreenPageLimit(4);
        this.viewPager.setAdapter(this.pagerAdapter);
        // This is registered before the initial selection of index 2, so the starting page is also
        // reported through onPageSelected while bottomBar is still null.
        this.viewPager.addOnPageChangeListener(this);
        this.viewPager.setCurrentItem(2);
    }

    @Override
    public final void setNightMode(boolean isNightMode) {
        // The theme is written only when it differs from the current one, but the pager refresh
        // runs either way.
        if (isNightMode != ThemeUtils.isNightMode(this.activity)) {
            ThemeUtils.setNightMode(this.activity, isNightMode);
        }
        // Through getItemPosition, this rebuilds only the download page and leaves the other three
        // in place.
        this.pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageSelected(final int selectedIndex) {
        if (this.bottomBar != null) {
            this.bottomBar.setSelectedIndex(selectedIndex);
        }

        // Index 2 is the quick-links page, and only there is the activity toolbar shown.
        boolean isHomePage = selectedIndex == 2;

        ActivityDelegate delegate = (ActivityDelegate) host;
        delegate.activity.toolbarControlContainer.setVisibility(isHomePage ? View.VISIBLE : View.GONE);
        // Off the home page in day mode, the navigation bar goes light and the toolbar background
        // becomes 0, which is fully transparent.
        if (!isHomePage && !PrefsHolder.Holder.INSTANCE.isNightMode()) {
            NavigationBarUtils.setLightMode(delegate.activity, true);
            delegate.activity.toolbarView.setBackgroundColor(0);
        } else {
            NavigationBarUtils.setLightMode(delegate.activity, false);
        }
        // -1 is 0xFFFFFFFF, opaque white. It is used on the home page and on any page in day mode,
        // while off the home page in night mode a color resource is used.
        if (!isHomePage && PrefsHolder.Holder.INSTANCE.isNightMode()) {
            ChromeActivity chromeActivity = delegate.activity;
            chromeActivity.contentContainer.setBackgroundColor(chromeActivity.getResources().getColor(2131099733));
        } else {
            delegate.activity.contentContainer.setBackgroundColor(-1);
        }

        for (int i = 0; i < this.listeners.size(); i++) {
            ((TabSelectionSource.OnTabSelectedListener) this.listeners.get(i)).onTabSelected(selectedIndex);
        }
        BrowserQuickLinksPage page = this.quickLinksPage;
        // The guide is updated only while it is shown, and it counts as visible to the user only
        // while index 2 is selected.
        if (page.isDownloadGuideVisible()) {
            DownloadGuideView guideView = page.downloadGuideView;
            guideView.userVisible = isHomePage;
            guideView.updateState();
        }
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    public final BaseFragment getCurrentBaseFragment() {
        // Falls back to slot 0 when there is no pager, and returns null when the page there is not
        // a BaseFragment.
        Fragment fragment = this.pagerAdapter.getItem(this.viewPager != null ? this.viewPager.getCurrentItem() : 0);
        if (!(fragment instanceof BaseFragment)) {
            return null;
        }
        return (BaseFragment) fragment;
    }

}
